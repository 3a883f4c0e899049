/*
 * Gives every caller one shared instance. Its four handlers write each JPush result to the Android
 * log at info level through the message's string form. They keep no state, so the results may
 * arrive in any order.
 */
package com.brarolia.dh.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Where JpushReceiver hands JPush's alias, tag, tag-check and mobile-number results; each is
 * logged.
 */
public class PushCallbackHub {

    private static final String TAG = "PushCallbackHub";
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final PushCallbackHub INSTANCE = new PushCallbackHub();

    public static PushCallbackHub getInstance() {
        return INSTANCE;
    }

    public void onAliasResult(Context context, JPushMessage message) {
        Log.i(TAG, "alias result: " + message);
    }

    public void onTagResult(Context context, JPushMessage message) {
        Log.i(TAG, "tag result: " + message);
    }

    public void onTagCheckResult(Context context, JPushMessage message) {
        Log.i(TAG, "tag check result: " + message);
    }

    public void onMobileResult(Context context, JPushMessage message) {
        Log.i(TAG, "mobile number result: " + message);
    }
}
