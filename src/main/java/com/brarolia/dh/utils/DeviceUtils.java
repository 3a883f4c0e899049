package com.brarolia.dh.utils;

import android.os.Build;

public class DeviceUtils {

    /**
     * The device model, e.g. "Pixel 7".
     */
    public static String getModel() {
        return Build.MODEL;
    }
}
