package com.brarolia.dh;

import android.webkit.WebView;

import com.brarolia.dh.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Test fixture: a fresh API server folder and a WebViewActivity whose page is recorded (StartApp.PageWebView). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.PageWebView.class)
abstract class WebViewActivityFixture {

    WebViewActivity web;
    WebView webView;

    @Before
    public void setUp() throws Exception {
        TestApi.reset();
        web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        webView = web.findViewById(R.id.webview);
    }
}
