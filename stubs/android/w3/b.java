// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry),
// with only what the merged app.runtime.DispatchTask uses: the VDR library file manager.
package w3;

public class b {
    /** The manager's preference file. */
    public V2.l a_3;
    /** The library version stored. */
    public String b_2;
    /** Told whether the library can be loaded. */
    public Callback c;

    /** Whether the library file is present; the stand-in has none. */
    public static boolean a() {
        return false;
    }

    public interface Callback {
        void handleLoadResult(boolean loaded);
    }
}
