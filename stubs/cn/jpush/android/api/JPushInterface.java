/*
 * Stand-in for the JPush (JiGuang) client API. init registers the install once: it makes a
 * registration id, keeps it in the app's SharedPreferences file "jpush_stand_in" and hands it to
 * the app's receiver (JPushMessageReceiver.onRegister) through the broadcast
 * "cn.jpush.android.intent.RECEIVE_MESSAGE". Nothing is registered while JCollectionAuth has
 * been set to false. getRegistrationID answers the kept id ("" before registration).
 * deliverCustomMessage is the stand-in's push server: it sends a custom message to the app's
 * receiver (JPushMessageReceiver.onMessage) through the same broadcast.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    // Shared with JCollectionAuth, which keeps the "auth" flag in the same file.
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.getBoolean("auth", true) || prefs.contains(KEY_REGISTRATION_ID)) {
            return;
        }
        String registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        context.sendBroadcast(receiverIntent(context).putExtra(EXTRA_REGISTRATION_ID, registrationId));
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }

    /** Stand-in only: pushes a custom message (extras as a JSON object text, or null) to the app. */
    public static void deliverCustomMessage(Context context, String title, String message, String extras) {
        context.sendBroadcast(receiverIntent(context)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_EXTRA, extras));
    }

    private static Intent receiverIntent(Context context) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
