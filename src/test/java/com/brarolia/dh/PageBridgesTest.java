package com.brarolia.dh;

import static com.brarolia.dh.TestApi.bridge;
import static com.brarolia.dh.TestApi.loaded;
import static com.brarolia.dh.TestApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.brarolia.dh.ui.activity.SplashActivity;
import com.brarolia.dh.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Page bridges: downloads, the file chooser, page helpers, the back key and exitApp. */
public class PageBridgesTest extends WebViewActivityFixture {

    @Test
    public void downloadsAnswerDownloadSucOrDownloadFail() throws Exception {
        TestApi.put("files/notes.txt", "notes");
        bridge(webView, "downloadFile", "downloadFile", TestApi.base() + "files/notes.txt");
        waitFor(() -> loaded(webView).endsWith("javascript:downloadSuc();]"));
        bridge(webView, "downloadVideo", "downloadVideo", TestApi.base() + "files/missing.mp4");
        waitFor(() -> loaded(webView).endsWith("javascript:downloadFail();]"));
    }

    @Test
    public void fileChooserOpensThePickerAndACancelSendsNull() {
        List<Object> answers = new ArrayList<>();
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, StartApp.chooser(new String[]{"image/*"}));
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(web).receiveResult(picker, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0));
    }

    @Test
    public void callPhoneDialsTheNumber() throws Exception {
        bridge(webView, "callPhone", "callPhone", "10086");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());
    }

    @Test
    public void backOnTheHomePageAsksOnceThenClosesEveryScreen() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        webView.loadUrl("file:///android_asset/index.html#/pages/my/index");
        shadowOf(Looper.getMainLooper()).idle();
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(web.getString(R.string.double_click_exit_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(!web.isFinishing() && !splash.isFinishing());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing() && splash.isFinishing());
    }

    @Test
    public void backBeforeTheFirstPageHasLoadedAsksOnceAndOtherKeysAreLeftToTheSystem() {
        WebViewActivity loading = Robolectric.buildActivity(WebViewActivity.class).create().get();
        loading.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(web.getString(R.string.double_click_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void exitAppClosesEveryScreenSplashIncluded() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        bridge(webView, "exitApp", "exitApp");
        assertTrue(web.isFinishing() && splash.isFinishing());
    }

    @Test
    public void keyboardIsToldOnlyToTheLoginPages() {
        web.onKeyboardShown();
        assertTrue(!loaded(webView).contains("showKeyBoard"));
        webView.loadUrl("file:///android_asset/codeLogin/index.html");
        shadowOf(Looper.getMainLooper()).idle();
        web.onKeyboardShown();
        web.onKeyboardHidden();
        assertTrue(loaded(webView).endsWith("javascript:showKeyBoard();, javascript:function hideKeyBoard() {window.webHideKeyBoard();};, javascript:hideKeyBoard();]"));
    }
}
