/*
 * getApplication is cast to AppOpenManager, so the app's Application class must be that type, or a
 * ClassCastException ends onCreate. No layout is set, because the screen only waits for the
 * callback.
 */
package com.sybera.kalenjinhymns;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sybera.kalenjinhymns.utils.AppOpenManager;

/**
 * The launcher: asks the Application for an app-open ad and goes on to the hymn list once the ad
 * is dismissed, or at once when there is none.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppOpenManager) getApplication()).showAd(this, new AppOpenManager.AdDismissedListener() {
            @Override
            public void onAdDismissed() {
                // finish removes the splash, so Back from the hymn list does not return to it.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
