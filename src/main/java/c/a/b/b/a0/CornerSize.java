/*
 * Holds one corner size as an immutable float, fixed in the constructor and read by corner
 * treatments through getCornerSize.
 */
package c.a.b.b.a0;

/**
 * The size of a shape's corner: the radius of a rounded corner.
 */
public class CornerSize {
    private final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    public float getCornerSize() {
        return size;
    }
}
