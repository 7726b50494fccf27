/*
 * Stand-in for the ad server behind http://dev.adserver.example (an ad service, not rebuilt here):
 * a JDK HttpServer on a loopback port that answers the app's config request and serves the ad art.
 * start() points this JVM's HTTP proxy at it, so the app's own URLs reach it.
 */
package adserver;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syberel.ads.AlpSecurityUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdServer {
    private final HttpServer server;
    private final Properties settings = new Properties();
    public final AtomicInteger requests = new AtomicInteger();

    private AdServer() throws IOException {
        try (InputStream in = AdServer.class.getResourceAsStream("adserver.properties")) {
            settings.load(in);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/api.ashx", this::config);
        server.createContext("/files/", this::file);
        server.start();
    }

    public static AdServer start() throws IOException {
        AdServer adServer = new AdServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(adServer.server.getAddress().getPort()));
        return adServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** Decrypts the request's sig, then sends main_config encrypted for the asking device under a fresh key. */
    private void config(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        try {
            Uri request = Uri.parse(exchange.getRequestURI().toString());
            String sig = AlpSecurityUtil.decrypt(request.getQueryParameter("sig"), request.getQueryParameter("cmd"));
            String deviceId = Uri.parse("?" + sig).getQueryParameter("deviceId");
            JSONObject mainConfig = new JSONObject();
            for (String name : settings.stringPropertyNames())
                mainConfig.put(name, settings.getProperty(name));
            long key = new SecureRandom().nextLong();
            JSONObject answer = new JSONObject().put("key", key).put("recordResult", true)
                    .put("main_config", AlpSecurityUtil.encrypt(mainConfig.toString(), key + ":" + deviceId));
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 400, e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (InputStream in = AdServer.class.getResourceAsStream("files/" + path.substring(path.lastIndexOf('/') + 1))) {
            if (in == null)
                send(exchange, 404, new byte[0]);
            else
                send(exchange, 200, in.readAllBytes());
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
