package com.brarolia.dh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarolia.dh.ui.activity.SplashActivity;
import com.brarolia.dh.utils.ActivityHelper;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import apiserver.ApiServer;

/**
 * The start command (see README): starts the API server stand-in, launches the launcher activity
 * (or the activity named as the first argument) under Robolectric, then reads page steps from
 * standard input, one a line, and prints what each screen shows after each step.
 * <ul>
 * <li>{@code name(args)} or {@code name.method(args)}: calls the bridge that WebViewActivity
 * registered under that name on a bridge thread, as the page would; args are JSON values.</li>
 * <li>{@code :page url}, {@code :link url}: the page navigates, or the user taps a link.</li>
 * <li>{@code :file accept [capture]}: the page's {@code <input type=file>}.</li>
 * <li>{@code :result ok|cancel [file...]}: answers the last activity started for a result.</li>
 * <li>{@code :click id}: clicks the view with that id in the shown dialog or the screen.</li>
 * <li>{@code :open [activity]}: starts the launcher activity again, or the one named.</li>
 * <li>{@code :back}, {@code :keyboard show|hide}, {@code :network on|off|mobile},
 * {@code :grant permission...}, {@code :push title|message|extras}, {@code :tap} (the last
 * notification), {@code :wait seconds}.</li>
 * </ul>
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.PageWebView.class)
public class StartApp {

    /**
     * The JUnit runner builds the test instance itself, so the activity name reaches run through a
     * system property. The exit code is 0 only when the test passed.
     */
    public static void main(String[] args) {
        // An empty value means run starts SplashActivity.
        System.setProperty("start.activity", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            // Prints the stack trace of each failure, including any exception that escaped run.
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** WebView as the page sees it: records the URLs and scripts, and finishes each page load. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * The WebView this shadow stands for; it is handed to onPageFinished.
         */
        @RealObject
        WebView real;
        /**
         * Every URL and script, in call order. report prints the part not yet printed, using
         * seenUrls as the index into this list.
         */
        final List<String> loaded = new ArrayList<>();

        /**
         * `javascript:` URLs are only recorded; they neither load nor finish a page. Any other URL
         * goes to the default shadow, and then onPageFinished is posted to the main looper. It
         * therefore runs in a later settle, after loadUrl has returned. The client is looked up
         * when the post runs, so a client set after the call still receives it.
         */
        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            loaded.add(url);
            if (url.startsWith("javascript:")) {
                return;
            }
            super.loadUrl(url, headers);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageFinished(real, url);
                }
            });
        }

        /**
         * The `script: ` prefix lets report's output tell scripts apart from URLs. The callback is
         * left to the default shadow.
         */
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            loaded.add("script: " + script);
            super.evaluateJavascript(script, callback);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Path to a fingerprint (length*31+lastModified) from the previous scan. Paths that are new or
     * have a different fingerprint get printed; deleted paths are simply dropped.
     */
    private final Map<String, Long> files = new TreeMap<>();
    /**
     * How many entries of each WebView's loaded list have already been printed.
     */
    private final Map<WebView, Integer> seenUrls = new HashMap<>();
    /**
     * Top activity as last printed by report. It is null once no screen is open, and the commands
     * that use it then fail.
     */
    private Activity shown;
    /**
     * Text last printed for shown; the screen is printed again only when this text changes.
     */
    private String shownTree;
    /**
     * Index into ShadowDialog.getShownDialogs up to which dialogs have been printed.
     */
    private int dialogs;
    /**
     * Toast count already seen.
     */
    private int toasts;
    /**
     * Notifications already printed, so each one is printed once.
     */
    private final Set<Notification> notifications = new HashSet<>();
    /**
     * Target of `:tap`. It stays null until report sees a notification, so an earlier `:tap` fails
     * and is reported as failed.
     */
    private Notification lastNotification;
    /**
     * Index into the application's broadcast intents up to which they have been printed.
     */
    private int broadcasts;
    /**
     * Intent of the latest activity started for a result. `:result` answers it, and report does
     * not print it a second time as a plain intent.
     */
    private Intent forResult;

    @Test
    public void run() throws Exception {
        ApiServer server = new ApiServer(new File(System.getProperty("dh.server.data", "stubs/data")));
        System.setProperty("dh.api.url", server.apiUrl());
        say("API server stand-in: " + server.apiUrl());
        String name = System.getProperty("start.activity", "");
        // An empty name means SplashActivity. A leading dot gets the package prefixed, so
        // ".ui.activity.WebViewActivity" becomes "com.brarolia.dh.ui.activity.WebViewActivity".
        // Any other name is used as a full class name.
        String cls = name.isEmpty() ? SplashActivity.class.getName() : name.startsWith(".") ? "com.brarolia.dh" + name : name;
        // Baseline scan without printing, so reports list only files written after this point.
        files(false);
        open(launch(cls));
        settle(4);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim().replace("{{base}}", server.base());
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            say("> " + line);
            try {
                // step returns seconds to run. Even 0 gives one 100 ms pass, because settle's
                // do-while always runs at least once.
                settle(step(line));
            } catch (Throwable t) {
                // One failing step does not end the session. The cause is shown when there is one,
                // which is the exception inside a wrapper such as the one from reflection.
                say("  failed: " + (t.getCause() != null ? t.getCause() : t));
            }
        }
        // Reached once standard input ends.
        server.stop();
    }

    /** Runs one step and says how many seconds to let the app run after it. */
    private int step(String line) throws Exception {
        // Splits only at the first run of whitespace. A bridge line such as `a.b(1, 2)` yields
        // "a.b(1," as the command, falls through to default, and bridge then gets the whole line.
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        WebView web = null;
        // Picks the WebView of the last-opened unfinished screen that has one. If there is none,
        // web stays null and the commands that use it fail with a NullPointerException, which is
        // reported as failed.
        for (ActivityController<?> screen : screens) {
            WebView found = screen.get().isFinishing() ? null : screen.get().findViewById(R.id.webview);
            web = found != null ? found : web;
        }
        switch (words[0]) {
            case ":open":
                open(launch(rest.isEmpty() ? SplashActivity.class.getName() : rest.startsWith(".") ? "com.brarolia.dh" + rest : rest));
                return 4;
            case ":wait":
                // Only lets time pass. A non-number throws and is reported as failed.
                return Integer.parseInt(rest);
            case ":page":
                web.loadUrl(rest);
                return 1;
            case ":link":
                // The page's client decides first, as on a real tap; a plain load happens only
                // when the client does not take the URL.
                if (!page(web).getWebViewClient().shouldOverrideUrlLoading(web, rest)) {
                    web.loadUrl(rest);
                }
                return 1;
            case ":file":
                // The callback prints what the page would receive; a null array means the choice
                // was cancelled.
                page(web).getWebChromeClient().onShowFileChooser(web, value -> say("  page file callback: " + (value == null ? null : Arrays.toString(value))),
                        chooser(rest.split("\\s+")));
                return 1;
            case ":result":
                answer(rest.split("\\s+"));
                return 2;
            case ":click":
                click(rest);
                return 2;
            case ":back":
                // Only a key-down event is dispatched.
                shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return 1;
            case ":keyboard":
                if (rest.equals("show")) {
                    ((ActivityHelper.Callback) shown).onKeyboardShown();
                } else {
                    ((ActivityHelper.Callback) shown).onKeyboardHidden();
                }
                return 1;
            case ":network":
                network(rest);
                return 2;
            case ":grant":
                shadowOf(app).grantPermissions(rest.split("\\s+"));
                return 0;
            case ":push":
                // Splits on `|` into at most three parts, so "Hi|Body|{"k":"a|b"}" gives title Hi,
                // message Body and extras {"k":"a|b"}. A missing message becomes "" and missing
                // extras become null.
                String[] parts = rest.split("\\|", 3);
                cn.jpush.android.api.JPushInterface.deliverCustomMessage(app, parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : null);
                return 2;
            case ":tap":
                // Sends the content intent of the newest notification report printed.
                lastNotification.contentIntent.send();
                return 2;
            default:
                // Any line that is not a known command is taken as a bridge call.
                bridge(web, line);
                return 3;
        }
    }

    /**
     * Parses `name(args)` or `name.method(args)`. For `Pay.open("a", 2)` the bridge name is Pay,
     * the method is open, and the args are the JSON array ["a",2], built by wrapping the text
     * between the first '(' and the last ')' in brackets. Without a dot, the method name equals
     * the bridge name. A line with no '(' makes substring throw, and the step is reported as
     * failed.
     */
    private void bridge(WebView web, String call) throws Exception {
        int open = call.indexOf('(');
        String target = call.substring(0, open);
        String name = target.contains(".") ? target.substring(0, target.indexOf('.')) : target;
        Object bridge = page(web).getJavascriptInterface(name);
        if (bridge == null) {
            say("  no bridge named " + name);
            return;
        }
        JsonNode args = new ObjectMapper().readTree("[" + call.substring(open + 1, call.lastIndexOf(')')) + "]");
        String method = target.contains(".") ? target.substring(target.indexOf('.') + 1) : name;
        Method found = null;
        // Only @JavascriptInterface methods with the right argument count qualify. The first such
        // method is kept until one with the exact name replaces it. With one-argument methods a
        // and b listed in that order, `x.b(5)` calls b, but `x.c(5)` calls a. Which method comes
        // first depends on reflection order.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterCount() == args.size()
                    && (m.getName().equals(method) || found == null)) {
                found = m;
            }
        }
        if (found == null) {
            say("  no method of " + name + " takes " + args.size() + " argument(s)");
            return;
        }
        Object[] values = new Object[args.size()];
        for (int i = 0; i < values.length; i++) {
            Class<?> type = found.getParameterTypes()[i];
            JsonNode arg = args.get(i);
            // int and boolean parameters use asInt and asBoolean. Anything else gets null for JSON
            // null, the text for JSON strings, and JSON text otherwise, so {"a":1} arrives as the
            // string {"a":1} and 2 arrives as "2".
            values[i] = type == int.class ? arg.asInt() : type == boolean.class ? arg.asBoolean()
                    : arg.isNull() ? null : arg.isTextual() ? arg.asText() : arg.toString();
        }
        Method chosen = found;
        chosen.setAccessible(true);
        // One-element arrays carry the outcome out of the lambda. join makes the values written in
        // the thread visible here once it has finished.
        Object[] returned = new Object[1];
        Throwable[] thrown = new Throwable[1];
        // The call runs on its own thread, not the main looper, matching the way WebView calls
        // bridges. Anything the bridge posts to the main looper runs only in the following settle.
        // A bridge method that waits for the main thread therefore waits out the whole timeout.
        Thread thread = new Thread(() -> {
            try {
                returned[0] = chosen.invoke(bridge, values);
            } catch (Throwable t) {
                // Unwraps InvocationTargetException so the bridge's own exception is printed.
                thrown[0] = t.getCause() != null ? t.getCause() : t;
            }
        }, "JavaBridge");
        thread.start();
        // Waits at most 10 s. If the call is still running, nothing is reported as thrown, and a
        // non-void method prints "returned null".
        thread.join(10_000);
        if (thrown[0] != null) {
            say("  bridge threw " + thrown[0]);
        } else if (chosen.getReturnType() != void.class) {
            say("  returned " + returned[0]);
        }
    }

    static WebChromeClient.FileChooserParams chooser(String[] words) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{words[0]};
            }

            public boolean isCaptureEnabled() {
                return words.length > 1 && words[1].equals("capture");
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        };
    }

    /**
     * Any first word other than "ok" counts as cancel. One file becomes the data URI. With two or
     * more files, the first is the data URI and the ClipData holds all of them, so `ok a.jpg
     * b.jpg` gives data a.jpg and clip [a.jpg, b.jpg]. The result goes to shown, tagged with
     * forResult.
     */
    private void answer(String[] words) {
        Intent data = null;
        if (words.length > 1) {
            data = new Intent().setData(Uri.fromFile(new File(words[1])));
            if (words.length > 2) {
                ClipData clip = ClipData.newRawUri("picked", Uri.fromFile(new File(words[1])));
                for (int i = 2; i < words.length; i++) {
                    clip.addItem(new ClipData.Item(Uri.fromFile(new File(words[i]))));
                }
                data.setClipData(clip);
            }
        }
        shadowOf(shown).receiveResult(forResult, words[0].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /**
     * The id is looked up by resource name in the app's package. A showing latest dialog is
     * searched before the screen, because it covers the screen.
     */
    private void click(String id) {
        int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(res) : null;
        if (view == null) {
            view = shown.findViewById(res);
        }
        if (view == null) {
            say("  nothing with id " + id);
        } else {
            view.performClick();
        }
    }

    /**
     * "off" clears the active network, "mobile" selects TYPE_MOBILE, and any other word selects
     * Wi-Fi. The connectivity broadcast lets registered receivers react, and report also prints it
     * as a broadcast.
     */
    private void network(String state) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = state.equals("off") ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                state.equals("mobile") ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Builds the same MAIN/LAUNCHER intent a home-screen tap sends.
     */
    private Intent launch(String cls) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, cls);
    }

    /**
     * A wrong class name throws ClassNotFoundException. setup drives the activity to the resumed
     * state. Screens are never removed from the list, so the loops over it skip finished ones
     * themselves.
     */
    private void open(Intent intent) throws ClassNotFoundException {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        say("start " + cls.getSimpleName());
        ActivityController<?> screen = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
        screens.add(screen);
    }

    /** Lets the app run (main looper and real threads) and prints what changed. */
    private void settle(int seconds) throws Exception {
        // Each pass advances the main looper clock by 100 ms and sleeps 100 ms of real time, so
        // background threads such as network calls also progress. settle(2) makes about 20 passes,
        // each followed by a report.
        long end = System.currentTimeMillis() + seconds * 1000L;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
            report();
        } while (System.currentTimeMillis() < end);
    }

    private void report() throws Exception {
        // The top screen is the last-opened one that is neither finishing nor destroyed.
        Activity top = null;
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isFinishing() && !screen.get().isDestroyed()) {
                top = screen.get();
            }
        }
        if (top != null) {
            StringBuilder screen = new StringBuilder("screen " + top.getClass().getName() + "\n");
            tree(top.getWindow().getDecorView().findViewById(android.R.id.content), "  ", screen);
            // Prints only when the top screen changed or its tree text differs.
            if (top != shown || !screen.toString().equals(shownTree)) {
                shown = top;
                shownTree = screen.toString();
                System.out.print(shownTree);
            }
        } else if (shown != null) {
            // Printed once, when the last screen goes away.
            shown = null;
            say("app exited: no screen open");
        }
        for (ActivityController<?> screen : screens) {
            // Finishing screens are included, so loads their WebView made before closing are still
            // printed.
            WebView web = screen.get().getWindow().getDecorView().findViewById(R.id.webview);
            if (web != null) {
                List<String> loaded = page(web).loaded;
                for (int i = seenUrls.getOrDefault(web, 0); i < loaded.size(); i++) {
                    say("  webview " + loaded.get(i));
                }
                seenUrls.put(web, loaded.size());
            }
        }
        List<Dialog> shownDialogs = ShadowDialog.getShownDialogs();
        // Each dialog is printed once, in the order shown, marked closed if it was already
        // dismissed.
        for (; dialogs < shownDialogs.size(); dialogs++) {
            Dialog dialog = shownDialogs.get(dialogs);
            say("dialog " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? "" : " (closed)"));
            StringBuilder lines = new StringBuilder();
            tree(dialog.getWindow().getDecorView(), "  ", lines);
            System.out.print(lines);
        }
        // Only the latest toast's text is printed, even when several appeared since the last
        // report.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            say("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // add returns false for a notification already printed.
            if (!notifications.add(n)) {
                continue;
            }
            lastNotification = n;
            say("notification on channel " + n.getChannelId() + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + (n.contentView != null ? ", layout " + app.getResources().getResourceEntryName(n.contentView.getLayoutId()) : "")
                    + (n.bigContentView != null ? ", big layout " + app.getResources().getResourceEntryName(n.bigContentView.getLayoutId()) : ""));
        }
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (; broadcasts < sent.size(); broadcasts++) {
            say("broadcast " + sent.get(broadcasts));
        }
        // A request code of -1 marks a plain start, so only non-negative codes are treated as
        // for-result.
        for (ActivityController<?> screen : new ArrayList<>(screens)) {
            ShadowActivity.IntentForResult result = shadowOf(screen.get()).getNextStartedActivityForResult();
            if (result != null && result.requestCode >= 0) {
                forResult = result.intent;
                say("started for result " + result.intent);
            }
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Activities in the app's own package are launched as new screens and reported right
            // away. Other intents, for example to a browser, are printed, except the for-result
            // intent already announced above.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
                report();
            } else if (next != forResult) {
                say("intent " + next + (next.getData() != null ? " " + next.getData() : "") + (next.getType() != null ? " " + next.getType() : ""));
            }
        }
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            say("service " + next);
        }
        // File changes are checked at the end of every report.
        files(true);
    }

    /** Prints the files the app wrote or changed under its data and external storage. */
    private void files(boolean print) {
        Map<String, Long> now = new TreeMap<>();
        // Scans the data directory, the parent of the external files directory, and shared
        // external storage.
        for (File root : new File[]{app.getDataDir(), app.getExternalFilesDir(null).getParentFile(), android.os.Environment.getExternalStorageDirectory()}) {
            list(root, now);
        }
        for (Map.Entry<String, Long> file : now.entrySet()) {
            // A file that grows from 100 to 120 bytes changes its fingerprint by 620 plus any
            // change in modification time, so it is printed.
            if (print && !file.getValue().equals(files.get(file.getKey()))) {
                say("file " + file.getKey() + " (" + new File(file.getKey()).length() + " bytes)");
            }
        }
        files.clear();
        files.putAll(now);
    }

    /**
     * listFiles returns null for a missing or unreadable directory, and that branch is skipped.
     */
    private static void list(File dir, Map<String, Long> into) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                list(child, into);
            } else {
                // Combines size and modification time. A 10-byte file modified at 1000 gives 1310.
                // Different pairs can collide, so the value is a change hint rather than a unique
                // key.
                into.put(child.getAbsolutePath(), child.length() * 31 + child.lastModified());
            }
        }
    }

    private void tree(View view, String indent, StringBuilder out) {
        // Only ids whose top byte is nonzero, which is the package byte of resource ids, are
        // named. Names that fail to resolve become null.
        String id = view.getId() > 0 && view.getId() >>> 24 != 0 ? safeName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // A visible view is printed when it has a named id or non-empty text, and its children are
        // indented one level deeper. Otherwise the children keep the same indent.
        if (view.getVisibility() == View.VISIBLE && (id != null || (text != null && !text.isEmpty()))) {
            out.append(indent).append(view.getClass().getSimpleName()).append(id != null ? " #" + id : "")
                    .append(text != null ? " \"" + text + "\"" : "").append('\n');
            indent += "  ";
        }
        // Hidden views are not walked. A WebView's children are skipped because its page is
        // reported through the loaded list instead.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tree(((ViewGroup) view).getChildAt(i), indent, out);
            }
        }
    }

    private String safeName(int id) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids
            // it cannot resolve.
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static PageWebView page(WebView web) {
        // The @Config on this class makes every WebView's shadow a PageWebView, which this
        // extracts.
        return Shadow.extract(web);
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
