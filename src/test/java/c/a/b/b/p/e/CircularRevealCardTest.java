/*
 * Checks that the card view behaves as an ordinary MaterialCardView for measuring, layout and
 * drawing, while its reveal methods throw.
 */
package c.a.b.b.p.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.sybera.kalenjinhymns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularRevealCardTest {

    @Test
    public void cardIsLaidOutAndDrawnAsACardAndItsRevealThrows() {
        // The context is wrapped in the app theme so that MaterialCardView can resolve its theme
        // attributes.
        CircularRevealCardView card = new CircularRevealCardView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        card.setCardBackgroundColor(Color.RED);
        card.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 40, 30);
        assertEquals(40, card.getWidth());

        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        // The centre pixel of the 40 by 30 bitmap shows the red card background, which shows that
        // draw reached MaterialCardView.
        assertEquals(Color.RED, bitmap.getPixel(20, 15));

        // buildCircularRevealCache throws NullPointerException whatever the view's state.
        assertThrows(NullPointerException.class, card::buildCircularRevealCache);
    }
}
