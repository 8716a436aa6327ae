// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry),
// with only what the merged app.runtime.DispatchTask uses: the ephemeris clock.
package u3;

public final class b {
    private b() {
    }

    /** When a fresh ephemeris expires: one hour from now. */
    public static long b() {
        return System.currentTimeMillis() + 3600000L;
    }
}
