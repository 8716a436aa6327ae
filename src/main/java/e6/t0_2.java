// Stand-in for an obfuscated multi-kind runnable of a library (R8 name), with only what the merged
// app.runtime.DispatchTask uses: built with a kind and two values.
package e6;

public class t0_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public t0_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (b instanceof Runnable) {
            ((Runnable) b).run();
        }
    }
}
