/*
 * Reads the build channel from the application's manifest meta-data through the package manager,
 * falling back to an empty string.
 */
package com.brarolia.dh.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.brarolia.dh.app.AMTApplication;

public class ChannelUtils {

    /**
     * The channel named by the application's manifest meta-data "CHANNEL", or "" when there is none.
     */
    public static String getChannel() {
        Context context = AMTApplication.getContext();
        try {
            // Without GET_META_DATA, metaData comes back null. A numeric value such as 123 becomes
            // "123" through String.valueOf below.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
