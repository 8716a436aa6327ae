// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry),
// with only what the merged app.runtime.DispatchTask uses: the SDM library download listener.
package l3;

public class a {
    public final c manager;

    public a(c manager) {
        this.manager = manager;
    }
}
