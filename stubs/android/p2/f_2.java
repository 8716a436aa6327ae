// Stand-in for an obfuscated Huawei task internal (R8 name; not served by the registry), with only
// what the merged app.runtime.DispatchTask uses: a task's completion latch.
package p2;

public class f_2 {
    public final Latch a = new Latch();

    public static class Latch {
        /** The monitor waiters wait on. */
        public final Object a = new Object();
        /** Set once released. */
        public boolean b;
        /** Set once the task completed. */
        public boolean c;

        /** Runs the completion listeners. */
        public void h() {
        }
    }
}
