/*
 * Stores the reader's font size in the Prefs_hymns preferences file.
 */
package com.sybera.kalenjinhymns.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    Context context;

    private SharedPreferences.Editor editor;
    SharedPreferences prefs;

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences("Prefs_hymns",
                Context.MODE_PRIVATE);
        this.context = context;
        editor = prefs.edit();
    }

    public int getFontSize(){
        // Returns 40 until a size has been saved.
        return prefs.getInt("font_size", 40);
    }

    public void setFontSize(int val){
        editor.putInt("font_size", val);
        // commit writes the value before returning.
        editor.commit();
    }
}
