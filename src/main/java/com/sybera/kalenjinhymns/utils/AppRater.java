package com.sybera.kalenjinhymns.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.sybera.kalenjinhymns.R;

public class AppRater {

    /**
     * The dialog appears from the third call on, once 3 days have passed since the first call.
     * "Remind me Later" resets nothing, so every later call shows it again until "Don't Ask
     * Again" or "Yes, Sure" opens the store.
     */
    public static void checkRateDialog(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences("apprater", Context.MODE_PRIVATE);

        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // date first launched
        Long date_firstlaunch = prefs.getLong("date_firstlaunch",  0);
        // 0 means no first launch is stored yet, so the current time is saved once.
        if (date_firstlaunch == 0) {
            date_firstlaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstlaunch);
        }

        // Check if app has launched enough (3) and the date conditions are satified
        if (launch_count >= 3) {
            // 3 days is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which fits in an int.
            if (System.currentTimeMillis() >= date_firstlaunch + (3 * 24 * 60 * 60 * 1000)) {
                showRateDialog(context, editor);
            }
        }

        // Runs after the dialog is only built and shown, so the count and first-launch date are
        // saved before any button is pressed.
        editor.commit();
    }

    @SuppressLint("SetTextI18n")
    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        String message = "If you enjoy using "+context.getString(R.string.app_name)+", please take a moment to rate it. Thanks for your support!";
        new AlertDialog.Builder(context)
                .setTitle("Rate our App")
                .setMessage(message)
                .setPositiveButton("Yes, Sure", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String appPackageName = context.getPackageName();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW , Uri.parse("market://details?id="+appPackageName)));
                            // Stored only once the store opens; a null editor stores nothing.
                            if (editor != null) {
                                editor.putBoolean("dontshowagain", true);
                                editor.commit();
                            }
                        } catch (ActivityNotFoundException e) {
                            // No app store to open, so the dialog may ask again later.
                        }
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("Remind me Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Don't Ask Again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Reuses the editor from checkRateDialog. A null editor shows the dialog
                        // without storing this choice.
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.commit();
                        }
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
