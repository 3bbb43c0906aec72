/*
 * Checks the outline that ShapeAppearancePathProvider builds for a 100 by 50 rectangle with radius
 * 10 corners, by turning it into a Region and testing single pixels. Native graphics mode makes
 * Path and Region do real geometry.
 */
package c.a.b.b.a0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeOutlineTest {

    private static Region outline(float interpolation) {
        RectF bounds = new RectF(10, 20, 110, 70);
        Path path = new Path();
        ShapeAppearancePathProvider.getInstance().calculatePath(
                new ShapeAppearanceModel(new CornerTreatment(), new CornerSize(10), new EdgeTreatment()),
                interpolation, bounds, path);
        RectF drawn = new RectF();
        path.computeBounds(drawn, true);
        // Whether rounded or sharp, the outline's bounds must equal the input rectangle exactly.
        assertEquals(bounds, drawn);
        Region region = new Region();
        // The clip region 0, 0, 200, 200 covers the bounds 10, 20, 110, 70, so no part of the
        // shape is cut away.
        region.setPath(path, new Region(0, 0, 200, 200));
        return region;
    }

    @Test
    public void roundedShapeFillsItsBoundsButTheCorners() {
        Region rounded = outline(1);
        assertTrue(rounded.contains(60, 45));
        assertTrue(rounded.contains(11, 45));
        assertTrue(rounded.contains(60, 21));
        // (14, 24) is about 8.5 from the top-left arc centre (20, 30), inside radius 10, while
        // (10, 20) is about 14.1 away and falls outside.
        assertTrue(rounded.contains(14, 24));
        // Right and bottom are exclusive in a Region, so 109 and 69 are the last pixels inside the
        // bounds.
        for (int[] corner : new int[][]{{10, 20}, {109, 20}, {109, 69}, {10, 69}}) {
            assertFalse(corner[0] + "," + corner[1], rounded.contains(corner[0], corner[1]));
        }
    }

    @Test
    public void noInterpolationGivesSharpCorners() {
        Region sharp = outline(0);
        for (int[] corner : new int[][]{{10, 20}, {109, 20}, {109, 69}, {10, 69}}) {
            assertTrue(corner[0] + "," + corner[1], sharp.contains(corner[0], corner[1]));
        }
    }
}
