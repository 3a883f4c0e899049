/*
 * Keeps one OkHttp WebSocket to the URL that the dh.socket.url setting gives (the given wss URL by
 * default), sends a JSON ping every 20 seconds while it is open, and calls connect again 5 seconds after onFailure or onClosed runs;
 * close first drops a reconnect still pending from an earlier failure, so closing an open socket
 * always reconnects through onClosed.
 * Listener callbacks start or stop the heartbeat and schedule reconnects. The repeating ping and
 * the delayed reconnect are posted to a Handler on the main looper, and the socket and pingTask
 * fields tie these pieces together.
 */
package com.brarolia.dh.service;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketClient {

    private final String url = System.getProperty("dh.socket.url", "wss://ws.server.example/wss");
    private final long pingIntervalMs = 20_000; // 心跳间隔 20 秒
    private OkHttpClient client;
    private WebSocket socket;
    /**
     * Bound to the main looper, so heartbeat and reconnect runnables run on the main thread
     * whatever thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private volatile Runnable pingTask;

    public WebSocketClient() {
        client = new OkHttpClient();
    }

    public void connect() {
        Request request = new Request.Builder()
                .url(url)
                .build();

        // Each call builds a new socket and overwrites this field, so send always targets the
        // newest one.
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                System.out.println("WebSocket connection opened");
                startHeartbeat(); // 连接成功后开始心跳
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                System.out.println("Received from WebSocket: " + text);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                System.out.println("WebSocket connection closed: " + reason);
                scheduleReconnect(); // 启动重连逻辑
                stopHeartbeat(); // 停止心跳
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                System.err.println("WebSocket error: " + t.getMessage());
                scheduleReconnect(); // 启动重连逻辑
            }
        });
    }

    public void send(String message) {
        // Messages sent before connect has assigned a socket are dropped without error.
        if (socket != null) {
            socket.send(message);
        }
    }

    public void close() {
        handler.removeCallbacksAndMessages(null); // 取消失败后已排期的重连
        if (socket != null) {
            socket.close(1000, "Closing connection");
        }
        stopHeartbeat();
    }

    private void startHeartbeat() {
        pingTask = new Runnable() {
            @Override
            public void run() {
                if (socket != null) {
                    send("{\"type\": \"ping\"}");
                }
                // Reposts itself only while it is still the stored pingTask, so a stopHeartbeat on
                // another thread during this run still ends the loop; the first run happens at
                // once via post, later ones every 20000 ms.
                if (pingTask == this) {
                    handler.postDelayed(this, pingIntervalMs);
                }
            }
        };
        handler.post(pingTask);
    }

    private void stopHeartbeat() {

        if (pingTask != null) {
            handler.removeCallbacks(pingTask);
            pingTask = null;
        }
    }

    /**
     * Stopping the heartbeat first keeps pings from running during the 5000 ms wait before connect
     * is called again.
     */
    private void scheduleReconnect() {
        stopHeartbeat();
        handler.postDelayed(this::reconnect, 5000); // 5秒后尝试重新连接
    }

    private void reconnect() {
        connect();
    }
}
