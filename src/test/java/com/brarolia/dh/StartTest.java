package com.brarolia.dh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;

import com.brarolia.dh.ui.activity.SplashActivity;
import com.brarolia.dh.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startWithoutPrivacyLoadsTheBundledPage() throws Exception {
        TestApi.reset();
        assertEquals("file:///android_asset/index.html", startAndLoad());
    }

    @Test
    public void startWithAnUnpackedH5BundleLoadsIt() throws Exception {
        TestApi.reset();
        // The bundle is written before SplashActivity is built, so it is already present when the
        // start checks for it.
        File index = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dh_h5/dist/index.html");
        index.getParentFile().mkdirs();
        Files.write(index.toPath(), "<html>h5</html>".getBytes());
        assertEquals("file://" + index.getAbsolutePath(), startAndLoad());
    }

    private static String startAndLoad() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // Runs work posted during setup, so the load has happened before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = web.findViewById(R.id.webview);
        return shadowOf(webView).getLastLoadedUrl();
    }
}
