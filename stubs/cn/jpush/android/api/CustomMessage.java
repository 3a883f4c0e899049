/*
 * Stand-in for JPush's custom (pass-through) message: title, text and the extras JSON text.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;
}
