// Stand-in for an obfuscated grpc-okhttp internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: the client transport.
package f6;

import java.util.concurrent.Executor;

public abstract class q_2 {
    /** Runs the transport's frame reader. */
    public Executor o_2;
    /** The frame reader task. */
    public Runnable t;
    /** Guards the stream state. */
    public final Object k = new Object();
    /** How many streams may be open at once. */
    public int C;

    /** Reports a transport failure. */
    public abstract void p(Throwable e);

    /** Starts the streams waiting for a free slot. */
    public abstract void u();
}
