/*
 * Tests WebSocketClient against an okhttp MockWebServer that answers with WebSocket upgrades, so
 * no real remote socket is needed. setUp points `dh.socket.url` at the server and redirects
 * System.out and System.err into printed, because the tests observe the client only through its
 * printed lines. The server-side listener records what it hears in heard. TestApi.waitFor polls
 * these conditions while idling the main looper. tearDown restores both streams and the property.
 */
package com.brarolia.dh;

import static com.brarolia.dh.TestApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarolia.dh.service.WebSocketClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** WebSocketClient against a socket server on this machine: heartbeat, send, receive, reconnect. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {

    /**
     * Written on okhttp's threads and read by the test thread, so it uses a concurrent list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();
    private final PrintStream out = System.out;
    private final PrintStream err = System.err;
    /** What the client printed to System.out and System.err. */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set before any client is constructed.
        System.setProperty("dh.socket.url", "ws://" + server.getHostName() + ":" + server.getPort() + "/wss");
        // Auto-flush makes each printed line visible to printed.toString() at once.
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(printed, true));
    }

    @After
    public void tearDown() throws Exception {
        System.setOut(out);
        System.setErr(err);
        System.clearProperty("dh.socket.url");
        server.shutdown();
    }

    @Test
    public void connectPingsSendsReceivesAndReconnectsAfterAClose() throws Exception {
        WebSocketListener serverSide = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                heard.add("open");
                webSocket.send("welcome");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                heard.add(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, reason);
            }
        };
        // One upgrade for the first connection and one for the reconnect.
        server.enqueue(new MockResponse().withWebSocketUpgrade(serverSide));
        server.enqueue(new MockResponse().withWebSocketUpgrade(serverSide));
        WebSocketClient client = new WebSocketClient();
        client.connect();
        // Waits for the client's heartbeat, matched literally.
        waitFor(() -> heard.contains("{\"type\": \"ping\"}"));
        client.send("hello");
        waitFor(() -> heard.contains("hello") && printed.toString().contains("Received from WebSocket: welcome"));

        client.close();
        waitFor(() -> printed.toString().contains("WebSocket connection closed"));
        // Advances the main looper clock by 5 s so a reconnect the client schedules with a delay
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // An "open" after "hello" can only come from the second connection.
        waitFor(() -> server.getRequestCount() == 2 && heard.lastIndexOf("open") > heard.indexOf("hello"));
        // The reconnect must not resend the earlier message.
        assertEquals(1, heard.stream().filter("hello"::equals).count());
    }

    @Test
    public void closeAfterAFailureCancelsTheReconnect() throws Exception {
        server.enqueue(new MockResponse()); // a plain 200, not an upgrade: the socket fails
        // A second response is queued so a reconnect, if one were made, would reach the server and
        // raise the request count.
        server.enqueue(new MockResponse());
        WebSocketClient client = new WebSocketClient();
        client.connect();
        waitFor(() -> printed.toString().contains("WebSocket error"));
        client.close();
        // Gives any delayed reconnect 6 s of looper time plus real time to reach the server before
        // the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Thread.sleep(500);
        assertEquals(1, server.getRequestCount());
    }
}
