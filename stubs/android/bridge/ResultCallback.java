// Stand-in for the result callback of a library JS/RPC bridge (R8-renamed, not served by any
// package registry), with only what the merged app.dispatch2.ActionTask uses: told the result of a
// routed method call.
package bridge;

public interface ResultCallback {
    void onResult(Object result);
}
