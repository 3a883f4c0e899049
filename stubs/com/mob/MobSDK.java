/*
 * Stand-in for MobSDK (ShareSDK's base). submitPolicyGrantResult takes the user's privacy answer;
 * the stand-in sends nothing anywhere, so it only reports completion to the callback, if any.
 */
package com.mob;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
