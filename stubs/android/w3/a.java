// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry),
// with only what the merged app.runtime.DispatchTask uses: the VDR library download listener.
package w3;

public class a {
    public final b manager;

    public a(b manager) {
        this.manager = manager;
    }
}
