package com.brarolia.dh;

import static com.brarolia.dh.TestApi.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;

import com.brarolia.dh.ui.activity.ErrorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Permission bridges, the settings screen, and the network-lost screen. */
public class PermissionNetworkTest extends WebViewActivityFixture {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void permissionBridgesReportAskAndAnswerThePage() throws Exception {
        TestApi.bridge(webView, "checkPermission", "checkPermission");
        assertTrue(loaded(webView).contains("\"openCamera\":false"));
        TestApi.bridge(webView, "requestPermission", "requestPermission", "1");
        ShadowActivity.PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
        assertEquals(5, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        web.onRequestPermissionsResult(5, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded(webView).endsWith("javascript:permissonDeny();]"));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TestApi.bridge(webView, "requestPermission", "requestPermission", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded(webView).endsWith("javascript:permissonConsent();]"));
        TestApi.bridge(webView, "openSetting", "openSetting");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(web).getNextStartedActivity().getAction());
    }

    @Test
    public void onlyTheAppsOwnPagesGetCameraAndNoHttpsPageLoadsHttpContent() {
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        List<String> answers = new ArrayList<>();
        for (String origin : new String[]{"file:///", "https://other.example/"}) {
            shadowOf(webView).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
                @Override
                public Uri getOrigin() {
                    return Uri.parse(origin);
                }

                @Override
                public String[] getResources() {
                    return new String[]{RESOURCE_VIDEO_CAPTURE};
                }

                @Override
                public void grant(String[] resources) {
                    answers.add(origin + " granted");
                }

                @Override
                public void deny() {
                    answers.add(origin + " denied");
                }
            });
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("file:/// granted", "https://other.example/ denied"), answers);
    }

    @Test
    public void lostConnectionOpensTheErrorScreenUntilItComesBack() {
        network(null);
        Intent error = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, error).setup().get();
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(screen.isFinishing());
    }

    private void network(NetworkInfo info) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
