/*
 * Runs a WeChat sign-in through ShareSDK with this object as the platform listener. ShareSDK
 * answers through onComplete, onError or onCancel, and each posts the matching LoginCallback call
 * to the Handler made in login. setCallback must come before login, and the listener methods rely
 * on login having created that Handler.
 */
package login;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * WeChat sign-in through ShareSDK: {@code setWxAppId} sets the WeChat app id, {@code setCallback} the callback,
 * {@code login} asks for the user's info. Without an app id the sign-in fails at once.
 */
public class LoginHelper implements PlatformActionListener {

    private static final String WECHAT = "Wechat";

    private String wxAppId;
    private LoginCallback callback;
    private Handler mainHandler;

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public void login(Context context) {
        mainHandler = new Handler(context.getMainLooper());
        // The app id is only checked for being empty here. This error reaches the callback
        // directly on the calling thread, not through the Handler.
        if (TextUtils.isEmpty(wxAppId)) {
            callback.onError();
            return;
        }
        Platform platform = ShareSDK.getPlatform(WECHAT);
        platform.setPlatformActionListener(this);
        // A null account asks for the current user's own info, which is the map onComplete passes
        // on.
        platform.showUser(null);
    }

    @Override
    public void onComplete(final Platform platform, int action, final HashMap<String, Object> res) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The platform's name, "Wechat" here, goes as the first argument.
                callback.onComplete(platform.getName(), res);
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel();
            }
        });
    }
}
