package cn.galteza.hkoffice.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A request's parameters: the query string and a url-encoded form body; a key may repeat. */
public class Req {

    private final Map<String, List<String>> params = new LinkedHashMap<>();

    static Req read(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            req.parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        }
        return req;
    }

    /** First value, or null. */
    public String get(String key) {
        List<String> values = params.get(key);
        return values == null ? null : values.get(0);
    }

    /** Every value of a repeated key (empty when absent). */
    public List<String> all(String key) {
        List<String> values = params.get(key);
        return values == null ? Collections.<String>emptyList() : values;
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
