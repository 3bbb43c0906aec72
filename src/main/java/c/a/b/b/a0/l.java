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
public class l {

    private final m[] a;
    private final Matrix[] b;
    private final Matrix[] c_4;
    private final PointF d;
    private final Path e;
    private final Path f;
    private final m g;
    private final float[] h;
    private final float[] i;
    private final Path j;
    private final Path k;
    private boolean l_2;

    public l() {
        a = new m[4];
        b = new Matrix[4];
        c_4 = new Matrix[4];
        d = new PointF();
        e = new Path();
        f = new Path();
        g = new m();
        h = new float[2];
        i = new float[2];
        j = new Path();
        k = new Path();
        l_2 = true;

        for (int i = 0; i < 4; i++) {
            a[i] = new m();
            b[i] = new Matrix();
            c_4[i] = new Matrix();
        }
    }

    /**
     * Returns one shared instance, created when a_2 is first loaded; the JVM runs that class
     * initialisation once, even when several threads ask first.
     */
    public static l k() {
        return a_2.a;
    }

    public void d(k shapeAppearance, float interpolation, RectF bounds, Path path) {
        e(shapeAppearance, interpolation, bounds, null, path);
    }

    /**
     * Clears path and refills it with four edges and four corners for bounds, numbered 0 to 3
     * clockwise from the top right. All scratch fields are overwritten.
     */
    public void e(k shapeAppearance, float interpolation, RectF bounds, b_2 pathListener, Path path) {
        path.rewind();
        e.rewind();
        f.rewind();
        // f stays the bounds rectangle for the whole call; corners are clipped against it.
        f.addRect(bounds, Path.Direction.CW);
        c_2 state = new c_2(shapeAppearance, interpolation, bounds, pathListener, path);

        // Every edge and corner matrix must be set before any piece is added, because c reads b of
        // the next index, and corner 3 reads edge 0.
        for (int i = 0; i < 4; i++) {
            m(state, i);
            n(i);
        }

        // Edge 0 starts the contour with moveTo and every later piece continues it, so edges and
        // corners must alternate in this order.
        for (int i = 0; i < 4; i++) {
            b(state, i);
            c(state, i);
        }

        path.close(); // Connect last corner to first edge.

        // Combine the clipped corner paths with the shape path.
        e.close();
        // Path.op exists only from API 19; e can only gain content in the clipping branch of c,
        // which also needs API 19.
        if (Build.VERSION.SDK_INT >= 19 && !e.isEmpty()) {
            path.op(e, Path.Op.UNION);
        }
    }

    /**
     * Adds the currently set edge path to the given shape path, and perform any necessary
     * transformations and callbacks on the path and the callback.
     */
    private void b(c_2 state, int index) {
        h[0] = a[index].k();
        h[1] = a[index].l();
        b[index].mapPoints(h);
        Path bounds = state.b;
        if (index == 0) {
            bounds.moveTo(h[0], h[1]);
        } else {
            bounds.lineTo(h[0], h[1]);
        }
        a[index].d(b[index], state.b);
        b_2 listener = state.d;
        if (listener != null) {
            listener.b(a[index], b[index], index);
        }
    }

    /**
     * Adds the currently set corner path to the given shape path, and perform any necessary
     * transformations and callbacks on the path and the callback.
     */
    private void c(c_2 state, int index) {
        // Wraps around: index 3 pairs with edge 0.
        int nextIndex = (index + 1) % 4;
        h[0] = a[index].i();
        h[1] = a[index].j();
        b[index].mapPoints(h);
        i[0] = a[nextIndex].k();
        i[1] = a[nextIndex].l();
        b[nextIndex].mapPoints(i);
        Matrix cornerMatrix = c_4[index];
        float edgeLength = (float) Math
                .hypot(h[0] - i[0], h[1] - i[1]);
        edgeLength = Math.max(edgeLength - 0.001f, 0); // Ensure we don't get a negative edge length.
        float edgeCenterOffset = i(state.c, index);
        // g is shared by all corners, so it is reset to the origin before the treatment writes
        // into it.
        g.n(0, 0);
        f shapeTreatment = j(index, state.a);
        shapeTreatment.c(edgeLength, edgeCenterOffset, state.e, g);
        j.reset();
        g.d(cornerMatrix, j);
        // Clipping needs l_2, API 19 or higher, and either the treatment's b() or an overlap with
        // an adjacent edge; || stops at the first true test, so l may not run.
        if (l_2
                && Build.VERSION.SDK_INT >= 19
                && (shapeTreatment.b()
                || l(j, index)
                || l(j, nextIndex))) {
            // DIFFERENCE keeps only the part of the corner path outside the bounds rectangle f.
            j.op(j, f, Path.Op.DIFFERENCE);
            h[0] = g.k();
            h[1] = g.l();
            c_4[index].mapPoints(h);
            // Clipped corners go to e, which is unioned with the shape after all pieces are in;
            // unclipped corners extend state.b directly.
            e.moveTo(h[0], h[1]);
            g.d(c_4[index], e);
        } else {
            g.d(c_4[index], state.b);
        }
        b_2 listener = state.d;
        if (listener != null) {
            listener.a(g, c_4[index], index);
        }
    }

