// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: a scan task (cell or Wi-Fi only).
package e3;

import java.util.List;

public abstract class a {
    /** Set while a scan runs. */
    public boolean f;
    /** Told when a scan finished. */
    public Listener a;

    /** The cell results in the cache's form. */
    public abstract Object b(List<?> cellInfoList);

    public interface Listener {
        void a();
    }
}
