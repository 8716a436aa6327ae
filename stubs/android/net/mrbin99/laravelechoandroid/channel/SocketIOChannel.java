// Stand-in for SocketIOChannel of laravel-echo-android (net.mrbin99.laravelechoandroid), which Maven
// Central does not serve: one Laravel Echo channel on a socket.io connection. Subscribing and
// leaving are "subscribe"/"unsubscribe" emits naming the channel; listeners are kept per event so
// they can be taken off the socket again when the channel is left.
package net.mrbin99.laravelechoandroid.channel;

import net.mrbin99.laravelechoandroid.EchoException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public class SocketIOChannel {

    private final Socket socket;
    private final String name;
    private final String namespace;
    private final Map<String, List<Emitter.Listener>> events = new HashMap<>();

    public SocketIOChannel(Socket socket, String name, String namespace) {
        this.socket = socket;
        this.name = name;
        this.namespace = namespace;
    }

    /** Joins the channel on the server. */
    public void subscribe() throws EchoException {
        socket.emit("subscribe", channelPayload());
    }

    /** Leaves the channel and takes every listener registered through it off the socket. */
    public void unsubscribe() throws EchoException {
        for (Map.Entry<String, List<Emitter.Listener>> entry : events.entrySet()) {
            for (Emitter.Listener listener : entry.getValue()) {
                socket.off(entry.getKey(), listener);
            }
        }
        events.clear();
        socket.emit("unsubscribe", channelPayload());
    }

    /**
     * Listens for an event of this channel. A leading '.' or '\' skips the namespace prefix;
     * otherwise the namespace is put in front and the dots become backslashes.
     */
    public void listen(String event, Emitter.Listener callback) {
        String eventName;
        if (event.charAt(0) != '.' && event.charAt(0) != '\\') {
            eventName = (namespace != null && !namespace.isEmpty() ? namespace + "." + event : event)
                    .replace('.', '\\');
        } else {
            eventName = event.substring(1);
        }
        on(eventName, callback);
    }

    /** Registers a listener for a raw socket event and remembers it for unsubscribe. */
    public void on(String event, Emitter.Listener callback) {
        socket.on(event, callback);
        List<Emitter.Listener> list = events.get(event);
        if (list == null) {
            list = new ArrayList<>();
            events.put(event, list);
        }
        list.add(callback);
    }

    private JSONObject channelPayload() throws EchoException {
        JSONObject payload = new JSONObject();
        try {
            payload.put("channel", name);
            payload.put("auth", new JSONObject());
        } catch (JSONException e) {
            throw new EchoException(e.getMessage());
        }
        return payload;
    }
}
