package com.mitetra.android.messenger;

import android.app.Application;

/**
 * The application object. getInstance returns it once onCreate has run, and null before that.
 */
public class BaseApplication extends Application {

    private static BaseApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized BaseApplication getInstance() {
        return mInstance;
    }
}
