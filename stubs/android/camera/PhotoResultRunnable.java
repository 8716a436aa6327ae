// Stand-in for an obfuscated SandriosCamera internal (R8 name; not served by the registry), with
// only what the merged app.dispatch.ApiClient uses: the task that reports a taken photo.
package camera;

public class PhotoResultRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PhotoResultRunnable(Object target, int kind) {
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
