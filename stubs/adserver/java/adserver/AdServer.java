/*
 * Stand-in for the ad server behind https://dev.adserver.example (an ad service, not rebuilt here):
 * a JDK HttpsServer on a loopback port that answers the app's config request and serves the ad art.
 * start() gives it a certificate for that host made by the JDK's keytool, has this JVM trust that certificate,
 * and points the JVM's HTTPS proxy at a loopback tunnel to it, so the app's own URLs reach it.
 */
package adserver;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.syberel.ads.AlpSecurityUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class AdServer {
    private static final String HOST = "dev.adserver.example";
    private static final String PASSWORD = "adserver";
    private final HttpsServer server;
    private final ServerSocket tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
    private final Properties settings = new Properties();
    public final AtomicInteger requests = new AtomicInteger();

    private AdServer(SSLContext tls) throws IOException {
        try (InputStream in = AdServer.class.getResourceAsStream("adserver.properties")) {
            settings.load(in);
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/api/api.ashx", this::config);
        server.createContext("/files/", this::file);
        server.start();
        new Thread(this::tunnel).start();
    }

    public static AdServer start() throws Exception {
        SSLContext tls = tls();
        AdServer adServer = new AdServer(tls);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(adServer.tunnel.getLocalPort()));
        return adServer;
    }

    public void stop() throws IOException {
        tunnel.close();
        server.stop(0);
    }

    /** A fresh key and self-signed certificate for HOST; the context serves it and trusts it. */
    private static SSLContext tls() throws Exception {
        File store = File.createTempFile("adserver", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storepass", PASSWORD, "-keyalg", "EC",
                "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST).redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0)
            throw new IOException("keytool: " + output);
        KeyStore keyStore = KeyStore.getInstance(store, PASSWORD.toCharArray());
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return tls;
    }

    private void tunnel() {
        try {
            while (true) {
                Socket client = tunnel.accept();
                new Thread(() -> connect(client)).start();
            }
        } catch (IOException closed) {
            // stop() closed the tunnel
        }
    }

    /** Reads a CONNECT request up to its empty line, answers it, then passes the bytes both ways to the server. */
    private void connect(Socket client) {
        try {
            InputStream in = client.getInputStream();
            for (int c, matched = 0; matched < 4 && (c = in.read()) >= 0; )
                matched = c == "\r\n\r\n".charAt(matched) ? matched + 1 : c == '\r' ? 1 : 0;
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
            new Thread(() -> pipe(target, client)).start();
            pipe(client, target);
        } catch (IOException closed) {
            // the client went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException closed) {
            // the other way closed both sockets
        }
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
