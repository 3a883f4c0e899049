/*
 * Reads the display width from the system resources and the app's versionName from its package
 * info.
 */
package com.brarolia.dh.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class ScreenUtils {

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth() {
        // Resources.getSystem needs no context and gives the metrics of the whole display, not of
        // a window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The app's versionName, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
