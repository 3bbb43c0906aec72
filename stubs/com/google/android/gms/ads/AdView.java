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

    /**
     * Extends TextView, where the SDK's AdView is a ViewGroup, and leaves the ad size and unit id
     * attributes unread.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /** Here, shows the placeholder. */
    public void loadAd(AdRequest request) {
        setText("Ad");
        Log.d("Ads", "banner loaded");
    }

    public void destroy() {
        setText("");
        Log.d("Ads", "banner destroyed");
    }

    public void pause() {
        Log.d("Ads", "banner paused");
    }

    public void resume() {
        Log.d("Ads", "banner resumed");
    }
}
