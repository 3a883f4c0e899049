package com.brarolia.dh;

import static com.brarolia.dh.TestApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarolia.dh.service.WebSocketClient;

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

    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Test
    public void connectPingsSendsReceivesAndReconnectsAfterAClose() throws Exception {
        MockWebServer server = new MockWebServer();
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
        server.enqueue(new MockResponse().withWebSocketUpgrade(serverSide));
        server.enqueue(new MockResponse().withWebSocketUpgrade(serverSide));
        server.start();
        System.setProperty("dh.socket.url", "ws://" + server.getHostName() + ":" + server.getPort() + "/wss");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            WebSocketClient client = new WebSocketClient();
            client.connect();
            waitFor(() -> heard.contains("{\"type\": \"ping\"}"));
            client.send("hello");
            waitFor(() -> heard.contains("hello") && printed.toString().contains("Received from WebSocket: welcome"));

            client.close();
            waitFor(() -> printed.toString().contains("WebSocket connection closed"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            waitFor(() -> server.getRequestCount() == 2 && heard.lastIndexOf("open") > heard.indexOf("hello"));
            assertEquals(1, heard.stream().filter("hello"::equals).count());
        } finally {
            System.setOut(out);
            System.clearProperty("dh.socket.url");
            server.shutdown();
        }
    }
}
