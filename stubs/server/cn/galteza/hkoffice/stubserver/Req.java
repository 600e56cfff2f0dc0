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
    /** uploaded files of a multipart body: part name -> files in order */
    private final Map<String, List<Upload>> files = new LinkedHashMap<>();

    /** One uploaded file of a multipart request. */
    public static final class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    static Req read(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            req.parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            req.parseMultipart(readAll(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9));
        }
        return req;
    }

    /** First value, or null. */
    public String get(String key) {
        List<String> values = params.get(key);
        return values == null ? null : values.get(0);
    }

    /** The page a list screen asks for: page {@code page} (from 1) of {@code pageNum} items (default 20). */
    <T> List<T> page(List<T> all) {
        int page = Math.max(1, intOf("page", 1));
        int size = Math.max(1, intOf("pageNum", 20));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private int intOf(String key, int otherwise) {
        try {
            return Integer.parseInt(get(key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Every value of a repeated key (empty when absent). */
    public List<String> all(String key) {
        List<String> values = params.get(key);
        return values == null ? Collections.<String>emptyList() : values;
    }

    /** Every file uploaded under this part name (empty when none). */
    public List<Upload> files(String key) {
        List<Upload> values = files.get(key);
        return values == null ? Collections.<Upload>emptyList() : values;
    }

    /** multipart/form-data: plain parts become parameters, parts with a filename become uploads. */
    private void parseMultipart(byte[] body, String boundary) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String name = headerValue(headers, "name");
                String filename = headerValue(headers, "filename");
                if (name != null && filename != null) {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(filename, content));
                } else if (name != null) {
                    params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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
