// Stand-in for an obfuscated socket.io-client internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: the close of a transport.
package x7;

public class h {
    /** The transport being closed. */
    public i a;
}
