// Stand-in for an obfuscated PanoramaGL internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: a task posted to the main thread.
package i1;

public class b implements Runnable {
    public final Object target;
    public final int kind;

    public b(Object target, int kind) {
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
