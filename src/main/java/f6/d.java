// Stand-in for an obfuscated grpc-okhttp internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: the transport's buffered sink.
package f6;

import java.net.Socket;

import okio.Buffer;
import okio.Sink;

public class d {
    /** The sink that pending bytes are flushed to. */
    public Sink i;
    /** Bytes written but not yet flushed. */
    public final Buffer b_2 = new Buffer();
    /** The transport's exception handler (a q_2). */
    public Object d;
    /** The connection's socket. */
    public Socket j;
}
