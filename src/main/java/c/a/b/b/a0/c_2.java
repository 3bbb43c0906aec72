package c.a.b.b.a0;

/**
 * The size of a shape's corner: the radius of a rounded corner.
 */
public class c_2 {
    private final float a;

    public c_2(float size) {
        a = size;
    }

    public float a() {
        return a;
    }
}
