// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: Wi-Fi result filters.
package d3;

import android.util.Pair;

import java.util.List;

public final class c {
    private c() {
    }

    /** The time of the results and the results kept. */
    public static Pair<Long, List<?>> e(List<?> results) {
        return new Pair<Long, List<?>>(System.currentTimeMillis(), results);
    }

    /** Whether the two result lists are the same. */
    public static boolean j(List<?> results, List<?> cached) {
        return cached != null && cached.equals(results);
    }
}
