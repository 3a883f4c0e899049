/*
 * Stand-in for JPush's result of an alias, tag or mobile-number operation. The stand-in never produces one (the app
 * starts no such operation), so it carries nothing.
 */
package cn.jpush.android.api;

public class JPushMessage {
}
