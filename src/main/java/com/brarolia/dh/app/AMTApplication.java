/*
 * Saves the application context in a static field in onCreate, so code without a Context can get
 * one through getContext.
 */
package com.brarolia.dh.app;

import android.app.Application;
import android.content.Context;

public class AMTApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        // This is null until onCreate has run.
        return context;
    }
}
