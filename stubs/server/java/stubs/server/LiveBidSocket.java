// Stand-in of the live-bid socket (the maker's Laravel Echo socket.io server cannot be had): it
// pushes placed bids to the lot pages that are open. Used by tests (StandInServer.socketUrl).
package stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;

/**
 * A socket.io server (netty-socketio, Engine.IO v4) on 127.0.0.1, started when its root is first
 * asked for (StandInServer.socketUrl), at the path the app connects to,
 * "/websocket/socket.io"; the app reads its root from the System property "mzad.socket.url".
 * Like a Laravel Echo server it takes "subscribe"/"unsubscribe" {channel, auth} emits (the
 * channel is a lot id) and, when /bidding/add-bid places a bid, sends "add.bid" to that lot's
 * channel with the lot id and {status, message, data: BidDetail + bids (newest first)}, the
 * shape BidEchoListener parses.
 */
final class LiveBidSocket extends ApiBase {

    private SocketIOServer io;

    LiveBidSocket(Store store) {
        super(store);
    }

    /** Starts the socket on a free port the first time its root is asked for. */
    private synchronized SocketIOServer io() {
        if (io == null) {
            Configuration c = new Configuration();
            c.setHostname("127.0.0.1");
            try (ServerSocket s = new ServerSocket(0)) {
                c.setPort(s.getLocalPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            c.setContext("/websocket/socket.io");
            io = new SocketIOServer(c);
            io.addEventListener("subscribe", Map.class, (client, data, ack) -> client.joinRoom(String.valueOf(data.get("channel"))));
            io.addEventListener("unsubscribe", Map.class, (client, data, ack) -> client.leaveRoom(String.valueOf(data.get("channel"))));
            io.start();
        }
        return io;
    }

    @Override
    void register(StandInServer.Routes routes) {
    }

    /** "http://127.0.0.1:PORT", the value for the System property "mzad.socket.url". */
    String url() {
        return "http://127.0.0.1:" + io().getConfiguration().getPort();
    }

    /** How many connections have subscribed to the channel. */
    int subscribers(String channel) {
        return io().getRoomOperations(channel).getClients().size();
    }

    /** Stops the socket; netty's graceful shutdown (a few seconds) goes on in the background. */
    synchronized void stop() {
        if (io == null) return;
        Thread t = new Thread(io::stop, "live-bid-socket-stop");
        t.setDaemon(true);
        t.start();
    }

    /** Sends the lot's new state to its channel, after a bid was added to the lot. */
    synchronized void bidPlaced(JsonObject l) {
        if (io == null) return;
        String id = Store.s(l, "lotId");
        JsonObject data = lot(l, 0);
        JsonArray bids = Store.arr(l, "bids");
        JsonArray out = new JsonArray();
        for (int i = bids.size() - 1; i >= 0; i--) {
            JsonObject b = bids.get(i).getAsJsonObject();
            JsonObject u = st.users.get(Store.l(b, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("userId", Store.l(b, "userId"));
            o.addProperty("bidAmount", Store.dbl(b, "bidAmount"));
            o.addProperty("bidTime", Store.s(b, "bidTime"));
            o.addProperty("autoBid", (int) Store.l(b, "autoBid"));
            o.addProperty("bidUser", u == null ? "" : Store.s(u, "userNumber"));
            o.addProperty("bidUsername", u == null ? "" : Store.s(u, "userName"));
            out.add(o);
        }
        data.add("bids", out);
        JsonElement payload = bidding(0, "", data);
        try {
            io.getRoomOperations(id).sendEvent("add.bid", id, new ObjectMapper().readValue(payload.toString(), Map.class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
