package com.sybera.kalenjinhymns.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.sybera.kalenjinhymns.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

/** Application class that initializes, loads and shows ads when activities change states. */
public  class AppOpenManager extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * The callbacks below only run when this class is the app's Application.
     */
    private AppOpenAdManager adManager;

    private Activity currentActivity;

    public AppOpenManager() {}

    @Override
    public void onCreate() {
        super.onCreate();

        this.registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Process-level ON_START fires once when the whole app comes to the foreground, not for
        // each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        adManager = new AppOpenAdManager();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        adManager.showAdOnStart(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is showing, the ad's own screen starts. Skipping it keeps currentActivity on
        // an app activity.
        if (!adManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface AdDismissedListener {
        void onAdDismissed();
    }

    /**
     * Calls the listener once the ad is dismissed or fails, or at once when no fresh ad exists. If
     * an ad is already showing, it returns without calling the listener.
     */
    public void showAd(Activity splashActivity, AdDismissedListener adDismissedListener) {
        adManager.showAdIfAvailable(splashActivity, adDismissedListener);
    }

    /**
     * Inner class that loads and shows app open ads.
     */
    private class AppOpenAdManager {

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        private long loadTime = 0;

        /**
         * Keep track of the app open ad, which is needed to access things like how the ad is
         * performing and other events.
         */
        private AppOpenAd appOpenAd = null;

        private boolean isLoading = false;
        private boolean isShowingAd = false;

        /** Constructor. */
        public AppOpenAdManager() {}

        /** Request an ad. */
        private void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }

            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            // A failed load only clears isLoading. Nothing retries until the next show attempt.
            AppOpenAd.load(context, getString(R.string.app_opening_ad), request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoading = false;
                            Log.d("COLA", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd openAd) {
                            appOpenAd = openAd;
                            isLoading = false;
                            // Recorded so isAdAvailable can expire the ad after 4 hours.
                            loadTime = (new Date()).getTime();

                            Log.d("COLA", "onAdLoaded.");
                        }
                    });
        }

        /** Check if ad exists and can be shown. */
        private boolean isAdAvailable() {
            // Holding a loaded ad is not enough; one older than 4 hours counts as unavailable.
            // loadTime 0 never matters, because appOpenAd is null until the first load.
            return appOpenAd != null && wasLoadedWithinHours(4);
        }

        /** Shows the ad if one isn't already showing. */
        private void showAdOnStart(Activity activity) {
            showAdIfAvailable(
                    activity,
                    new AdDismissedListener() {
                        @Override
                        public void onAdDismissed() {}
                    });
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        private void showAdIfAvailable(
                final Activity activity,
                final AdDismissedListener listener) {
            if (isShowingAd) {
                return;
            }

            if (!isAdAvailable()) {
                // The caller is released before the load starts. A loaded ad is used on the next
                // show attempt.
                listener.onAdDismissed();
                loadAd(activity);
                return;
            }

            Log.d("COLA", "Will show ad.");
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // Each ad is shown at most once. The reference is cleared, the caller
                        // notified and the next ad requested, the same as on failure.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            listener.onAdDismissed();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            listener.onAdDismissed();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {}
                    });
            // Set before show() so onActivityStarted for the ad screen and any re-entrant show
            // call see it.
            isShowingAd = true;
            appOpenAd.show(activity);
        }

        private boolean wasLoadedWithinHours(long numHours) {
            // Example: 4 hours is 4 × 3,600,000 = 14,400,000 ms.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }
    }
}
