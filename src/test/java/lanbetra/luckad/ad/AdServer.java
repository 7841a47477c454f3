/*
 * Runs a loopback HTTP server that records every POST as "path?query body" and answers other
 * requests from files under stubs/adserver, where a .redirect file turns the request into a 302.
 * It publishes its address in the luckad.server system property from construction until stop,
 * which is how the ad layer under test is pointed at it.
 */
package lanbetra.luckad.ad;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves the ad host's stand-in files (stubs/adserver) on loopback and keeps the posts it gets;
 * sets "luckad.server" so the app's ad layer talks to it.
 */
public final class AdServer {

    private static final File ROOT = new File("stubs/adserver");

    private final HttpServer server;

    /** "path?query body" of each post, oldest first. */
    public final List<String> posts = Collections.synchronizedList(new ArrayList<String>());

    public AdServer() throws Exception {
        // Port 0 lets the system pick a free port, which base() then reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("luckad.server", base());
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        System.clearProperty("luckad.server");
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if ("POST".equals(exchange.getRequestMethod())) {
            // A POST without a query records the word null after the question mark.
            posts.add(path + "?" + exchange.getRequestURI().getQuery() + " " + read(exchange.getRequestBody()));
            exchange.sendResponseHeaders(200, -1);
        } else if (new File(ROOT, path + ".redirect").isFile()) {
            String location = new String(Files.readAllBytes(new File(ROOT, path + ".redirect").toPath()), StandardCharsets.UTF_8);
            // The file's fixed external prefix is swapped for this server's base, so the redirect
            // leads back here.
            exchange.getResponseHeaders().add("Location", location.replace("https://cdn.example/", base()));
            exchange.sendResponseHeaders(302, -1);
        } else if (new File(ROOT, path).isFile()) {
            byte[] body = Files.readAllBytes(new File(ROOT, path).toPath());
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }
}
