// Stand-in for an obfuscated socket.io-client internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: a transport whose writes completed.
package x7;

import io.socket.emitter.Emitter;

public class b extends Emitter {
    /** Set once the transport can take more packets. */
    public boolean c_2;

    public void c0(String event, Object... args) {
        emit(event, args);
    }
}
