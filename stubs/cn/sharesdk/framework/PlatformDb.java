/*
 * Stand-in for ShareSDK's per-platform account store (nickname, icon, unionid... after sign-in).
 * The stand-in never signs in, so it holds no account and every key answers null.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String get(String key) {
        return null;
    }
}
