// Stand-in for an obfuscated socket.io-client internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: the engine socket.
package w7;

import java.util.logging.Logger;

import io.socket.emitter.Emitter;

public class j extends Emitter {
    public static final Logger C = Logger.getLogger(j.class.getName());
    /** The ready state; 4 is closed. */
    public int B;
    /** How long to wait for a pong, in ms. */
    public long k;
    /** Set while an upgrade holds the writes back. */
    public boolean f;

    /** Closes the socket for the reason given. */
    public void y0(String reason, Exception error) {
        B = 4;
        emit("close", reason, error);
    }

    /** Emits the event to this socket's listeners. */
    public void c0(String event, Object... args) {
        emit(event, args);
    }

    /** Sends what is waiting. */
    public void flush() {
        emit("flush");
    }

    /** Waits timeout ms for the pong before closing the socket. */
    public static void v0(j socket, long timeout) {
        socket.emit("ping-wait", timeout);
    }

    /** Makes the transport the socket's own. */
    public static void w0(j socket, Object transport) {
        socket.emit("transport", transport);
    }
}
