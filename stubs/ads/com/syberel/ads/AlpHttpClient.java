/* Stand-in for the ads SDK (not available): a plain HTTP GET. */
package com.syberel.ads;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AlpHttpClient {
    private byte[] body = null;

    public AlpHttpClient get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            body = in.readAllBytes();
        }
        return this;
    }

    public String asString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
