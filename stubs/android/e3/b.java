// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: the Wi-Fi/cell scan result callback.
package e3;

import java.util.List;

public interface b {
    /** The scan found these cells or access points. */
    void c(List<?> results);

    /** The scan failed. */
    void d();
}
