/*
 * Builds a ShareSDK ShareParams for each kind of content, picks the platform by its ShareSDK name
 * and starts the share with this object as the platform's listener. The listener's three methods
 * turn ShareSDK's answer into a result code and pass it to the callback through a Handler on the
 * context's main looper. One instance can run several shares, because every share goes through the
 * same share method, listener and callback.
 */
package com.brarolia.dh.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares text, images, links and mini program cards to WeChat (chat, moments, favorites), QQ and
 * QZone through ShareSDK. Each answer reaches {@link ShareCallback#onResult(int, Object)} on the main
 * thread: 1 with the platform's result when shared, 2 with the error, 3 when cancelled.
 */
public class SocialShare implements PlatformActionListener {

    /**
     * object is the result map for 1, a Throwable for 2 and null for 3, so callers cast it by
     * code.
     */
    public interface ShareCallback {
        void onResult(int resultCode, Object object);
    }

    private static final int SHARE_COMPLETE = 1;
    private static final int SHARE_ERROR = 2;
    private static final int SHARE_CANCEL = 3;

    /**
     * These names go to ShareSDK.getPlatform and must match the platform names ShareSDK knows.
     */
    private static final String WECHAT = "Wechat";
    private static final String WECHAT_MOMENTS = "WechatMoments";
    private static final String WECHAT_FAVORITE = "WechatFavorite";
    private static final String QQ = "QQ";
    private static final String QZONE = "QZone";

    private final ShareCallback callback;
    /**
     * Bound to the main looper of the context given at construction, where every answer is
     * delivered.
     */
    private final Handler mainHandler;

    public SocialShare(ShareCallback callback, Context context) {
        this.callback = callback;
        this.mainHandler = new Handler(context.getMainLooper());
    }

    /** Image URL to QQ. */
    public void shareImageToQQ(String imageUrl) {
        // Only the image URL is sent, with no title or text.
        shareImageUrl(QQ, imageUrl);
    }

    /** Image URL to QZone. */
    public void shareImageToQZone(String imageUrl) {
        shareImageUrl(QZONE, imageUrl);
    }

    /** Link to a WeChat chat. */
    public void shareLinkToWechat(String title, String description, String link, String imageUrl) {
        shareWebpage(WECHAT, title, description, link, imageUrl);
    }

    /** Link to WeChat favorites. */
    public void shareLinkToWechatFavorite(String title, String description, String link, String imageUrl) {
        shareWebpage(WECHAT_FAVORITE, title, description, link, imageUrl);
    }

    /** Link to WeChat moments. */
    public void shareLinkToWechatMoments(String title, String description, String link, String imageUrl) {
        shareWebpage(WECHAT_MOMENTS, title, description, link, imageUrl);
    }

    /** Mini program card to a WeChat chat; the cover is a base64 image. */
    public void shareMiniProgramToWechat(String title, String description, String userName, String path, String imageBase64) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WXMINIPROGRAM);
        params.setTitle(title);
        params.setText(description);
        params.setWxUserName(userName);
        params.setWxPath(path);
        // A null or empty base64 string gives a null cover bitmap, which is still passed on.
        params.setImageData(base64ToBitmap(imageBase64));
        share(WECHAT, params);
    }

    /** Text to a WeChat chat. */
    public void shareTextToWechat(String text) {
        shareText(WECHAT, text);
    }

    /** Text to WeChat favorites. */
    public void shareTextToWechatFavorite(String text) {
        shareText(WECHAT_FAVORITE, text);
    }

    /** Text to WeChat moments. */
    public void shareTextToWechatMoments(String text) {
        shareText(WECHAT_MOMENTS, text);
    }

    /** Base64 image to WeChat favorites. */
    public void shareBase64ImageToWechatFavorite(String imageBase64) {
        shareBitmap(WECHAT_FAVORITE, base64ToBitmap(imageBase64));
    }

    /** Image to WeChat moments. */
    public void shareImageToWechatMoments(Bitmap bitmap) {
        shareBitmap(WECHAT_MOMENTS, bitmap);
    }

    /** Image to a WeChat chat. */
    public void shareImageToWechat(Bitmap bitmap) {
        shareBitmap(WECHAT, bitmap);
    }

    private void shareText(String platform, String text) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_TEXT);
        params.setText(text);
        share(platform, params);
    }

    private void shareImageUrl(String platform, String imageUrl) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImageUrl(imageUrl);
        share(platform, params);
    }

    private void shareBitmap(String platform, Bitmap bitmap) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImageData(bitmap);
        share(platform, params);
    }

    private void shareWebpage(String platform, String title, String description, String link, String imageUrl) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(description);
        params.setUrl(link);
        params.setImageUrl(imageUrl);
        share(platform, params);
    }

    /**
     * The listener is set on every call before share starts, so ShareSDK's answer for this share
     * reaches onComplete, onError or onCancel below.
     */
    private void share(String name, Platform.ShareParams params) {
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(this);
        platform.share(params);
    }

    // Accepts plain base64 or a data URL ("data:image/png;base64,...").
    private static Bitmap base64ToBitmap(String imageBase64) {
        // Null or empty input gives null rather than an exception.
        if (TextUtils.isEmpty(imageBase64)) {
            return null;
        }
        // For "data:image/png;base64,<data>" the comma is at index 21, so decoding starts at 22.
        // Plain base64 has no comma, so indexOf gives -1 and decoding starts at 0.
        byte[] bytes = Base64.decode(imageBase64.substring(imageBase64.indexOf(',') + 1), Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a decodable image. Base64.decode
        // throws IllegalArgumentException on malformed input.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private void answer(final int code, final Object object) {
        // Posting instead of calling directly keeps onResult on the main looper, whatever thread
        // ShareSDK calls the listener on.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(code, object);
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        answer(SHARE_COMPLETE, res);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // The Throwable itself becomes the object, so callers can read its message.
        answer(SHARE_ERROR, t);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancel carries nothing, so object is null.
        answer(SHARE_CANCEL, null);
    }
}
