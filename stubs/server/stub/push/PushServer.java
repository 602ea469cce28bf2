/*
 * Stand-in for the app's push servers (LoginActivity: https://push.app.example:4002/washer,
 * BackService: https://socketio.server.example:4002/user), which are not ours and cannot be reached.
 * A socket.io server (netty-socketio, which speaks to the app's socket.io-client 1.0.0) over TLS on
 * 127.0.0.1:4002 with both namespaces, with the backend stand-in's certificate. A client sends
 * "login" with {uid, token} (the app sends it as a JSON string); the token is checked against the
 * backend stand-in and the client is kept for that worker. send(...) gives a worker's clients a
 * "message" event {eject, class, data: {title, content, type, id}} and waits for their ack. A
 * person makes it send one through the backend stand-in's /push path (see README).
 */
package stub.push;

import com.corundumstudio.socketio.AckCallback;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

public class PushServer implements BackendServer.Pusher {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 4002;
    /** The namespace of LoginActivity's connection. */
    public static final String WASHER = "/washer";
    /** The namespace of BackService's connection. */
    public static final String USER = "/user";
    private static final int ACK_SECONDS = 5;
    private static final Gson GSON = new Gson();

    private final BackendServer backend;
    private final SocketIOServer server;
    /** Each logged-in client: its namespace, uid and token. */
    private final Map<SocketIOClient, String[]> logins = new ConcurrentHashMap<>();

    public PushServer(BackendServer backend) {
        this.backend = backend;
        Configuration config = new Configuration();
        config.setHostname(HOST);
        config.setPort(PORT);
        config.setBossThreads(1);
        config.setWorkerThreads(1);
        config.getSocketConfig().setReuseAddress(true);
        config.setKeyStoreFormat("PKCS12");
        config.setKeyStore(PushServer.class.getResourceAsStream(BackendServer.KEYSTORE));
        config.setKeyStorePassword(BackendServer.KEYSTORE_PASSWORD);
        server = new SocketIOServer(config);
        for (String name : new String[]{WASHER, USER}) {
            SocketIONamespace namespace = server.addNamespace(name);
            namespace.addEventListener("login", Object.class, (client, data, ack) -> login(name, client, data));
            namespace.addDisconnectListener(logins::remove);
        }
    }

    /** Starts a push server that checks tokens with the backend and takes its /push path. */
    public static PushServer startServer(BackendServer backend) {
        PushServer push = new PushServer(backend);
        push.server.start();
        backend.pushWith(push);
        return push;
    }

    /** Starts the backend stand-in and the push stand-in with it. */
    public static PushServer startServers() throws java.io.IOException {
        return startServer(BackendServer.startServer());
    }

    public BackendServer backend() {
        return backend;
    }

    /** Forgets every login (the clients stay connected). */
    public void reset() {
        logins.clear();
    }

    public void stop() {
        server.stop();
    }

    private void login(String namespace, SocketIOClient client, Object data) {
        try {
            JsonObject fields = new JsonParser().parse(data instanceof String ? (String) data : GSON.toJson(data))
                    .getAsJsonObject();
            String uid = fields.get("uid").getAsString();
            String token = fields.get("token").getAsString();
            if (backend.tokenValid(uid, token)) {
                logins.put(client, new String[]{namespace, uid, token});
            }
        } catch (RuntimeException e) {
            // not a {uid, token} object: the client stays unknown
        }
    }

    /** The clients logged in as the worker with a token still valid, on one namespace or (null) both. */
    private List<SocketIOClient> clients(String namespace, String uid) {
        List<SocketIOClient> clients = new ArrayList<>();
        for (Map.Entry<SocketIOClient, String[]> e : logins.entrySet()) {
            String[] login = e.getValue();
            if ((namespace == null || namespace.equals(login[0])) && login[1].equals(uid)
                    && backend.tokenValid(uid, login[2]) && e.getKey().isChannelOpen()) {
                clients.add(e.getKey());
            }
        }
        return clients;
    }

    /** Whether a client is logged in as the worker on the namespace (null: on either). */
    public boolean loggedIn(String namespace, String uid) {
        return !clients(namespace, uid).isEmpty();
    }

    /** The payload of a "message" event. */
    public static Map<String, Object> message(String eject, String clazz, String title, String content,
                                              String type, String id) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", title);
        data.put("content", content);
        data.put("type", type);
        data.put("id", id);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("eject", eject);
        message.put("class", clazz);
        message.put("data", data);
        return message;
    }

    /**
     * Sends the message as a "message" event (with an ack) to each client logged in as the worker on
     * the namespace (null: on both). True when one of them acked it within 5 seconds.
     */
    public boolean send(String namespace, String uid, Map<String, Object> message) {
        List<SocketIOClient> clients = clients(namespace, uid);
        CountDownLatch acked = new CountDownLatch(1);
        for (SocketIOClient client : clients) {
            client.sendEvent("message", new AckCallback<Object>(Object.class) {
                @Override
                public void onSuccess(Object result) {
                    acked.countDown();
                }
            }, message);
        }
        try {
            return !clients.isEmpty() && acked.await(ACK_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** A message from the backend's /push path: fields uid, ns, eject, class, title, content, type, id. */
    @Override
    public String push(Map<String, String> fields) {
        String ns = fields.get("ns");
        String uid = fields.getOrDefault("uid", "");
        boolean acked = send(ns == null || ns.isEmpty() ? null : "/" + ns.replace("/", ""), uid, message(fields.getOrDefault("eject", ""),
                fields.getOrDefault("class", ""), fields.getOrDefault("title", ""), fields.getOrDefault("content", ""),
                fields.getOrDefault("type", ""), fields.getOrDefault("id", "")));
        return acked ? "delivered to " + uid : "not delivered: no client logged in as " + uid + " acked it";
    }
}
