/*
 * Turns a ShapeAppearanceModel and a bounds rectangle into an android Path outline. For each index
 * 0 to 3, the corner treatment draws a corner into a local ShapePath, and a matrix translates that
 * piece to its bounds corner and rotates it by (index + 1) * 90 degrees. Each edge runs from one
 * corner's end to the next corner's start and has its own matrix. calculatePath sets every corner
 * and edge matrix first, then appends corner and edge pieces alternately into one contour, and
 * finally unions in any clipped edges; an optional PathListener sees each piece with its matrix as
 * it is appended.
 */
package c.a.b.b.a0;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;

/**
 * Every call reuses the same scratch matrices, points and paths held in fields, so one instance
 * must not build two shapes at once from different threads.
 */
public class ShapeAppearancePathProvider {

    /**
     * Holds the corner pieces in local coordinates, one per index. setCornerPathAndTransform
     * writes them, and the append and overlap methods read them within the same call.
     */
    private final ShapePath[] cornerPaths;
    /**
     * Maps each corner's local coordinates onto the bounds; the placed start and end points of
     * these pieces fix where every edge begins and ends.
     */
    private final Matrix[] cornerTransforms;
    /**
     * Each edge matrix puts the local origin at the end of corner i and turns local +x so that it
     * points along edge i.
     */
    private final Matrix[] edgeTransforms;
    /**
     * Reused as the output of getCoordinatesOfCorner, so no PointF is allocated per corner.
     */
    private final PointF anchor;
    /**
     * Rewound at the start of each calculatePath, so clipped edges from an earlier shape never
     * carry over.
     */
    private final Path overlappedEdgePath;
    private final Path boundsRectPath;
    private final ShapePath edgeShapePath;
    /**
     * Holds one x, y pair for Matrix.mapPoints. scratch2 exists so that appendEdgePath can hold
     * the next corner's start while scratch holds this corner's end.
     */
    private final float[] scratch;
    private final float[] scratch2;
    /**
     * Receives each edge, placed in bounds coordinates, for the overlap and clipping tests, so
     * those Path.op calls never touch the output path.
     */
    private final Path edgePath;
    /**
     * Scratch target for pathOverlapsCorner, refilled with one placed corner on every test.
     */
    private final Path cornerPath;
    /**
     * When false, appendEdgePath skips clipping and always extends the main contour.
     */
    private boolean edgeIntersectionCheckEnabled;

