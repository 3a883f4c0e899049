package com.brarolia.dh;

import static com.brarolia.dh.TestApi.put;
import static com.brarolia.dh.TestApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.app.http.HttpSubscriber;
import com.app.http.OkHttpClientManager;
import com.brarolia.dh.bean.VersionInfo;
import com.brarolia.dh.presenter.VersionPresenter;
import com.brarolia.dh.ui.base.PresenterCallback;
import com.brarolia.dh.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** com.app.http: request headers, the cache rules, the envelope and the failure texts. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApi.reset();
    }

    @Test
    public void presenterGetsTheDataOrTheServersCodeOrAParseFailure() throws Exception {
        PresenterCallback callback = new PresenterCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                answers.add(tag + " " + ((VersionInfo) data).getNewVersion());
            }

            @Override
            public void onError(String tag, String code, String msg) {
                answers.add(tag + " " + code + " " + msg);
            }
        };
        String[] bodies = {
                "{\"code\": \"0\", \"message\": \"ok\", \"data\": {\"newVersion\": \"2.0\"}}",
                "{\"code\": \"1001\", \"message\": \"Sign-in expired\"}",
                "{\"code\": 0, \"data\": [1]}",
                "{bad"};
        for (String body : bodies) {
            put("app-api/essential/app/version.json", body);
            new VersionPresenter("v", callback).getVersion();
            int seen = answers.size();
            waitFor(() -> answers.size() > seen);
        }
        assertEquals("[v 2.0, v 1001 Sign-in expired, v 0 " + app.getString(R.string.json_failed)
                + ", v -100 " + app.getString(R.string.getdata_failed) + "]", answers.toString());
    }

    @Test
    public void requestsCarryTheHeadersAndOfflineReadsTheCache() throws Exception {
        SpUtils.put("KEY_VERSION", "1.0.0");
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Pragma", "no-cache").setBody("fresh"));
        server.start();
        Request request = new Request.Builder().url(server.url("/cached")).build();
        try (Response online = OkHttpClientManager.getInstance().getClient().newCall(request).execute()) {
            assertEquals("public, max-age=0", online.header("Cache-Control"));
            assertEquals("fresh", online.body().string());
        }
        RecordedRequest sent = server.takeRequest();
        String random = sent.getHeader("http-random");
        assertEquals(5, random.length());
        assertEquals("1.0.0", sent.getHeader("http-version"));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("AES_IV_16_BYTES_".getBytes(StandardCharsets.UTF_8)));
        assertEquals("0" + random + "android1.0.0",
                new String(aes.doFinal(Base64.decode(sent.getHeader("http-total"), Base64.NO_WRAP)), StandardCharsets.UTF_8));

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        try (Response offline = OkHttpClientManager.getInstance().getClient().newCall(request).execute()) {
            assertEquals("fresh", offline.body().string());
        }
        assertEquals(1, server.getRequestCount());
        server.shutdown();
    }

    @Test
    public void subscriberNamesEachNetworkFailure() {
        HttpSubscriber<Object> subscriber = new HttpSubscriber<Object>("t") {
            @Override
            public void onStart(String method) {
            }

            @Override
            public void onFailure(String method, String code, String msg) {
                answers.add(code + " " + msg);
            }

            @Override
            public void onSuccess(String method, Object response) {
            }
        };
        subscriber.onError(new SocketTimeoutException());
        subscriber.onError(new ConnectException());
        subscriber.onError(new UnknownHostException());
        subscriber.onError(new IllegalStateException());
        assertEquals("[-100 " + app.getString(R.string.sockettimeoutexception) + ", -100 " + app.getString(R.string.connectexception)
                + ", -100 " + app.getString(R.string.unknownhostexception) + ", -100 " + app.getString(R.string.runtimeexception) + "]",
                answers.toString());
    }
}
