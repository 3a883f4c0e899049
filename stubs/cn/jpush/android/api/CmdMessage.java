/*
 * Stand-in for JPush's command result. The stand-in never produces one (the app
 * starts no such operation), so it carries nothing.
 */
package cn.jpush.android.api;

public class CmdMessage {
}
