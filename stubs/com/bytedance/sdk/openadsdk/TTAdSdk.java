/*
 * Stand-in for the ByteDance (CSJ / GroMore) ad SDK entry point. init keeps the config; start
 * answers on the main thread: success when the config has an app id, fail otherwise.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(final Callback callback) {
        final TTAdConfig startConfig = config;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (startConfig == null) {
                    callback.fail(4000, "sdk not initialized");
                } else if (TextUtils.isEmpty(startConfig.appId)) {
                    callback.fail(4000, "app id is empty");
                } else {
                    callback.success();
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
