package c.a.b.b.a0;

/**
 * The look of a shape: a corner treatment, a corner size and an edge treatment for each side.
 */
public class k {
    private final d topLeftCorner;
    private final d topRightCorner;
    private final d bottomRightCorner;
    private final d bottomLeftCorner;
    private final c_2 topLeftSize;
    private final c_2 topRightSize;
    private final c_2 bottomRightSize;
    private final c_2 bottomLeftSize;
    private final f topEdge;
    private final f rightEdge;
    private final f bottomEdge;
    private final f leftEdge;

    /** The same corner, corner size and edge on all four sides. */
    public k(d corner, c_2 cornerSize, f edge) {
        topLeftCorner = topRightCorner = bottomRightCorner = bottomLeftCorner = corner;
        topLeftSize = topRightSize = bottomRightSize = bottomLeftSize = cornerSize;
        topEdge = rightEdge = bottomEdge = leftEdge = edge;
    }

    public d q() {
        return topLeftCorner;
    }

    public d s() {
        return topRightCorner;
    }

    public d k() {
        return bottomRightCorner;
    }

    public d i() {
        return bottomLeftCorner;
    }

    public c_2 r() {
        return topLeftSize;
    }

    public c_2 t() {
        return topRightSize;
    }

    public c_2 l() {
        return bottomRightSize;
    }

    public c_2 j() {
        return bottomLeftSize;
    }

    public f p() {
        return topEdge;
    }

    public f o() {
        return rightEdge;
    }

    public f h() {
        return bottomEdge;
    }

    public f n() {
        return leftEdge;
    }
}
