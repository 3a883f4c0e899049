package com.brarolia.dh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brarolia.dh.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** A custom message through the JPush stand-in shows its notification, and a tap opens the page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void customMessageShowsANotificationThatOpensTheTrend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.deliverCustomMessage(app, "Hello", "A new trend", "{\"trendId\":\"42\"}");
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        Notification notification = all.get(0);
        assertEquals("1", notification.getChannelId());
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.layout.custom_notification_small, notification.contentView.getLayoutId());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("42", open.getStringExtra("trendId"));
    }
}
