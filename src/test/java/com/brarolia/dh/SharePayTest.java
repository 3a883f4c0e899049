package com.brarolia.dh;

import static com.brarolia.dh.TestApi.bridge;
import static com.brarolia.dh.TestApi.loaded;
import static com.brarolia.dh.TestApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brarolia.dh.utils.SocialShare;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Sharing through SocialShare, WeChat sign-in, and WeChat Pay and Alipay answering the page. */
public class SharePayTest extends WebViewActivityFixture {

    @Test
    public void shareAnswersCompleteOrErrorOnTheMainThread() throws Exception {
        List<Integer> codes = new ArrayList<>();
        SocialShare share = new SocialShare((code, object) -> codes.add(code), web);
        share.shareLinkToWechat("Title", "Text", "https://example.org/a", "");
        share.shareTextToWechat("");
        waitFor(() -> codes.size() == 2);
        assertTrue(codes.contains(1));
        assertTrue(codes.contains(2));
    }

    @Test
    public void wxLoginSendsTheAuthCodeToThePageOrToastsWithoutNetwork() throws Exception {
        bridge(webView, "wxLogin", "wxLogin");
        answerFromWeChat(null);
        waitFor(() -> loaded(webView).contains("javascript:window.wxLoginCode(\""));

        shadowOf((ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        bridge(webView, "wxLogin", "wxLogin");
        assertEquals("网络未连接，请检查网络环境 ~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void payResultsReachPaySuc() throws Exception {
        String order = "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}";
        bridge(webView, "wxPay", "wxPay", order);
        answerFromWeChat(null);
        waitFor(() -> loaded(webView).endsWith("window.webPaySuc(3);};, javascript:paySuc();]"));

        bridge(webView, "wxPay", "wxPay", order);
        answerFromWeChat(0);
        waitFor(() -> loaded(webView).endsWith("window.webPaySuc(1);};, javascript:paySuc();]"));

        bridge(webView, "wxPay", "wxPay", "{\"appid\":\"wx1\"}");
        waitFor(() -> loaded(webView).endsWith("window.webPaySuc(2);};, javascript:paySuc();]"));

        bridge(webView, "aliPay", "aliPay", "app_id=1&biz_content=x&sign=s");
        waitFor(() -> loaded(webView).endsWith("window.webPaySuc(3);};, javascript:paySuc();]") && loaded(webView).split("webPaySuc\\(3\\)").length == 3);
    }

    /** Starts the wxapi activity that the WeChat stand-in asked for, as WeChat would; errCode 0 makes it paid. */
    private void answerFromWeChat(Integer errCode) throws Exception {
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (errCode != null) {
            answer.putExtra("_wxapi_baseresp_errcode", errCode);
        }
        Class<? extends Activity> cls = Class.forName(answer.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(cls, answer).setup();
    }
}
