/*
 * Stand-in for the app's backend (ApiConstants.RELEASE_URL, host api.example), which is not ours
 * and cannot be reached. A small HTTP server (NanoHTTPD): the API over TLS on 127.0.0.1:443 for the
 * app's https calls, with the stand-in certificate stubs/data/stub-tls.p12 (password "stubpass",
 * for the stand-in host names; the tests trust it), and plain http on 127.0.0.1:80 for the files,
 * the web pages and /push. It opens the encrypted request envelope, keeps its state in memory
 * seeded from stubs/data/backend.json and each area's data file beside it, and answers
 * BaseRespose JSON {code, msg, data}. Each area of the app registers its endpoints by name; every
 * endpoint reads or changes the state from the request it gets. Files uploaded through getpoho
 * are kept and served back at the URL that call returns; files under stubs/data/files are served
 * at /files/NAME. The web pages the app opens are served as HTML: a notice at
 * /Content/newsDetails/ID from its "html", and the privacy terms at /user/index/privacy.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;

public class BackendServer extends NanoHTTPD {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 80;
    /** The port of the app's https calls. */
    public static final int TLS_PORT = 443;
    /** The stand-in certificate's keystore, on the test classpath, and its password. */
    public static final String KEYSTORE = "/stub-tls.p12";
    public static final String KEYSTORE_PASSWORD = "stubpass";
    /** Where uploads are served; the app's hosts file maps this name to this machine. */
    public static final String BASE_URL = "http://api.example";

    /** One request to an endpoint. */
    public static class Call {
        /** The request fields: the opened envelope, or the form and query fields. */
        public final JsonObject fields;
        /** The logged-in worker, or null for calls made before login. */
        public final JsonObject user;
        /** The uploaded "file" part and its name, or null. */
        public final byte[] file;
        public final String fileName;

        Call(JsonObject fields, JsonObject user, byte[] file, String fileName) {
            this.fields = fields;
            this.user = user;
            this.file = file;
            this.fileName = fileName;
        }

        /** A request field as text, or "" when it was not sent. */
        public String text(String name) {
            JsonElement e = fields.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public JsonObject requireUser() throws Refusal {
            if (user == null) {
                throw new Refusal("请重新登录");
            }
            return user;
        }
    }

    /** A refusal, answered with code "300" and the message. */
    public static class Refusal extends Exception {
        public Refusal(String msg) {
            super(msg);
        }
    }

    public interface Endpoint {
        /** The data of the answer (may be null). */
        Object handle(Call call) throws Refusal;
    }

    /** The push stand-in, which sends what a person asks for at /push; answers what to tell them. */
    public interface Pusher {
        String push(Map<String, String> fields);
    }

    private static final Gson GSON = new Gson();
    private static final Pattern NOTICE_PAGE = Pattern.compile("/Content/newsDetails/?(\\w+)");

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> plainEndpoints = new HashMap<>();
    private final PrivateKey serverKey;
    private final Map<String, PrivateKey> userKeys = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> seeds = new ArrayList<>();
    private JsonObject state;
    private int ids;
    private volatile Pusher pusher;

    public BackendServer() throws IOException {
        super(HOST, PORT);
        try {
            serverKey = Envelope.privateKey(resource("/server_private_key.txt"));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        reset();
        Accounts.register(this);
        Orders.register(this);
        Materials.register(this);
        Profile.register(this);
        Wallet.register(this);
        Notices.register(this);
        Passwords.register(this);
    }

    /** Starts a server with every area's endpoints. */
    public static BackendServer startServer() throws IOException {
        BackendServer server = new BackendServer();
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        NanoHTTPD tls = new NanoHTTPD(HOST, TLS_PORT) {
            @Override
            public Response serve(IHTTPSession session) {
                return server.handle(session);
            }
        };
        tls.makeSecure(NanoHTTPD.makeSSLSocketFactory(KEYSTORE, KEYSTORE_PASSWORD.toCharArray()), null);
        tls.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return server;
    }

    /** Seeds the state again from the data files, forgetting logins and uploads. */
    public synchronized void reset() {
        state = new JsonParser().parse(resource("/backend.json")).getAsJsonObject();
        for (String seed : seeds) {
            merge(seed);
        }
        userKeys.clear();
        tokens.clear();
        uploads.clear();
        ids = 1000;
    }

    /** Adds the tables of an area's data file (under stubs/data) to the state, now and at each reset. */
    public synchronized void seed(String resource) {
        seeds.add(resource);
        merge(resource);
    }

    private void merge(String resource) {
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(resource(resource)).getAsJsonObject().entrySet()) {
            state.add(e.getKey(), e.getValue());
        }
    }

    /** Registers an endpoint reached with the encrypted envelope. */
    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Registers an endpoint reached with plain form fields (and uid/token when it needs a worker). */
    public void onPlain(String name, Endpoint endpoint) {
        plainEndpoints.put(name, endpoint);
    }

    public synchronized JsonObject state() {
        return state;
    }

    public synchronized JsonArray table(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The first row of a table whose field has the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement e = row.getAsJsonObject().get(field);
            if (e != null && !e.isJsonNull() && e.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized String nextId() {
        return String.valueOf(++ids);
    }

    /** Gives the worker a new token and RSA key pair; answers the token and the PEM public key. */
    synchronized String[] login(String uid) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            userKeys.put(uid, pair.getPrivate());
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(uid, token);
            String pem = "-----BEGIN PUBLIC KEY-----\n"
                    + Base64.getMimeEncoder().encodeToString(pair.getPublic().getEncoded())
                    + "\n-----END PUBLIC KEY-----";
            return new String[]{token, pem};
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands GET/POST /push?uid=..&eject=..&class=..&title=..&content=..&type=..&id=.. to the push stand-in. */
    public void pushWith(Pusher pusher) {
        this.pusher = pusher;
    }

    public synchronized boolean tokenValid(String uid, String token) {
        return token != null && token.equals(tokens.get(uid));
    }

    /** Keeps an uploaded file and answers the URL it is served at. */
    public synchronized String store(byte[] data, String name) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
        String path = "/uploads/" + nextId() + ext;
        uploads.put(path, data);
        return BASE_URL + path;
    }

    /** Plain http serves the pages, the files and /push; the API answers over TLS alone. */
    @Override
    public Response serve(IHTTPSession session) {
        if (session.getMethod() != Method.GET && !"/push".equals(session.getUri())) {
            return newFixedLengthResponse(Response.Status.FORBIDDEN, MIME_PLAINTEXT, "https only");
        }
        return handle(session);
    }

    private Response handle(IHTTPSession session) {
        String uri = session.getUri();
        if ("/push".equals(uri) && pusher != null) {
            return push(session);
        }
        if (session.getMethod() == Method.GET) {
            Response page = page(uri);
            return page != null ? page : file(uri);
        }
        String name = uri.substring(uri.lastIndexOf('/') + 1);
        try {
            Map<String, String> bodies = new HashMap<>();
            session.parseBody(bodies);
            String type = session.getHeaders().get("content-type");
            Call call;
            Endpoint endpoint;
            if (type != null && type.startsWith("application/json")) {
                endpoint = endpoints.get(name);
                call = envelopeCall(bodies.get("postData"));
            } else {
                endpoint = plainEndpoints.containsKey(name) ? plainEndpoints.get(name) : endpoints.get(name);
                call = plainCall(session, bodies);
            }
            if (endpoint == null) {
                return json(answer("404", "没有这个接口: " + name, null));
            }
            synchronized (this) {
                return json(answer("200", "成功", endpoint.handle(call)));
            }
        } catch (Refusal e) {
            return json(answer("300", e.getMessage(), null));
        } catch (IOException | ResponseException | GeneralSecurityException e) {
            return json(answer("300", "请求无效", null));
        }
    }

    private Response push(IHTTPSession session) {
        Map<String, String> fields = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST) {
                session.parseBody(new HashMap<>());
            }
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "bad request\n");
        }
        for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
            if (!e.getValue().isEmpty() && e.getValue().get(0) != null) {
                fields.put(e.getKey(), e.getValue().get(0));
            }
        }
        return newFixedLengthResponse(Response.Status.OK, "text/plain; charset=utf-8", pusher.push(fields) + "\n");
    }

    private Call envelopeCall(String body) throws GeneralSecurityException, Refusal {
        if (body == null) {
            throw new Refusal("请求无效");
        }
        Envelope envelope;
        synchronized (this) {
            envelope = Envelope.open(body, serverKey, userKeys::get);
        }
        JsonObject user = envelope.uid == null ? null : find("users", "uid", envelope.uid);
        return new Call(envelope.fields, user, null, null);
    }

    private Call plainCall(IHTTPSession session, Map<String, String> bodies) throws IOException {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
            if (!e.getValue().isEmpty() && e.getValue().get(0) != null) {
                fields.addProperty(e.getKey(), e.getValue().get(0));
            }
        }
        // NanoHTTPD keeps every multipart part that has its own content type (as OkHttp sends
        // text fields) in a temporary file.
        for (Map.Entry<String, String> e : bodies.entrySet()) {
            if (!e.getKey().equals("file") && !e.getKey().equals("postData")) {
                fields.addProperty(e.getKey(), new String(Files.readAllBytes(Paths.get(e.getValue())), StandardCharsets.UTF_8));
            }
        }
        byte[] file = bodies.containsKey("file") ? Files.readAllBytes(Paths.get(bodies.get("file"))) : null;
        Call plain = new Call(fields, null, null, null);
        String uid = plain.text("uid");
        JsonObject user = tokenValid(uid, plain.text("token")) ? find("users", "uid", uid) : null;
        return new Call(fields, user, file, plain.text("file"));
    }

    /** A notice's page (with or without a slash before its id) or the privacy terms; null for any other path. */
    private synchronized Response page(String uri) {
        Matcher notice = NOTICE_PAGE.matcher(uri);
        JsonElement html = null;
        if (notice.matches()) {
            JsonObject row = find("notices", "id", notice.group(1));
            html = row == null ? null : row.get("html");
        } else if ("/user/index/privacy".equals(uri)) {
            html = state().get("privacy");
        }
        return html == null ? null : newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", html.getAsString());
    }

    private synchronized Response file(String uri) {
        byte[] data = uploads.get(uri);
        if (data == null && uri.startsWith("/files/") && !uri.contains("..")) {
            InputStream in = BackendServer.class.getResourceAsStream(uri);
            if (in != null) {
                return newChunkedResponse(Response.Status.OK, mime(uri), in);
            }
        }
        if (data == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
        }
        return newFixedLengthResponse(Response.Status.OK, mime(uri), new ByteArrayInputStream(data), data.length);
    }

    private static String mime(String uri) {
        if (uri.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return uri.endsWith(".jpg") || uri.endsWith(".jpeg") ? "image/jpeg" : "image/png";
    }

    private static JsonObject answer(String code, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return answer;
    }

    private static Response json(JsonObject body) {
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", body.toString());
    }

    static String resource(String name) {
        InputStream in = BackendServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("missing " + name);
        }
        try (Scanner scanner = new Scanner(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** Starts the stand-in servers on their own, until the process is stopped. */
    public static void main(String[] args) throws Exception {
        stub.push.PushServer.startServers();
        System.out.println("backend stand-in on http://" + HOST + ":" + PORT + " and https://" + HOST + ":" + TLS_PORT);
        System.out.println("push stand-in on https://" + HOST + ":" + stub.push.PushServer.PORT + " (/washer, /user)");
        Thread.currentThread().join();
    }
}
