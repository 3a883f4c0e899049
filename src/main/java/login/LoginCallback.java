package login;

import java.util.HashMap;

/**
 * Answer of a WeChat sign-in started by {@link LoginHelper}, on the main thread: {@code onComplete} with
 * the platform name and the user info, {@code onError} on error, {@code onCancel} when cancelled.
 */
public interface LoginCallback {

    boolean onComplete(String platform, HashMap<String, Object> res);

    boolean onError();

    boolean onCancel();
}
