/*
 * Stand-in for JiGuang's privacy switch. setAuth keeps the flag in the SharedPreferences file
 * "jpush_stand_in"; JPushInterface.init registers nothing while it is false.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).edit().putBoolean("auth", auth).apply();
    }
}
