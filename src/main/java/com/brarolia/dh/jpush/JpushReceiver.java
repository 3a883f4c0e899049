/*
 * Receives JPush callbacks for the app. Alias, tag, tag-check and mobile-number results go first
 * to the PushCallbackHub singleton and then to the base receiver. The registration callback stores
 * the registration id and broadcasts it. A custom message is shown as a notification with its
 * title and text (image URL and trendId from its extras JSON, when present); the other
 * notification, connection and command callbacks have empty bodies. The private showNotification
 * builds a notification with custom big and small layouts that opens WebViewActivity with a
 * trendId extra; when an image URL is given, it loads the bitmap off the calling thread and posts
 * from the subscriber.
 */
package com.brarolia.dh.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.brarolia.dh.R;
import com.brarolia.dh.ui.activity.WebViewActivity;
import com.brarolia.dh.utils.SpUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送 - 自定义JPushReceiver接收通知消息、用户点击、自定义消息等
 */
public class JpushReceiver extends JPushMessageReceiver {

    /**
     * Alias operation results reach the hub before the base class runs its own handling, so hub
     * listeners see each result first.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackHub.getInstance().onAliasResult(context, jPushMessage);

        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * Tag-check results follow the same order: the hub is notified first, then the base
     * implementation.
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackHub.getInstance().onTagCheckResult(context, jPushMessage);

        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * A custom message becomes a notification with its title and text. The extras JSON may give
     * "imageUrl" (shown in the notification) and "trendId" (handed to WebViewActivity on tap).
     */
    @Override
    public void onMessage(Context context, CustomMessage message) {
        String imageUrl = null;
        String trendId = null;
        if (!TextUtils.isEmpty(message.extra)) {
            try {
                JSONObject extras = new JSONObject(message.extra);
                imageUrl = extras.optString("imageUrl", null);
                trendId = extras.optString("trendId", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showNotification(context, message.title, message.message, imageUrl, trendId, message.extra);
    }

    /**
     * Mobile-number results are passed to the hub, then to the base receiver.
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackHub.getInstance().onMobileResult(context, jPushMessage);

        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Defers straight to the base implementation and passes isOn and source through unchanged.
     */
    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {

        super.onNotificationSettingsCheck(context, isOn, source);
    }

    /**
     * Tag add or replace results go to the hub before the base class.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackHub.getInstance().onTagResult(context, jPushMessage);

        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * JPush连接状态改变事件
     */
    @Override
    public void onConnected(Context context, boolean isConnected) {
    }

    /**
     * JPush注册事件，保存并广播RegistrationID
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        // Components listening for this action read the registration id from the "rid" extra of
        // the broadcast.
        String action = "com.jiguang.demo.message";
        Intent resultIntent = new Intent(action);
        // The id is logged at error level between separator lines so it stands out in logcat.
        Log.e("czb","===========================================");
        Log.e("czb",registrationId);
        Log.e("czb","===========================================");
        resultIntent.putExtra("rid", registrationId);
        // The id is saved before the broadcast is sent, so a receiver that reads "KEY_JPUSH_ID"
        // when the broadcast arrives gets the new value. Nothing else is cleared: the privacy
        // consent and the H5 key stored just before registration must stay.
        SpUtils.put("KEY_JPUSH_ID", registrationId);
        context.sendBroadcast(resultIntent);
    }


    /**
     * 在通知消息被受到时响应
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    /**
     * 点击通知消息回调
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    /**
     * 指定点击事件
     */

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
    }

    /**
     * 清除通知回调
     */

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    /**
     * 命令执行结果回调
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    /**
     * Posts one notification for title and content, with WebViewActivity carrying trendId as the
     * tap target. A null or empty imageUrl posts at once with the image hidden. Otherwise the
     * image is loaded first and the post happens in one of the subscriber's consumers.
     */
    private void showNotification(Context context,final String title,final String content,final String imageUrl,final String trendId,String extra){
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // createNotificationChannel exists only from API 26 (O). On older devices the call is
        // skipped, and NotificationCompat ignores the builder's channel id "1".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("1",
                    "channel_name", NotificationManager.IMPORTANCE_HIGH));
        }
        // The big layout becomes the expanded view and the small layout the collapsed view. Both
        // expose image, title and text views.
        final RemoteViews bigViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification_big);
        final RemoteViews smallViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification_small);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"1");
        // Auto-cancel removes the notification once it is tapped. DEFAULT_ALL asks for the default
        // sound, vibration and lights.
        builder.setAutoCancel(true).setContentText(content).setContentTitle(title).setSmallIcon(R.mipmap.app_logo).setDefaults(Notification.DEFAULT_ALL);
        Intent intent = new Intent(context, WebViewActivity.class);
        // NEW_TASK is needed because the start comes from a PendingIntent outside an activity.
        // CLEAR_TOP reuses an existing WebViewActivity in the task and closes any activities above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("trendId", trendId);
        // Request code 9 is fixed, and PendingIntent matching ignores extras, so every call
        // resolves to the same PendingIntent. FLAG_UPDATE_CURRENT overwrites its trendId with the
        // newest value. FLAG_IMMUTABLE is required from Android 12 (S) on.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 9, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        // The Notification is built before its RemoteViews are filled. Its fields hold references
        // to the same RemoteViews objects, so the text and image set later are what notify sends.
        Notification notification = builder.build();
        notification.bigContentView = bigViews;
        notification.contentView = smallViews;

        // TextUtils.isEmpty treats null and "" alike. Both take the no-image path and post
        // immediately.
        if(TextUtils.isEmpty(imageUrl)){
            // While the image view is GONE, the logo resource set on it is not visible.
            bigViews.setViewVisibility(R.id.image, View.GONE);
            bigViews.setImageViewResource(R.id.image, R.mipmap.app_logo);
            bigViews.setTextViewText(R.id.title, title);
            bigViews.setTextViewText(R.id.text, content);
            smallViews.setImageViewResource(R.id.image, R.mipmap.app_logo);
            smallViews.setViewVisibility(R.id.image, View.GONE);
            smallViews.setTextViewText(R.id.title, title);
            smallViews.setTextViewText(R.id.text, content);
            // The id is epoch seconds, so 1,234,567 ms gives 1234. Notifications posted within the
            // same second share an id, and the later one replaces the earlier.
            manager.notify((int)(System.currentTimeMillis()/1000),notification);
        }else {
            // Glide's get() blocks until the bitmap is ready. Because of
            // subscribeOn(Schedulers.io()), that wait happens on an io thread instead of the
            // caller's.
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        // SIZE_ORIGINAL for both dimensions loads the image at its source size
                        // without downscaling.
                        Bitmap bmp = Glide.with(context)
                                .asBitmap()
                                .load(imageUrl)
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        emitter.onNext(bmp);
                    } catch (Exception e) {
                        // A failed load ends the stream through onError, so the error consumer
                        // below posts the notification without the image.
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Consumer<Bitmap>() {
                        // On success, both layouts show the bitmap along with the title and
                        // content before posting.
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            bigViews.setViewVisibility(R.id.image, View.VISIBLE);
                            bigViews.setImageViewBitmap(R.id.image, bitmap);
                            bigViews.setTextViewText(R.id.title, title);
                            bigViews.setTextViewText(R.id.text, content);
                            smallViews.setViewVisibility(R.id.image, View.VISIBLE);
                            smallViews.setImageViewBitmap(R.id.image, bitmap);
                            smallViews.setTextViewText(R.id.title, title);
                            smallViews.setTextViewText(R.id.text, content);
                            manager.notify((int)(System.currentTimeMillis()/1000),notification);
                        }
                    }, new Consumer<Throwable>() {
                        // The error path mirrors the empty-URL branch: hide the image, set the
                        // logo, fill in the text, then post.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            bigViews.setViewVisibility(R.id.image, View.GONE);
                            bigViews.setImageViewResource(R.id.image, R.mipmap.app_logo);

                            bigViews.setTextViewText(R.id.title, title);
                            bigViews.setTextViewText(R.id.text, content);

                            smallViews.setViewVisibility(R.id.image, View.GONE);
                            smallViews.setImageViewResource(R.id.image, R.mipmap.app_logo);
                            smallViews.setTextViewText(R.id.title, title);
                            smallViews.setTextViewText(R.id.text, content);

                            manager.notify((int)(System.currentTimeMillis()/1000),notification);
                        }
                    });
        }
    }
}
