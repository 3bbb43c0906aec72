// Stand-in for the Google Mobile Ads SDK's banner view, which can't be had here: it shows a plain
// "Ad" placeholder instead of fetching an ad, and logs each call under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /** Loads a banner: here, shows the placeholder. */
    public void b(AdRequest request) {
        setText("Ad");
        Log.d("Ads", "banner loaded");
    }

    /** Destroys the banner. */
    public void a() {
        setText("");
        Log.d("Ads", "banner destroyed");
    }

    /** Pauses the banner. */
    public void c() {
        Log.d("Ads", "banner paused");
    }

    /** Resumes the banner. */
    public void d() {
        Log.d("Ads", "banner resumed");
    }
}
