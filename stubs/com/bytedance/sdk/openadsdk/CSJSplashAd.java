/*
 * Stand-in for the ByteDance ad SDK's splash ad. Its view is a plain TextView "AD" on an orange
 * background. showSplashView adds it to the container and reports onSplashAdShow; a click on it
 * reports onSplashAdClick and closes it (close type 3), otherwise it closes after five seconds
 * (close type 2). It closes once.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private static final long SHOW_MILLIS = 5000;

    private final TextView splashView;
    private final MediationBaseManager mediationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context, String codeId) {
        mediationManager = new MediationBaseManager(new MediationAdEcpmInfo("0", "stand-in", codeId));
        splashView = new TextView(context);
        splashView.setText("AD");
        splashView.setTextColor(Color.WHITE);
        splashView.setGravity(Gravity.CENTER);
        splashView.setBackgroundColor(Color.rgb(255, 152, 0));
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closed) {
                    return;
                }
                if (listener != null) {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }
                close(3);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
        // Unlike the real splash ad, this stub has no skip control and its countdown is a fixed
        // five seconds, so close type 1 (skip) never arrives; it only closes with 2 (countdown
        // over) or 3 (click).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                close(2);
            }
        }, SHOW_MILLIS);
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }
}
