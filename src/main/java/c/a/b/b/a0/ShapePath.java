/*
 * Records a corner or edge as a start point plus a list of lines and arcs in local coordinates,
 * and tracks the end point as each one is added. It later replays them into an android Path
 * through a placing matrix. On reuse, reset must come first, because lineTo and addArc only
 * append.
 */
package c.a.b.b.a0;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * One piece of a shape's outline in its own coordinates: a start point, then lines and arcs.
 * startX, startY is the start point and endX, endY the end point, where the last line or arc stops.
 */
public class ShapePath {
    /**
     * Package-private, so ShapeAppearancePathProvider reads endX and endY directly as well as
     * through the getters.
     */
    float startX;
    float startY;
    float endX;
    float endY;
    /** Two numbers for a line (its end point), six for an arc (oval, start angle, sweep). */
    private final List<float[]> operations = new ArrayList<>();

    /** Starts the piece afresh at x, y, with no lines or arcs. */
    public void reset(float x, float y) {
        // The end equals the start until a line or arc is added, so an empty piece has zero
        // length.
        startX = x;
        startY = y;
        endX = x;
        endY = y;
        operations.clear();
    }

    public void lineTo(float x, float y) {
        operations.add(new float[]{x, y});
        endX = x;
        endY = y;
    }

    /** Adds the arc of the oval left, top, right, bottom from startAngle over sweepAngle degrees. */
    public void addArc(float left, float top, float right, float bottom, float startAngle,
                       float sweepAngle) {
        operations.add(new float[]{left, top, right, bottom, startAngle, sweepAngle});
        double end = Math.toRadians(startAngle + sweepAngle);
        // addArc(0, 0, 20, 20, 180, 90) ends at angle 270: with centre (10, 10) and half size 10
        // this gives (10, 0), up to float rounding of the cosine.
        endX = (left + right) / 2 + (right - left) / 2 * (float) Math.cos(end);
        endY = (top + bottom) / 2 + (bottom - top) / 2 * (float) Math.sin(end);
    }

    /**
     * Replays the lines and arcs into path through matrix, continuing path's current contour: the
     * path is taken into this piece's coordinates, extended, and taken back.
     */
    public void applyToPath(Matrix matrix, Path path) {
        // The placing matrices used by the provider are translations with rotations, which always
        // invert.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        // Points already in path go through the inverse and back, so they return to where they
        // were apart from rounding.
        path.transform(inverse);
        for (float[] operation : operations) {
            if (operation.length == 2) {
                path.lineTo(operation[0], operation[1]);
            } else {
                // forceMoveTo false joins the arc to the current point with a line, keeping
                // everything in one contour.
                path.arcTo(new RectF(operation[0], operation[1], operation[2], operation[3]),
                        operation[4], operation[5], false);
            }
        }
        path.transform(matrix);
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }
}
