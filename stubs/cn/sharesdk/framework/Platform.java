/*
 * Stand-in for a ShareSDK platform (WeChat, QQ...). share answers on a background thread:
 * onComplete when the params have something to share for their share type (text, image URL or
 * bitmap, page URL, mini program user name; title and mini program path are accepted and have no
 * effect), onError otherwise. showUser (sign-in) answers onError: signing in needs the platform's
 * own app, which does not run here. The account store (getDb) therefore stays empty.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;

    public static class ShareParams {
        private int shareType;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap imageData;
        private String wxUserName;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
        }

        boolean hasContent() {
            switch (shareType) {
                case SHARE_TEXT:
                    return !TextUtils.isEmpty(text);
                case SHARE_IMAGE:
                    return imageData != null || !TextUtils.isEmpty(imageUrl);
                case SHARE_WEBPAGE:
                    return !TextUtils.isEmpty(url);
                case SHARE_WXMINIPROGRAM:
                    return !TextUtils.isEmpty(wxUserName);
                default:
                    return false;
            }
        }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(final ShareParams params) {
        final PlatformActionListener target = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                boolean shared = params != null && params.hasContent();
                System.out.println("[ShareSDK] " + name + " share: " + (shared ? "complete" : "error, nothing to share"));
                if (shared) {
                    target.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    target.onError(Platform.this, ACTION_SHARE, new Throwable("nothing to share"));
                }
            }
        }).start();
    }

    public void showUser(String account) {
        final PlatformActionListener target = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onError(Platform.this, ACTION_USER_INFOR, new Throwable(name + " client is not available"));
                }
            }
        }).start();
    }
}
