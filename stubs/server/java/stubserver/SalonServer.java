/*
 * Stand-in for the salon server: a small HTTP server on 127.0.0.1 (default port 8765) that serves
 * every endpoint the app calls, from in-memory data seeded from stubs/server/data.json (see
 * SalonData). Every path accepts GET or POST; parameters come from the query string, a form body
 * (application/x-www-form-urlencoded, UTF-8) or a JSON body; the session token from header "token".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/** The salon server stand-in: starts the HTTP server and hands each request to the data. */
public final class SalonServer {

    /** Port used by main (without argument) and by ensureStarted. */
    public static final int DEFAULT_PORT = 8765;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer server;
    private static volatile SalonData data;

    private SalonServer() {
    }

    /** Starts the server on the given port (default 8765) and keeps running until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Salon server stand-in listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /**
     * Starts the server on 127.0.0.1:port, once per JVM, and returns when it is listening. Its
     * threads are daemon threads, so a test JVM can exit while it runs.
     */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        if (data == null) {
            reset();
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", SalonServer::handle);
        // The dispatcher thread inherits the daemon flag of the thread that starts it.
        Thread starter = new Thread(s::start, "salon-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = s;
    }

    /**
     * Starts the server on the port in system property "salon.port" (the app's setting reads the
     * same), or the default one, unless this JVM already started it (for tests).
     */
    public static synchronized void ensureStarted() {
        try {
            start(Integer.getInteger("salon.port", DEFAULT_PORT));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reloads the seed data (file stubs/server/data.json in the working directory, or the path in
     * system property "salon.data"), dropping sessions, registrations and everything stored since.
     */
    public static synchronized void reset() {
        try {
            data = new SalonData(Path.of(System.getProperty("salon.data", "stubs/server/data.json")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The device id (uniqueAddress) registered with the push token, or null (for tests). */
    public static String pushDevice(String token) {
        return data.pushDevice(token);
    }

    /** Answers one request: parses its parameters, asks the data, writes the JSON reply. */
    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement out;
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> params = new HashMap<>();
            parseForm(uri.getRawQuery(), params);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") || body.startsWith("{")) {
                if (!body.isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } else {
                parseForm(body, params);
            }
            String path = uri.getPath().replaceAll("^/+|/+$", "");
            out = data.answer(path, params, ex.getRequestHeaders().getFirst("token"));
            if (out == null) {
                code = 404;
                out = message(false, "Not found: /" + path);
            }
        } catch (Exception e) {
            code = 500;
            out = message(false, "Server error: " + e);
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Adds the pairs of a URL-encoded (UTF-8) query or form body to params. */
    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** {"status": status, "message": message}. */
    static JsonObject message(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }
}
