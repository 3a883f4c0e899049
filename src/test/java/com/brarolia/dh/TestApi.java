package com.brarolia.dh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Test helper: one API server stand-in for the whole test run (the app builds its Retrofit client
 * once), serving a temporary folder that each test fills with the answers it needs.
 */
final class TestApi {

    private TestApi() {
    }

    /**
     * Starts the server on first use, points dh.api.url at it and empties its data folder. Also
     * drops FileProvider's cached roots, which still name the previous test's temporary folders.
     */
    static File reset() throws IOException, ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        String data = System.getProperty("dh.test.data");
        if (data == null) {
            File dir = Files.createTempDirectory("dh-api").toFile();
            ApiServer server = new ApiServer(dir);
            System.setProperty("dh.api.url", server.apiUrl());
            System.setProperty("dh.test.base", server.base());
            System.setProperty("dh.test.data", data = dir.getAbsolutePath());
        }
        File dir = new File(data);
        delete(dir);
        dir.mkdirs();
        return dir;
    }

    static String base() {
        return System.getProperty("dh.test.base");
    }

    /** Writes a file under the served folder, e.g. put("app-api/essential/ad/config.json", json). */
    static void put(String path, String text) throws IOException {
        File file = new File(System.getProperty("dh.test.data"), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** All that the page was sent so far (URLs, javascript: calls, scripts); needs StartApp.PageWebView as the shadow. */
    static String loaded(WebView webView) {
        return StartApp.page(webView).loaded.toString();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Calls the bridge registered under that name as the page does, and returns its answer. */
    static Object bridge(WebView web, String name, String method, Object... args) throws Exception {
        Object target = shadowOf(web).getJavascriptInterface(name);
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        throw new AssertionError("no bridge method " + name + "." + method);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
