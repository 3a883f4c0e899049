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
        void h();

        /** The connection was lost. */
        void j();

        /** Connected over mobile data. */
        void k();
    }

    private static final Map<Context, NetworkReceiver> RECEIVERS = new HashMap<>();

    private Callback callback;
    private boolean lost;

    /** Registers this receiver for the context's connectivity changes. */
    public void b(Context context, Callback callback) {
        this.callback = callback;
        d(context);
        RECEIVERS.put(context, this);
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Unregisters the receiver that {@link #b} registered for the context. */
    public static void d(Context context) {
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
                callback.j();
                context.startActivity(new Intent(context, ErrorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            callback.k();
        } else {
            callback.h();
        }
        if (lost) {
            lost = false;
            RxBus.getDefault().post(4, "1");
        }
    }
}
