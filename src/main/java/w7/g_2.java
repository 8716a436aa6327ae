// Stand-in for an obfuscated socket.io-client internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: the state of one transport upgrade.
package w7;

public class g_2 {
    /** a[0] is set once the upgrade was given up. */
    public final boolean[] a = new boolean[1];
    /** The socket being upgraded. */
    public j d;
    /** e[0] frees the probe's listeners. */
    public final Runnable[] e = new Runnable[1];
    /** c_2[0] is the transport upgraded to. */
    public final Object[] c_2 = new Object[1];
}
