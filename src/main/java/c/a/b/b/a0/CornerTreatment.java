/*
 * Writes one corner into a reused ShapePath in local coordinates, which
 * ShapeAppearancePathProvider then places on the shape with a matrix.
 */
package c.a.b.b.a0;

import android.graphics.RectF;

/**
 * A rounded corner: a quarter arc from the edge before it to the edge after it, in the corner's
 * own coordinates, whose radius is the corner size times the interpolation (0 gives a sharp
 * corner).
 */
public class CornerTreatment {

    public void getCornerPath(ShapePath path, float angle, float interpolation, RectF bounds,
                              CornerSize size) {
        // Size 10 with interpolation 1 gives radius 10, so the piece starts at (0, 10) and its arc
        // runs from 180 to 270 degrees, ending at (10, 0).
        float radius = size.getCornerSize() * interpolation;
        path.reset(0, radius);
        path.addArc(0, 0, 2 * radius, 2 * radius, 180, angle);
    }
}
