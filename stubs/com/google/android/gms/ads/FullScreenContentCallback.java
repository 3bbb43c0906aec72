// Stand-in for the Google Mobile Ads SDK's full-screen ad callback, which can't be had here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /** The ad was dismissed. */
    public void a() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The ad was shown. */
    public void d() {
    }
}
