/*
 * Stores one click counter in the private "Click" shared preferences under "count_app", so it
 * survives restarts. getClick returns 0 until something is stored.
 */
package com.mitetra.android.messenger.Model;

import android.content.Context;
import android.content.SharedPreferences;

public class ClickSession {

    private Context context;
    private SharedPreferences sharedPreferences;

    int click;
    public int getClick() {
        return sharedPreferences.getInt("count_app", 0);
    }

    public void setClick(int click) {

        // apply() writes asynchronously, but a getClick right after it already sees the new value.
        sharedPreferences.edit().putInt("count_app",click).apply();
    }

    public ClickSession(Context c) {

        context = c;
        sharedPreferences = context.getSharedPreferences("Click", Context.MODE_PRIVATE);
    }
}
