// Stand-in for an obfuscated socket.io-client internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: a deferred step of the engine socket.
package w7;

public class d {
    /** What the step works on (a g_2, or a task to run). */
    public Object b_2;
}
