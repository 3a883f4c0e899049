/*
 * Stand-in for JPush's notification message. The stand-in never produces one (the app
 * starts no such operation), so it carries nothing.
 */
package cn.jpush.android.api;

public class NotificationMessage {
}
