package c.a.b.b.p.e;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import c.a.b.b.p.d;

/**
 * Every reveal accessor, a() and b() throw NullPointerException; draw and isOpaque defer to the
 * superclass only while u is null, and throw otherwise.
 */
public class a_2 extends c.a.b.b.n.a_2 implements d {
    private c.a.b.b.p.c_2 u;

    @Override
    public void draw(Canvas canvas) {
        if (u != null) {
            throw null;
        }
        super.draw(canvas);
    }

    @Override
    public void a() {
        throw null;
    }

    @Override
    public void b() {
        throw null;
    }

    @Override
    public boolean isOpaque() {
        if (u != null) {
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
    public void setRevealInfo(d.e revealInfo) {
        throw null;
    }

    @Override
    public d.e getRevealInfo() {
        throw null;
    }
}
