package com.brarolia.dh.ui.recriver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brarolia.dh.rxbus.RxBus;
import com.brarolia.dh.ui.activity.ErrorActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches connectivity for a screen: a lost connection opens ErrorActivity, and its return posts
 * RxBus code 4, which closes ErrorActivity and brings the page back.
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface Callback {
        /** Connected over Wi-Fi or another non-mobile network. */
        void onConnected();

        /** The connection was lost. */
        void onDisconnected();

        /** Connected over mobile data. */
        void onMobileConnected();
    }

    private static final Map<Context, NetworkReceiver> RECEIVERS = new HashMap<>();

    private Callback callback;
    private boolean lost;

    /** Registers this receiver for the context's connectivity changes. */
    public void register(Context context, Callback callback) {
        this.callback = callback;
        unregister(context);
        RECEIVERS.put(context, this);
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Unregisters the receiver that {@link #register} registered for the context. */
    public static void unregister(Context context) {
        NetworkReceiver receiver = RECEIVERS.remove(context);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            if (!lost) {
                lost = true;
                callback.onDisconnected();
                context.startActivity(new Intent(context, ErrorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            callback.onMobileConnected();
        } else {
            callback.onConnected();
        }
        if (lost) {
            lost = false;
            RxBus.getDefault().post(4, "1");
        }
    }
}
