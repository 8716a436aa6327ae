// Stand-in for an obfuscated Huawei task internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: told that a task failed.
package p2;

public interface c {
    void onFailure(Exception exception);
}
