// Stand-in for an obfuscated library class (R8 name, not served by any package registry), with
// only what the merged app.dispatch2.ActionTask uses: the task (kind 5) that calls a bridge method
// of a router by name on the task runner and hands the result to the callback, if any.
package com.huawei.location.tiles.store;

import bridge.MethodRouter;
import bridge.ResultCallback;

public class g_2 implements Runnable {
    public final MethodRouter router;
    public final String key;
    public final Object[] args;
    public final ResultCallback callback;
    public final int kind;

    public g_2(MethodRouter router, String key, Object[] args, ResultCallback callback, int kind) {
        this.router = router;
        this.key = key;
        this.args = args;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object result = MethodRouter.invokeNamed(router, key, args);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
