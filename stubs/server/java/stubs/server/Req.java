// Stand-in for the app's backend (the maker's server cannot be had): one parsed HTTP request.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The request as the handlers read it: the path, the query parameters, and the body fields merged
 * into one JSON object whatever the body kind (application/json, a url-encoded form or
 * multipart/form-data). Query parameters fill the fields the body does not carry. Uploaded files
 * of a multipart body are kept apart in {@link #files}.
 */
public final class Req {

    /** One uploaded file of a multipart body. */
    public static final class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final JsonObject body = new JsonObject();
    public final List<Upload> files = new ArrayList<>();
    public final String rawBody;
    /** The app's language, "ar" or "en", from its Accept-Language header ("" when none was sent). */
    public final String language;
    /** The bearer token without its "Bearer " prefix, or null when none was sent. */
    public final String token;
    /** Set by the server once the token is checked: 0 for a guest or no token. */
    public long userId;
    public boolean guest = true;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        String p = ex.getRequestURI().getRawPath();
        path = URLDecoder.decode(p, StandardCharsets.UTF_8);
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) parseForm(rawQuery, query);

        byte[] bytes = readAll(ex.getRequestBody());
        rawBody = new String(bytes, StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            parseMultipart(bytes, type);
        } else if (lower.contains("x-www-form-urlencoded")) {
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(rawBody, form);
            for (Map.Entry<String, String> e : form.entrySet()) body.addProperty(e.getKey(), e.getValue());
        } else if (!rawBody.trim().isEmpty()) {
            try {
                JsonElement parsed = JsonParser.parseString(rawBody);
                if (parsed.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                        body.add(e.getKey(), e.getValue());
                    }
                }
            } catch (RuntimeException notJson) {
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(rawBody, form);
                for (Map.Entry<String, String> e : form.entrySet()) body.addProperty(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!body.has(e.getKey())) body.addProperty(e.getKey(), e.getValue());
        }

        String accept = ex.getRequestHeaders().getFirst("Accept-Language");
        language = accept == null ? "" : accept.trim();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String t = null;
        if (auth != null) {
            t = auth.trim();
            // The app stores "<type> <token>" and may prefix it again, so every leading
            // "Bearer " is taken off.
            while (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
            if (t.isEmpty()) t = null;
        }
        token = t;
    }

    /** The field as text: "" when absent or JSON null; numbers and booleans as their text. */
    public String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsJsonPrimitive().getAsString();
        return e.toString();
    }

    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    /** The field as a long, or def when absent or not a number ("12" and 12 both read as 12). */
    public long num(String key, long def) {
        String s = str(key).trim();
        if (s.isEmpty()) return def;
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double dbl(String key, double def) {
        String s = str(key).trim();
        if (s.isEmpty()) return def;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public JsonElement el(String key) {
        return body.get(key);
    }

    /** The last path segment after the given prefix, e.g. "/bidding/add-lot-watchList/7" gives "7". */
    public String tail(String prefix) {
        if (path.length() <= prefix.length()) return "";
        String rest = path.substring(prefix.length());
        while (rest.startsWith("/")) rest = rest.substring(1);
        return rest;
    }

    public Upload file(String field) {
        for (Upload u : files) if (u.field.equals(field)) return u;
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] data, String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            // skip the CRLF after the delimiter
            if (start + 1 < data.length && data[start] == '\r' && data[start + 1] == '\n') start += 2;
            int next = indexOf(data, delim, start);
            if (next < 0) break;
            int end = next;
            // the part content ends with CRLF before the next delimiter
            if (end >= 2 && data[end - 2] == '\r' && data[end - 1] == '\n') end -= 2;
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                pos = next;
                continue;
            }
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            byte[] content = new byte[Math.max(0, end - contentStart)];
            System.arraycopy(data, contentStart, content, 0, content.length);
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : headers.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    fileName = headerParam(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.add(new Upload(name, fileName, partType, content));
                    body.add(name, new JsonPrimitive(fileName));
                } else {
                    body.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String param) {
        String lower = line.toLowerCase();
        int i = 0;
        while (true) {
            i = lower.indexOf(param + "=", i);
            if (i < 0) return null;
            // "name=" must not match inside "filename="
            char before = i == 0 ? ' ' : lower.charAt(i - 1);
            if (before == ' ' || before == ';') break;
            i += param.length();
        }
        int v = i + param.length() + 1;
        if (v < line.length() && line.charAt(v) == '"') {
            int close = line.indexOf('"', v + 1);
            return close < 0 ? line.substring(v + 1) : line.substring(v + 1, close);
        }
        int semi = line.indexOf(';', v);
        return (semi < 0 ? line.substring(v) : line.substring(v, semi)).trim();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
