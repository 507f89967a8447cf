// Stand-in for the app's backend: the HTTP side. NanoHTTPD serves on 127.0.0.1:8090,
// reads form and multipart posts itself, serves uploaded and seed files and the two web pages;
// the /mobile answers and the state live in Backend.
package stubserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    public static final int PORT = 8090;
    /** Host the app uses for its requests; uploaded and seed files are served back under it. */
    public static final String BASE_URL = "http://www.service.example:" + PORT;

    private static Http instance;
    private static Backend backend;
    private static Path uploadDir;

    /** The NanoHTTPD server; every request goes to StubServer.serve. */
    private static class Http extends NanoHTTPD {
        Http() { super("127.0.0.1", PORT); }

        @Override
        public Response serve(IHTTPSession session) { return StubServer.serve(session); }

        /** Plain fixed-length bodies, even when the client accepts gzip. */
        @Override
        protected boolean useGzipWhenAccepted(Response r) { return false; }
    }

    /** Starts the server once per JVM on a daemon thread; later calls do nothing. */
    public static synchronized void start() {
        if (instance != null) return;
        try {
            uploadDir = Files.createTempDirectory("stubserver-files");
            backend = new Backend(seedFile());
            Http s = new Http();
            s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            instance = s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on 127.0.0.1:" + PORT, e);
        }
    }

    /** Puts the state back to the seed (members, parts, works; no focuses, no sign-ups). */
    public static synchronized void reset() {
        start();
        backend.reset();
    }

    public static synchronized void stop() {
        if (instance != null) instance.stop();
        instance = null;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server listening on 127.0.0.1:" + PORT + " (seed " + seedFile() + ")");
        Thread.currentThread().join();
    }

    /** stubs/seed.json relative to the working directory, or -Dstubserver.seed=path. */
    static File seedFile() {
        return new File(System.getProperty("stubserver.seed", "stubs/seed.json"));
    }

    /** Saves an uploaded file and answers the URL it is served back at. */
    static String saveUpload(Upload u) {
        String name = u.fileName == null ? "" : u.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 && name.length() - dot <= 6 ? name.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "";
        String stored = UUID.randomUUID().toString().replace("-", "") + ext;
        try {
            Files.write(uploadDir.resolve(stored), u.data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return BASE_URL + "/files/" + stored;
    }

    static Response serve(IHTTPSession session) {
        String uri = session.getUri();
        try {
            Request req = parse(session);
            if (uri.startsWith("/mobile/") || uri.equals("/")) {
                String json;
                synchronized (backend) {
                    json = backend.handle(uri.equals("/") ? "/" : uri.substring("/mobile/".length()), req);
                }
                return bytes(Response.Status.OK, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
            if (uri.startsWith("/files/")) return file(uri.substring("/files/".length()));
            if (uri.equals("/web/zixun") || uri.equals("/web/design")) {
                String html;
                synchronized (backend) {
                    html = uri.endsWith("zixun") ? backend.articlePage(req) : backend.designPage(req);
                }
                Response.Status st = html.startsWith("<!--404-->") ? Response.Status.NOT_FOUND : Response.Status.OK;
                html = html.replace("<!--404-->", "");
                return bytes(st, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
            return bytes(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            String json = Backend.fail("服务器内部错误: " + e);
            return bytes(Response.Status.OK, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Response bytes(Response.Status st, String mime, byte[] b) {
        return NanoHTTPD.newFixedLengthResponse(st, mime, new java.io.ByteArrayInputStream(b), b.length);
    }

    private static Response file(String name) throws IOException {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return bytes(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "not found".getBytes(StandardCharsets.UTF_8));
        }
        File f = uploadDir.resolve(name).toFile();
        if (!f.isFile()) f = new File(seedFile().getAbsoluteFile().getParentFile(), "files/" + name);
        if (!f.isFile()) return bytes(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "not found".getBytes(StandardCharsets.UTF_8));
        String mime = NanoHTTPD.getMimeTypeForFile(name);
        return bytes(Response.Status.OK, mime == null ? "application/octet-stream" : mime, Files.readAllBytes(f.toPath()));
    }

    // ---- request parsing: query string, url-encoded body, multipart body (UTF-8 text parts) ----

    /** One uploaded file of a multipart post. */
    static class Upload {
        final String fileName;
        final byte[] data;
        Upload(String fileName, byte[] data) { this.fileName = fileName; this.data = data; }
    }

    /** The params of one request: text values and uploaded files, each by part name. */
    static class Request {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, List<Upload>> files = new LinkedHashMap<>();

        void add(String name, String value) { params.computeIfAbsent(name, k -> new ArrayList<>()).add(value); }

        /** The first value of a param, trimmed, or null when absent. */
        String get(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() || v.get(0) == null ? null : v.get(0).trim();
        }

        /** Files put under name, under name plus an index (name0, name1, name[0]) or name[]. */
        List<Upload> files(String name) {
            List<Upload> out = new ArrayList<>();
            String re = java.util.regex.Pattern.quote(name) + "(\\d*|\\[\\d*\\])";
            for (Map.Entry<String, List<Upload>> e : files.entrySet()) {
                if (e.getKey().matches(re)) out.addAll(e.getValue());
            }
            return out;
        }
    }

    private static Request parse(IHTTPSession session) throws IOException {
        Request req = new Request();
        decodeForm(req, session.getQueryParameterString());
        if (session.getMethod() != Method.POST && session.getMethod() != Method.PUT) return req;
        Map<String, String> headers = session.getHeaders();
        long len = headers.containsKey("content-length") ? Long.parseLong(headers.get("content-length").trim()) : 0;
        byte[] body = readBody(session.getInputStream(), len);
        String type = headers.getOrDefault("content-type", "");
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            decodeMultipart(req, body, boundary(type));
        } else {
            decodeForm(req, new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    private static byte[] readBody(InputStream in, long len) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        long left = len;
        while (left > 0) {
            int n = in.read(buf, 0, (int) Math.min(buf.length, left));
            if (n < 0) break;
            out.write(buf, 0, n);
            left -= n;
        }
        return out.toByteArray();
    }

    private static void decodeForm(Request req, String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            req.add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    private static void decodeMultipart(Request req, byte[] body, String boundary) {
        if (boundary.isEmpty()) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = null, fileName = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                }
            }
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next);
            if (name != null) {
                if (fileName != null) req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(fileName, data));
                else req.add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    /** The value of name="..." in a Content-Disposition line (not matching inside filename=). */
    private static String attr(String line, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
