/*
 * A MaterialCardView that also declares the CircularRevealWidget methods. While helper is null,
 * drawing and opacity go straight to MaterialCardView, so the view measures, lays out and draws as
 * a plain card. actualDraw and actualIsOpaque always reach the superclass without passing the
 * helper check.
 */
package c.a.b.b.p.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Every reveal accessor, buildCircularRevealCache() and destroyCircularRevealCache() throw
 * NullPointerException; draw and isOpaque defer to the superclass only while helper is null, and
 * throw otherwise.
 */
public class CircularRevealCardView extends MaterialCardView implements CircularRevealWidget {
    /**
     * draw and isOpaque test this field before deferring to the superclass.
     */
    private CircularRevealHelper helper;

    public CircularRevealCardView(Context context) {
        this(context, null);
    }

    public CircularRevealCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void actualDraw(Canvas canvas) {
        // Calls MaterialCardView's draw directly, so this class's draw override and its helper
        // check are skipped.
        super.draw(canvas);
    }

    @Override
    public boolean actualIsOpaque() {
        // Like actualDraw, this skips this class's isOpaque override.
        return super.isOpaque();
    }

    @Override
    public void draw(Canvas canvas) {
        if (helper != null) {
            throw null;
        }
        // With helper null this is the whole draw, painting the card background and its children.
        super.draw(canvas);
    }

    @Override
    public void buildCircularRevealCache() {
        throw null;
    }

    @Override
    public void destroyCircularRevealCache() {
        throw null;
    }

    @Override
    public boolean isOpaque() {
        if (helper != null) {
            throw null;
        }
        return super.isOpaque();
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public void setRevealInfo(RevealInfo revealInfo) {
        throw null;
    }

    @Override
    public RevealInfo getRevealInfo() {
        throw null;
    }
}
