// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: the scan result cache.
package c3;

import java.util.List;

public class a {
    private static final a INSTANCE = new a();
    /** The cached Wi-Fi results. */
    public List<?> d;
    /** When they were cached. */
    public Long e;
    /** The cached cell results. */
    public Object cells;

    public static a c() {
        return INSTANCE;
    }

    /** Caches the cell results. */
    public void d(Object cellResults) {
        cells = cellResults;
    }
}
