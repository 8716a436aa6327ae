// Stand-in for an obfuscated socket.io-client internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: the connection manager.
package u7;

import java.util.logging.Logger;

import io.socket.emitter.Emitter;

public class l extends Emitter {
    public static final Logger u = Logger.getLogger(l.class.getName());
    /** Set once reconnecting was given up. */
    public boolean d;
    public final Backoff h = new Backoff();

    /** Emits the event to this manager's listeners. */
    public void w0(String event, Object... args) {
        emit(event, args);
    }

    /** Emits the event to this manager's listeners. */
    public void c0(String event, Object... args) {
        emit(event, args);
    }

    /** The reconnection backoff: c counts the attempts. */
    public static class Backoff {
        public int c;
    }
}
