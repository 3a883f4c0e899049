/*
 * Stand-in for the ByteDance ad SDK's ad loader. loadSplashAd answers on the main thread: with no
 * code id the load fails; otherwise it reports load success and then render success with a splash
 * ad whose view is drawn locally (see CSJSplashAd).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The ad is made locally at once, so the timeout is never reached. */
    public void loadSplashAd(final AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSlot.codeId)) {
                    listener.onSplashLoadFail(new CSJAdError(40006, "code id is empty"));
                    return;
                }
                CSJSplashAd ad = new CSJSplashAd(context, adSlot.codeId);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }
}
