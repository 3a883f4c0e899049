package com.brarolia.dh;

import static com.brarolia.dh.TestApi.put;
import static com.brarolia.dh.TestApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.brarolia.dh.ui.activity.SplashActivity;
import com.brarolia.dh.ui.activity.WebViewActivity;
import com.brarolia.dh.ui.dialog.ApkUpdateDialog;
import com.brarolia.dh.ui.dialog.ConfirmDialog;
import com.brarolia.dh.ui.dialog.UpdateDialog;
import com.brarolia.dh.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** Splash with privacy accepted: ad config and splash ad, app update, H5 bundle update. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    private static final String AD = "app-api/essential/ad/config.json";
    private static final String APP = "app-api/essential/app/version.json";
    private static final String H5 = "app-api/essential/h5/version.json";
    /** An ad config with status 1: the splash ad is shown. */
    private static final String AD_ON = "{\"code\":\"0\",\"data\":[{\"status\":\"1\",\"mediaId\":\"5001001\",\"name\":\"dh\",\"advertPlacementId\":\"887001\"}]}";

    @Before
    public void setUp() throws Exception {
        TestApi.reset();
    }

    @Test
    public void adStatusOneShowsTheSplashAdThenGoesOn() throws Exception {
        put(AD, AD_ON);
        SplashActivity splash = privateSplash();
        FrameLayout ad = splash.findViewById(R.id.ad_view);
        waitFor(() -> ad.getChildCount() > 0);
        assertEquals("5001001", SpUtils.get("KEY_GM_AD_ID", ""));
        assertEquals("887001", SpUtils.get("KEY_GM_SPLASH_AD_ID", ""));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(WebViewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adOtherStatusOrFailedRequestGoesStraightOn() throws Exception {
        put(AD, "{\"code\":\"0\",\"data\":[{\"status\":\"0\",\"mediaId\":\"5001001\"}]}");
        SplashActivity splash = privateSplash();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals("", SpUtils.get("KEY_GM_AD_ID", "unset"));
        new File(System.getProperty("dh.test.data"), AD).delete();
        SplashActivity failed = privateSplash();
        waitFor(() -> shadowOf(failed).peekNextStartedActivity() != null);
        assertEquals(0, ((FrameLayout) failed.findViewById(R.id.ad_view)).getChildCount());
    }

    @Test
    public void privacyBridgeOffersANewerAppAndOpensItsInstaller() throws Exception {
        put(APP, "{\"code\":\"0\",\"data\":{\"newVersion\":\"1.0.1\",\"updateScope\":\"1.0.0\",\"updateType\":\"3\",\"url\":\"" + TestApi.base() + "dh.apk\"}}");
        put("dh.apk", "apk");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        TestApi.bridge(web.findViewById(R.id.webview), "acceptPrivateAgreement", "acceptPrivateAgreement");
        assertEquals("1.0.0", SpUtils.get("KEY_VERSION", ""));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ApkUpdateDialog);
        assertEquals(Boolean.TRUE, SpUtils.get("KEY_PRIVACY", false));
        assertEquals(JPushInterface.getRegistrationID(web), SpUtils.get("KEY_JPUSH_ID", ""));
        ApkUpdateDialog dialog = (ApkUpdateDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_update_now).performClick();
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent install = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void checkUpdateWithoutANewerVersionTellsThePage() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        for (String version : new String[]{"1.0.0", "0.10.1"}) {
            put(APP, "{\"code\":\"0\",\"data\":{\"newVersion\":\"" + version + "\",\"updateScope\":\"1.0.0\",\"updateType\":\"3\",\"url\":\"x.apk\"}}");
            webView.loadUrl("about:blank");
            TestApi.bridge(webView, "checkUpdate", "checkUpdate");
            waitFor(() -> "javascript:noCheckUpdate();".equals(shadowOf(webView).getLastLoadedUrl()));
        }
    }

    @Test
    public void anAdThatAnswersAfterTheCountdownOpensTheMainScreenOnce() throws Exception {
        put(AD, AD_ON);
        SpUtils.put("KEY_PRIVACY", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !"5001001".equals(SpUtils.get("KEY_GM_AD_ID", "")); i++) {
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
            }
        }
        Thread.sleep(2500); // the countdown ends before the ad SDK's answer is handled
        main.idleFor(Duration.ofSeconds(5));
        assertEquals(WebViewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void newH5KeyUnpacksTheBundleAndOffersTheReload() throws Exception {
        serveH5("h5-1");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals("h5-1", SpUtils.get("KEY_H5_SECRET_KEY", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file://" + bundle().getAbsolutePath(), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void splashH5UpdateDialogReloadsThePageThroughRxBus() throws Exception {
        serveH5("h5-2");
        SplashActivity splash = privateSplash();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(bundle().exists());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        shadowOf(Looper.getMainLooper()).idle();
        webView.loadUrl("file:///android_asset/index.html");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_now).performClick();
        waitFor(() -> ("file://" + bundle().getAbsolutePath()).equals(shadowOf(webView).getLastLoadedUrl()));
    }

    private static SplashActivity privateSplash() {
        SpUtils.put("KEY_PRIVACY", true);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void serveH5(String key) throws Exception {
        put(H5, "{\"code\":\"0\",\"data\":{\"secretKey\":\"" + key + "\",\"htmlUrl\":\"" + TestApi.base() + "h5.zip\",\"popSwitch\":\"1\"}}");
        put("h5/dist/index.html", "<html>" + key + "</html>");
    }

    private static File bundle() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "dh_h5/dist/index.html");
    }
}
