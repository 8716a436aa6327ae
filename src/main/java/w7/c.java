// Stand-in for an obfuscated socket.io-client internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: a task on the engine socket.
package w7;

public class c implements Runnable {
    /** The target, when it is the engine socket. */
    public final j b;
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.b = target instanceof j ? (j) target : null;
    }

    @Override
    public void run() {
        if (b != null && kind == 2) {
            b.c0("ping");
        }
    }
}
