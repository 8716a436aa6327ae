// Stand-in for an obfuscated socket.io-client internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: the connect timeout.
package u7;

import io.socket.client.On;

public class f_2 {
    /** The timeout in ms. */
    public long a;
    /** The subscription to the open event. */
    public On.Handle b;
    /** The manager whose engine is closed. */
    public l c_2;
    /** The manager that reports the timeout. */
    public l d;
}
