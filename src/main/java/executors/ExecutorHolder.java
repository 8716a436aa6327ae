// Stand-in for an obfuscated library internal (R8 name), with only what the merged
// app.dispatch.ApiClient uses: the shared background executor.
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final Executor INSTANCE = Executors.newCachedThreadPool();

    private ExecutorHolder() {
    }
}
