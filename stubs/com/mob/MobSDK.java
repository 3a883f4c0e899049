/*
 * Stand-in for MobSDK (ShareSDK's base). submitPolicyGrantResult takes the user's privacy answer;
 * the stand-in sends nothing anywhere and never calls the callback, so it does nothing.
 */
package com.mob;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
    }
}
