// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.dispatch.ApiClient uses: told when a client is ready.
package callbacks;

public interface ReadyListener {
    void onReady();
}
