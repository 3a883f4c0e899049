package com.brarolia.dh.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brarolia.dh.rxbus.RxBus;

/**
 * Asks for runtime permissions; the answer is posted on RxBus under the request code: "1" when
 * all were granted, "0" otherwise.
 */
public class PermissionHelper {

    /**
     * Asks for {@code permissions} with {@code code} as the request code, or posts "1" at once when
     * all of them are granted already.
     */
    public static void requestPermissions(Activity activity, int code, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, code);
                return;
            }
        }
        RxBus.getDefault().post(code, "1");
    }

    /**
     * Called by BaseActivity with the system's answer.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        RxBus.getDefault().post(requestCode, granted ? "1" : "0");
    }
}
