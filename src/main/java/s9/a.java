// Stand-in for an obfuscated library internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: a queue of timed entries (c) handed to d when due.
package s9;

public class a {
    /** The entries waiting, ordered by due time (a ConcurrentLinkedQueue of c). */
    public Object c;
    /** Receives each entry when it is due. */
    public b d;
}
