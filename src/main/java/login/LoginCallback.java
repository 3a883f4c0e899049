package login;

import java.util.HashMap;

/**
 * Answer of a WeChat sign-in started by {@link LoginHelper}, on the main thread: {@code a} with
 * the platform name and the user info, {@code b} on error, {@code c} when cancelled.
 */
public interface LoginCallback {

    boolean a(String platform, HashMap<String, Object> res);

    boolean b();

    boolean c();
}
