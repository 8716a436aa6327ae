// Stand-in for an obfuscated multi-kind runnable of a library (R8 name), with only what the merged
// app.runtime.DispatchTask uses: it runs its target when that is a Runnable.
package t;

public class h implements Runnable {
    public final Object target;
    public final int kind;

    public h(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
