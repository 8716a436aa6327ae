// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry),
// with only what the merged app.runtime.DispatchTask uses: where the VDR library is saved.
package y3;

public final class a {
    public static String a = "";

    private a() {
    }
}
