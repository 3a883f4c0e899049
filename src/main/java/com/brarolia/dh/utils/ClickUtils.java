/*
 * Throttles clicks on a view with a timestamp kept separately by each listener.
 */
package com.brarolia.dh.utils;

import android.os.SystemClock;
import android.view.View;

import com.brarolia.dh.ui.base.ViewCallback;

public class ClickUtils {

    private static final long INTERVAL = 500;

    /**
     * Passes clicks on {@code view} to {@code callback.onClick(v, null)}, at most one per 500 ms.
     */
    public static void setOnThrottledClick(View view, ViewCallback callback) {
        view.setOnClickListener(new View.OnClickListener() {
            // Zero means no click has passed yet; clicks dropped by the throttle never update it.
            private long lastClickTime = 0;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // elapsedRealtime ignores wall-clock changes. After a pass at 1000 ms, a click at
                // 1300 is dropped and one at 1500 passes, since 500 is not below INTERVAL.
                if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
                    return;
                }
                lastClickTime = now;
                callback.onClick(v, null);
            }
        });
    }
}