    public ShapeAppearancePathProvider() {
        cornerPaths = new ShapePath[4];
        cornerTransforms = new Matrix[4];
        edgeTransforms = new Matrix[4];
        anchor = new PointF();
        overlappedEdgePath = new Path();
        boundsRectPath = new Path();
        edgeShapePath = new ShapePath();
        scratch = new float[2];
        scratch2 = new float[2];
        edgePath = new Path();
        cornerPath = new Path();
        edgeIntersectionCheckEnabled = true;

        // Fills every slot, because calculatePath indexes all four arrays without null checks.
        for (int i = 0; i < 4; i++) {
            cornerPaths[i] = new ShapePath();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    /**
     * Returns one shared instance, created when Lazy is first loaded; the JVM runs that class
     * initialisation once, even when several threads ask first.
     */
    public static ShapeAppearancePathProvider getInstance() {
        return Lazy.INSTANCE;
    }

    public void calculatePath(ShapeAppearanceModel shapeAppearance, float interpolation,
                              RectF bounds, Path path) {
        // Passing a null listener means appendCornerPath and appendEdgePath make no callbacks.
        calculatePath(shapeAppearance, interpolation, bounds, null, path);
    }

    /**
     * Clears path and refills it with four corners and four edges for bounds, numbered 0 to 3
     * clockwise from the top right. All scratch fields are overwritten.
     */
    public void calculatePath(ShapeAppearanceModel shapeAppearance, float interpolation,
                              RectF bounds, PathListener pathListener, Path path) {
        // rewind empties a Path but keeps its storage for reuse; all three paths are refilled
        // below.
        path.rewind();
        overlappedEdgePath.rewind();
        boundsRectPath.rewind();
        // boundsRectPath stays the bounds rectangle for the whole call; edges are clipped against
        // it.
        boundsRectPath.addRect(bounds, Path.Direction.CW);
        ShapeAppearancePathSpec state = new ShapeAppearancePathSpec(
                shapeAppearance, interpolation, bounds, pathListener, path);

        // Every corner and edge matrix must be set before any piece is added, because
        // appendEdgePath reads the corner of the next index, and edge 3 reads corner 0.
        for (int i = 0; i < 4; i++) {
            // The corner piece must exist before setEdgeTransform runs, because that method reads
            // the end point of corner i.
            setCornerPathAndTransform(state, i);
            setEdgeTransform(i);
        }

        // Corner 0 starts the contour with moveTo and every later piece continues it, so corners
        // and edges must alternate in this order.
        for (int i = 0; i < 4; i++) {
            appendCornerPath(state, i);
            appendEdgePath(state, i);
        }

        path.close(); // Connect last edge to first corner.

        // Combine the clipped edge paths with the shape path.
        overlappedEdgePath.close();
        // Path.op exists only from API 19; overlappedEdgePath can only gain content in the
        // clipping branch of appendEdgePath, which also needs API 19.
        if (Build.VERSION.SDK_INT >= 19 && !overlappedEdgePath.isEmpty()) {
            path.op(overlappedEdgePath, Path.Op.UNION);
        }
    }

    /**
     * Adds the currently set corner path to the given shape path, and perform any necessary
     * transformations and callbacks on the path and the callback.
     */
    private void appendCornerPath(ShapeAppearancePathSpec state, int index) {
        // With bounds 10, 20, 110, 70 and radius 10, corner 0's local start (0, 10) maps to (100,
        // 20) on the top side.
        scratch[0] = cornerPaths[index].getStartX();
        scratch[1] = cornerPaths[index].getStartY();
        cornerTransforms[index].mapPoints(scratch);
        Path path = state.path;
        if (index == 0) {
            // Only corner 0 opens the contour. Each later corner draws a line from the previous
            // edge's end, which bridges the 0.001 by which edges are shortened.
            path.moveTo(scratch[0], scratch[1]);
        } else {
            path.lineTo(scratch[0], scratch[1]);
        }
        cornerPaths[index].applyToPath(cornerTransforms[index], state.path);
        PathListener listener = state.pathListener;
        if (listener != null) {
            // The listener receives the shared ShapePath and Matrix objects, which the next
            // calculatePath overwrites, so it must copy anything it keeps.
            listener.onCornerPathCreated(cornerPaths[index], cornerTransforms[index], index);
        }
    }

    /**
     * Adds the currently set edge path to the given shape path, and perform any necessary
     * transformations and callbacks on the path and the callback.
     */
    private void appendEdgePath(ShapeAppearancePathSpec state, int index) {
        // Wraps around: index 3 pairs with corner 0.
        int nextIndex = (index + 1) % 4;
        // The edge starts where corner index ends and stops where corner nextIndex starts, both in
        // bounds coordinates.
        scratch[0] = cornerPaths[index].getEndX();
        scratch[1] = cornerPaths[index].getEndY();
        cornerTransforms[index].mapPoints(scratch);
        scratch2[0] = cornerPaths[nextIndex].getStartX();
        scratch2[1] = cornerPaths[nextIndex].getStartY();
        cornerTransforms[nextIndex].mapPoints(scratch2);
        // For bounds 10, 20, 110, 70 and radius 10, edge 0 runs from (110, 30) to (110, 60):
        // length 30, which the next line shortens to 29.999.
        float edgeLength = (float) Math
                .hypot(scratch[0] - scratch2[0], scratch[1] - scratch2[1]);
        edgeLength = Math.max(edgeLength - 0.001f, 0); // Ensure we don't get a negative edge length.
        // For the same shape, corner 0 ends at (110, 30), so edge 0 gets 15, its distance from
        // centerY 45.
        float edgeCenterOffset = getEdgeCenterForIndex(state.bounds, index);
        // edgeShapePath is shared by all edges, so it is reset to the origin before the
        // treatment writes into it.
        edgeShapePath.reset(0, 0);
        EdgeTreatment edgeTreatment = getEdgeTreatmentForIndex(index, state.shapeAppearanceModel);
        // The treatment draws from local origin (0, 0) along +x, and edgeTransforms[index] turns
        // that line along the side.
        edgeTreatment.getEdgePath(edgeLength, edgeCenterOffset, state.interpolation, edgeShapePath);
        edgePath.reset();
        // edgePath is a separate placed copy, so the overlap tests and DIFFERENCE act on it and
        // not on state.path.
        edgeShapePath.applyToPath(edgeTransforms[index], edgePath);
        // Clipping needs edgeIntersectionCheckEnabled, API 19 or higher, and either the treatment's
        // forceIntersection() or an overlap with an adjacent corner; || stops at the first true
        // test, so pathOverlapsCorner may not run.
        if (edgeIntersectionCheckEnabled
                && Build.VERSION.SDK_INT >= 19
                && (edgeTreatment.forceIntersection()
                || pathOverlapsCorner(edgePath, index)
                || pathOverlapsCorner(edgePath, nextIndex))) {
            // DIFFERENCE keeps only the part of the edge path outside boundsRectPath.
            edgePath.op(edgePath, boundsRectPath, Path.Op.DIFFERENCE);
            scratch[0] = edgeShapePath.getStartX();
            scratch[1] = edgeShapePath.getStartY();
            edgeTransforms[index].mapPoints(scratch);
            // Clipped edges go to overlappedEdgePath, which is unioned with the shape after all
            // pieces are in; unclipped edges extend state.path directly.
            overlappedEdgePath.moveTo(scratch[0], scratch[1]);
            edgeShapePath.applyToPath(edgeTransforms[index], overlappedEdgePath);
        } else {
            // The edge line continues the contour from the end of corner index and stops just
            // short of the start of corner nextIndex.
            edgeShapePath.applyToPath(edgeTransforms[index], state.path);
        }
        PathListener listener = state.pathListener;
        if (listener != null) {
            // As with the corner callback, edgeShapePath and the matrix are shared fields that
            // later calls overwrite.
            listener.onEdgePathCreated(edgeShapePath, edgeTransforms[index], index);
        }
    }

    /**
     * Returns whether the path still has a non-empty intersection with the given corner.
     */
    private boolean pathOverlapsCorner(Path path, int index) {
        // Clears cornerPath so that only this one corner is tested.
        cornerPath.reset();
        cornerPaths[index].applyToPath(cornerTransforms[index], cornerPath);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        cornerPath.computeBounds(bounds, true);
        // Intersects path with the corner in place, so path afterwards holds only the overlap.
        path.op(cornerPath, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        // A non-empty bounds rectangle of the overlap counts as an intersection.
        return !bounds.isEmpty() || bounds.width() > 1 && bounds.height() > 1;
    }

    /**
     * Sets up the corner path and its matrix.
     */
    private void setCornerPathAndTransform(ShapeAppearancePathSpec state, int index) {
        // Every corner is drawn with a 90 degree sweep, since each turns the outline by a quarter.
        CornerSize cornerSize = getCornerSizeForIndex(index, state.shapeAppearanceModel);
        getCornerTreatmentForIndex(index, state.shapeAppearanceModel).getCornerPath(
                cornerPaths[index], 90f, state.interpolation, state.bounds, cornerSize);
        // edgeAngle is (index + 1) * 90: 90, 180, 270 and 360 degrees for indexes 0 to 3.
        float edgeAngle = angleOfEdge(index);
        cornerTransforms[index].reset();
        getCoordinatesOfCorner(index, state.bounds, anchor);
        // For index 1 the anchor is (110, 70) and the rotation is 180 degrees, so with radius 10
        // local (0, 10) lands at (110, 60) and local (10, 0) at (100, 70).
        cornerTransforms[index].setTranslate(anchor.x, anchor.y);
        // preRotate makes the rotation act on local points before the translation to the anchor.
        cornerTransforms[index].preRotate(edgeAngle);
    }

    /**
     * Sets up the edge matrix.
     */
    private void setEdgeTransform(int index) {
        scratch[0] = cornerPaths[index].getEndX();
        scratch[1] = cornerPaths[index].getEndY();
        cornerTransforms[index].mapPoints(scratch);
        float edgeAngle = angleOfEdge(index);
        edgeTransforms[index].reset();
        // Index 0 rotates by 90 degrees, so a local line to (L, 0) becomes a step of L straight
        // down the right side.
        edgeTransforms[index].setTranslate(scratch[0], scratch[1]);
        edgeTransforms[index].preRotate(edgeAngle);
    }

    /**
     * 1 is bottom right, 2 bottom left, 3 top left; 0 and any other value fall to the default, top
     * right.
     */
    private void getCoordinatesOfCorner(int index, RectF bounds, PointF edgeAnchor) {
        switch (index) {
            case 1:
                edgeAnchor.set(bounds.right, bounds.bottom);
                break;
            case 2:
                edgeAnchor.set(bounds.left, bounds.bottom);
                break;
            case 3:
                edgeAnchor.set(bounds.left, bounds.top);
                break;
            default:
                edgeAnchor.set(bounds.right, bounds.top);
                break;
        }
    }

    private float getEdgeCenterForIndex(RectF bounds, int index) {
        // Reads the package-private fields directly; they hold the same values that getEndX and
        // getEndY return.
        scratch[0] = cornerPaths[index].endX;
        scratch[1] = cornerPaths[index].endY;
        cornerTransforms[index].mapPoints(scratch);
        // Edges 1 and 3 measure horizontal distance from the bounds centre, edges 0 and 2 vertical
        // distance.
        if (index == 1 || index == 3) {
            // With bounds 10, 20, 110, 70 and radius 10, corner 1 ends at (100, 70), so edge 1
            // gets |60 - 100| = 40.
            return Math.abs(bounds.centerX() - scratch[0]);
        }
        return Math.abs(bounds.centerY() - scratch[1]);
    }

    private float angleOfEdge(int index) {
        // Index 3 gives 360 degrees, which rotates the same as 0.
        return (index + 1) * 90f;
    }

    /**
     * Indexes 1 to 3 pick their own getter, and 0 or any other value falls to the default;
     * getCornerTreatmentForIndex and getEdgeTreatmentForIndex below map indexes the same way.
     */
    private CornerSize getCornerSizeForIndex(int index, ShapeAppearanceModel shapeAppearance) {
        switch (index) {
            case 1:
                return shapeAppearance.getBottomRightCornerSize();
            case 2:
                return shapeAppearance.getBottomLeftCornerSize();
            case 3:
                return shapeAppearance.getTopLeftCornerSize();
            default:
                return shapeAppearance.getTopRightCornerSize();
        }
    }

    private CornerTreatment getCornerTreatmentForIndex(int index,
                                                       ShapeAppearanceModel shapeAppearance) {
        switch (index) {
            case 1:
                return shapeAppearance.getBottomRightCorner();
            case 2:
                return shapeAppearance.getBottomLeftCorner();
            case 3:
                return shapeAppearance.getTopLeftCorner();
            default:
                return shapeAppearance.getTopRightCorner();
        }
    }

    private EdgeTreatment getEdgeTreatmentForIndex(int index,
                                                   ShapeAppearanceModel shapeAppearance) {
        // Edge i is the side from corner i to corner i + 1, so index 0 is the right edge.
        switch (index) {
            case 1:
                return shapeAppearance.getBottomEdge();
            case 2:
                return shapeAppearance.getLeftEdge();
            case 3:
                return shapeAppearance.getTopEdge();
            default:
                return shapeAppearance.getRightEdge();
        }
    }

    /**
     * Callbacks get the index 0 to 3 together with the matrix used to place that piece.
     */
    public interface PathListener {
        /**
         * calculatePath calls these for each index from 0 to 3, the corner callback before the
         * edge callback.
         */
        void onEdgePathCreated(ShapePath edgePath, Matrix transform, int edge);

        void onCornerPathCreated(ShapePath cornerPath, Matrix transform, int corner);
    }

    /**
     * Inputs of one calculatePath call; path is also the output being built.
     */
    static final class ShapeAppearancePathSpec {
        /**
         * The fields are final, so the spec fixes its inputs for the whole call; bounds and path
         * are mutable objects held by reference.
         */
        public final PathListener pathListener;
        public final ShapeAppearanceModel shapeAppearanceModel;
        public final float interpolation;
        public final RectF bounds;
        public final Path path;

        ShapeAppearancePathSpec(
                ShapeAppearanceModel shapeAppearance,
                float interpolation,
                RectF bounds,
                PathListener listener,
                Path path) {
            this.pathListener = listener;
            this.shapeAppearanceModel = shapeAppearance;
            this.interpolation = interpolation;
            this.bounds = bounds;
            this.path = path;
        }
    }

    private static class Lazy {
        /**
         * Built by the no-argument constructor, so the shared instance has edge clipping enabled.
         */
        static final ShapeAppearancePathProvider INSTANCE = new ShapeAppearancePathProvider();
    }
}
