package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the shop's IM server of the rescue chat (shop.im.imServer), which cannot be had:
 * a Socket.IO 1.x server (netty-socketio) on this machine. A client connects with the query
 * id=&lt;user id&gt;&amp;role=rescueder|rescuer&amp;scene=rescue; a message it emits on
 * /v1/rescue/new-message-from-rescueder (the car owner) or /v1/rescue/new-message-from-rescuer
 * ({chat_type, from{id,name,head}, to{id}, payload{body}}) is stamped with a timestamp and the
 * id its connection was opened with (from.id), relayed on /v1/rescue/new-message to the clients
 * of to.id, and echoed once to the connection that sent it.
 * Every message relayed is kept in {@link #relayed}.
 * Needs com.corundumstudio.socketio:netty-socketio:1.7.19 (test scope).
 */
public class RescueImServer {

    public static final String FROM_OWNER = "/v1/rescue/new-message-from-rescueder";
    public static final String FROM_RESCUER = "/v1/rescue/new-message-from-rescuer";
    public static final String NEW_MESSAGE = "/v1/rescue/new-message";

    private final Store store;
    private SocketIOServer server;
    private int port;
    /** the messages relayed so far, as sent on to the recipient */
    public final List<Map<String, Object>> relayed = new CopyOnWriteArrayList<>();

    public RescueImServer(Store store) {
        this.store = store;
    }

    /** Starts on a free port and sets every shop's im.imServer to this server. */
    public void start() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            String id = client.getHandshakeData().getSingleUrlParam("id");
            client.joinRoom(room(id == null ? "" : id));
        });
        server.addEventListener(FROM_OWNER, Map.class, (client, data, ack) -> relay(client, data));
        server.addEventListener(FROM_RESCUER, Map.class, (client, data, ack) -> relay(client, data));
        server.start();
        synchronized (store) {
            for (JsonObject shop : store.shops.values()) {
                shop.add("im", Json.obj("imServer", url()));
            }
        }
    }

    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    private static String room(String userId) {
        return "user:" + userId;
    }

    @SuppressWarnings("unchecked")
    private void relay(SocketIOClient client, Map<?, ?> data) {
        Map<String, Object> message = new LinkedHashMap<>((Map<String, Object>) data);
        message.put("timestamp", String.valueOf(System.currentTimeMillis()));
        Object to = message.get("to");
        String toId = to instanceof Map ? String.valueOf(((Map<?, ?>) to).get("id")) : "";
        Object from = message.get("from");
        Map<String, Object> sender = from instanceof Map ? new LinkedHashMap<>((Map<String, Object>) from) : new LinkedHashMap<>();
        String id = client.getHandshakeData().getSingleUrlParam("id");
        if (id != null) {
            sender.put("id", id);
        }
        message.put("from", sender);
        relayed.add(message);
        server.getRoomOperations(room(toId)).sendEvent(NEW_MESSAGE, message);
        if (!client.getAllRooms().contains(room(toId))) {
            client.sendEvent(NEW_MESSAGE, message);
        }
    }

    public static void main(String[] args) throws Exception {
        Store store = new Store();
        RescueImServer s = new RescueImServer(store);
        s.start();
        System.out.println("rescue IM stand-in on " + s.url());
    }
}
