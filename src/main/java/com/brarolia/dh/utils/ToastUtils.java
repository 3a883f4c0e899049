package com.brarolia.dh.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brarolia.dh.app.AMTApplication;

public class ToastUtils {

    /**
     * Shows {@code message} as a short toast, on the main thread.
     */
    public static void showToast(String message) {
        Runnable show = () -> Toast.makeText(AMTApplication.getContext(), message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * Shows the string resource {@code resId} as a short toast, on the main thread.
     */
    public static void showToast(int resId) {
        showToast(AMTApplication.getContext().getString(resId));
    }
}
