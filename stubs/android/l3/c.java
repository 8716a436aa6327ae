// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry),
// with only what the merged app.runtime.DispatchTask uses: the SDM library file manager.
package l3;

public class c {
    /** The manager's preference file (a V2.l). */
    public Object c;
    /** The library version stored. */
    public String b_2;

    /** Whether the library file is present; the stand-in has none. */
    public static boolean c() {
        return false;
    }
}
