// Stand-in for an obfuscated library internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: an entry due at a time in nanoseconds.
package s9;

public class c {
    /** When the entry is due, in System.nanoTime() units. */
    public long i;
}