    /**
     * Returns whether the path still has a non-empty intersection with the given edge.
     */
    private boolean l(Path path, int edgeIndex) {
        k.reset();
        a[edgeIndex].d(b[edgeIndex], k);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        k.computeBounds(bounds, true);
        // Intersects path with the edge in place, so path afterwards holds only the overlap.
        path.op(k, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        // A non-empty bounds rectangle of the overlap counts as an intersection.
        return !bounds.isEmpty() || bounds.width() > 1 && bounds.height() > 1;
    }

    /**
     * Sets up the edge path and its matrix.
     */
    private void m(c_2 state, int index) {
        c.a.b.b.a0.c_2 edgeTreatment = g(index, state.a);
        h(index, state.a).b(a[index], 90f, state.e, state.c, edgeTreatment);
        // edgeAngle is (index + 1) * 90: 90, 180, 270 and 360 degrees for indexes 0 to 3.
        float edgeAngle = a(index);
        b[index].reset();
        f(index, state.c, d);
        b[index].setTranslate(d.x, d.y);
        // preRotate makes the rotation act on local points before the translation to the anchor.
        b[index].preRotate(edgeAngle);
    }

    /**
     * Sets up the corner matrix.
     */
    private void n(int index) {
        h[0] = a[index].i();
        h[1] = a[index].j();
        b[index].mapPoints(h);
        float edgeAngle = a(index);
        c_4[index].reset();
        c_4[index].setTranslate(h[0], h[1]);
        c_4[index].preRotate(edgeAngle);
    }

    /**
     * 1 is bottom right, 2 bottom left, 3 top left; 0 and any other value fall to the default, top
     * right.
     */
    private void f(int index, RectF bounds, PointF edgeAnchor) {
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

    private float i(RectF bounds, int index) {
        h[0] = a[index].c_4;
        h[1] = a[index].d_3;
        b[index].mapPoints(h);
        // Edges 1 and 3 measure horizontal distance from the bounds centre, edges 0 and 2 vertical
        // distance.
        if (index == 1 || index == 3) {
            return Math.abs(bounds.centerX() - h[0]);
        }
        return Math.abs(bounds.centerY() - h[1]);
    }

    private float a(int index) {
        return (index + 1) * 90f;
    }

    /**
     * Indexes 1 to 3 pick their own getter, and 0 or any other value falls to the default; h and j
     * below map indexes the same way.
     */
    private c.a.b.b.a0.c_2 g(int index, k shapeAppearance) {
        switch (index) {
            case 1:
                return shapeAppearance.l();
            case 2:
                return shapeAppearance.j();
            case 3:
                return shapeAppearance.r();
            default:
                return shapeAppearance.t();
        }
    }

    private d h(int index, k shapeAppearance) {
        switch (index) {
            case 1:
                return shapeAppearance.k();
            case 2:
                return shapeAppearance.i();
            case 3:
                return shapeAppearance.q();
            default:
                return shapeAppearance.s();
        }
    }

    private f j(int index, k shapeAppearance) {
        switch (index) {
            case 1:
                return shapeAppearance.h();
            case 2:
                return shapeAppearance.n();
            case 3:
                return shapeAppearance.p();
            default:
                return shapeAppearance.o();
        }
    }

    /**
     * Callbacks get the index 0 to 3 together with the matrix used to place that piece.
     */
    public interface b_2 {
        void a(m cornerShapePath, Matrix matrix, int corner);

        void b(m edgeShapePath, Matrix matrix, int edge);
    }

    /**
     * Inputs of one e call; path b is also the output being built.
     */
    static final class c_2 {
        public final b_2 d;
        public final k a;
        public final float e;
        public final RectF c;
        public final Path b;

        c_2(
                k shapeAppearance,
                float interpolation,
                RectF bounds,
                b_2 listener,
                Path path) {
            this.d = listener;
            this.a = shapeAppearance;
            this.e = interpolation;
            this.c = bounds;
            this.b = path;
        }
    }

    private static class a_2 {
        static final l a = new l();
    }
}
