/*
 * Gives ShapeAppearancePathProvider a straight edge whose line depends only on the length; center
 * and interpolation do not change it.
 */
package c.a.b.b.a0;

/**
 * A straight edge between two corners.
 */
public class EdgeTreatment {

    /** Draws a line of the given length from path's start along its own x axis. */
    public void getEdgePath(float length, float center, float interpolation, ShapePath path) {
        path.lineTo(length, 0);
    }

    /** A straight edge never needs to be clipped against the bounds. */
    public boolean forceIntersection() {
        return false;
    }
}
