package com.brarolia.dh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.brarolia.dh.app.AMTApplication;

public class ActivityUtils {

    /**
     * Starts the activity {@code cls}; when {@code finish} is true and {@code context} is an
     * activity, that activity is finished.
     */
    public static void startActivity(Context context, Class<?> cls, boolean finish) {
        context.startActivity(new Intent(context, cls));
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The string resource {@code resId} formatted with {@code args}.
     */
    public static String getString(int resId, Object... args) {
        return AMTApplication.getContext().getString(resId, args);
    }

    /**
     * Opens the system settings screen of this app.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
