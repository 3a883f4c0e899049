/*
 * Stand-in for the app's API server, not the real one: a small HTTP server on this machine's
 * loopback that answers from a data folder. A GET of path P is answered by
 *   P.json   (a JSON file; "{{base}}" in it becomes this server's base URL, so the data can name
 *            downloads on this server),
 *   P        (any other file, sent as it is), or
 *   P minus ".zip", when that is a folder: the folder zipped on the fly (the H5 bundle).
 * Anything else is a 404. The app's API lives under "app-api/essential/" (see RetrofitManager).
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {

    private final File root;
    private final HttpServer server;

    public ApiServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** This server's base URL, ending with a slash. */
    public String base() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** The app's API base URL on this server. */
    public String apiUrl() {
        return base() + "app-api/essential/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^/+", "");
        File json = new File(root, path + ".json");
        File file = new File(root, path);
        File folder = new File(root, path.replaceFirst("\\.zip$", ""));
        byte[] body;
        String type;
        if (path.contains("..")) {
            body = null;
            type = null;
        } else if (json.isFile()) {
            body = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)
                    .replace("{{base}}", base()).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            type = "application/octet-stream";
        } else if (path.endsWith(".zip") && folder.isDirectory()) {
            body = zip(folder);
            type = "application/zip";
        } else {
            body = null;
            type = null;
        }
        System.out.println("[server] GET /" + path + " -> " + (body == null ? 404 : 200));
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            add(zip, folder, "");
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                add(zip, child, prefix + child.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + child.getName()));
                zip.write(Files.readAllBytes(child.toPath()));
                zip.closeEntry();
            }
        }
    }
}
