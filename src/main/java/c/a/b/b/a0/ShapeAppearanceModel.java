/*
 * Holds the four corner treatments, four corner sizes and four edge treatments that
 * ShapeAppearancePathProvider reads when it builds an outline. The only constructor shares one
 * object of each kind across all four sides, and every field is final, so a model never changes
 * after it is built.
 */
package c.a.b.b.a0;

/**
 * The look of a shape: a corner treatment, a corner size and an edge treatment for each side.
 */
public class ShapeAppearanceModel {
    /**
     * ShapeAppearancePathProvider reads corners by index: top right is 0, bottom right 1, bottom
     * left 2 and top left 3.
     */
    private final CornerTreatment topLeftCorner;
    private final CornerTreatment topRightCorner;
    private final CornerTreatment bottomRightCorner;
    private final CornerTreatment bottomLeftCorner;
    private final CornerSize topLeftSize;
    private final CornerSize topRightSize;
    private final CornerSize bottomRightSize;
    private final CornerSize bottomLeftSize;
    /**
     * Edge i is the side that follows corner i going clockwise, so the provider maps right to 0,
     * bottom to 1, left to 2 and top to 3.
     */
    private final EdgeTreatment topEdge;
    private final EdgeTreatment rightEdge;
    private final EdgeTreatment bottomEdge;
    private final EdgeTreatment leftEdge;

    /** The same corner, corner size and edge on all four sides. */
    public ShapeAppearanceModel(CornerTreatment corner, CornerSize cornerSize, EdgeTreatment edge) {
        topLeftCorner = topRightCorner = bottomRightCorner = bottomLeftCorner = corner;
        topLeftSize = topRightSize = bottomRightSize = bottomLeftSize = cornerSize;
        topEdge = rightEdge = bottomEdge = leftEdge = edge;
    }

    public CornerTreatment getTopLeftCorner() {
        return topLeftCorner;
    }

    public CornerTreatment getTopRightCorner() {
        return topRightCorner;
    }

    public CornerTreatment getBottomRightCorner() {
        return bottomRightCorner;
    }

    public CornerTreatment getBottomLeftCorner() {
        return bottomLeftCorner;
    }

    public CornerSize getTopLeftCornerSize() {
        return topLeftSize;
    }

    public CornerSize getTopRightCornerSize() {
        return topRightSize;
    }

    public CornerSize getBottomRightCornerSize() {
        return bottomRightSize;
    }

    public CornerSize getBottomLeftCornerSize() {
        return bottomLeftSize;
    }

    public EdgeTreatment getTopEdge() {
        return topEdge;
    }

    public EdgeTreatment getRightEdge() {
        return rightEdge;
    }

    public EdgeTreatment getBottomEdge() {
        return bottomEdge;
    }

    public EdgeTreatment getLeftEdge() {
        return leftEdge;
    }
}
