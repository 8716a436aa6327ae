// Stand-in for an obfuscated PanoramaGL internal (R8 name: its NSTimer; not served by the
// registry), with only what the merged app.runtime.DispatchTask uses.
package w5;

public class b {
    /** The timer runs while this is set. */
    public volatile boolean a;
    /** The interval in ms. */
    public long b;
    /** Told on each firing. */
    public Callback c;
    /** The value given to the callback. */
    public Object d;
    /** Set for a repeating timer; a one-shot timer stops after its first firing. */
    public boolean e;
    /** The time of the last firing. */
    public long f;
    /** The time of the current tick. */
    public long g;

    /** Stops the timer. */
    public void a() {
        a = false;
    }

    public interface Callback {
        void b(Object value);
    }
}
