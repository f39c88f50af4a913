// Stand-in for the app's backend server (which can't be had): answers the API from JSON files in a
// data folder and serves that folder's files (HLS playlist and segments, logos, APK) on 127.0.0.1,
// ports 8089 (API), 1935 (streams) and 80 when it can be bound.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int API_PORT = 8089;
    public static final int STREAM_PORT = 1935;
    /** redirect_private URLs carry no port. */
    public static final int HTTP_PORT = 80;

    private final Path mDataDir;
    private final List<HttpServer> mServers = new ArrayList<>();
    private final List<String> mRequests = Collections.synchronizedList(new ArrayList<>());
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stub-server");
        thread.setDaemon(true);
        return thread;
    });

    private StubServer(File dataDir) throws IOException {
        mDataDir = dataDir.toPath().toRealPath();
    }

    /** Serves dataDir on ports 8089 and 1935 (and 80 when possible) until stop(). */
    public static StubServer start(File dataDir) {
        StubServer server = null;
        try {
            server = new StubServer(dataDir);
            server.bind(API_PORT);
            server.bind(STREAM_PORT);
        } catch (IOException e) {
            if (server != null) {
                server.stop();
            }
            throw new UncheckedIOException(e);
        }
        try {
            server.bind(HTTP_PORT);
        } catch (IOException e) {
            System.out.println("StubServer: port " + HTTP_PORT + " not bound (" + e.getMessage() + ")");
        }
        return server;
    }

    public static void main(String[] args) {
        File dataDir = new File(args.length > 0 ? args[0] : "stubs/data");
        StubServer server = start(dataDir);
        System.out.println("StubServer: serving " + server.mDataDir + " on 127.0.0.1 ports " + API_PORT
                + ", " + STREAM_PORT + (server.mServers.size() > 2 ? ", " + HTTP_PORT : ""));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }

    public void stop() {
        for (HttpServer httpServer : mServers) {
            httpServer.stop(0);
        }
        mServers.clear();
        mExecutor.shutdownNow();
    }

    /** Paths requested so far (query left out), in order. */
    public List<String> requests() {
        synchronized (mRequests) {
            return new ArrayList<>(mRequests);
        }
    }

    private void bind(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.createContext("/", this::handle);
        httpServer.setExecutor(mExecutor);
        httpServer.start();
        mServers.add(httpServer);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
            System.out.println(exchange.getRequestMethod() + " " + path + " from " + caller);
            mRequests.add(path);

            if (path.equals("/api/device_ip")) {
                send(exchange, 200, "application/json; charset=utf-8",
                        ("{\"device_ip\": \"" + caller + "\"}").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                sendFile(exchange, path.substring("/api/".length()) + ".json");
            } else if (path.startsWith("/redirect/")) {
                // e.g. /redirect/live/ch1 → /live/ch1/playlist.m3u8 on the same host and port
                String target = path.substring("/redirect".length()) + "/playlist.m3u8";
                String host = exchange.getRequestHeaders().getFirst("Host");
                exchange.getResponseHeaders().set("Location", "http://" + host + target);
                exchange.sendResponseHeaders(302, -1);
            } else {
                sendFile(exchange, path.substring(1));
            }
        } finally {
            exchange.close();
        }
    }

    private void sendFile(HttpExchange exchange, String relativePath) throws IOException {
        Path file = mDataDir.resolve(relativePath).normalize();
        if (!file.startsWith(mDataDir) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain; charset=utf-8",
                    "Not found\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (name.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";
        } else if (name.endsWith(".ts")) {
            return "video/mp2t";
        } else if (name.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
