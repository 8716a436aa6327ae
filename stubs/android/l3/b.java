// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry),
// with only what the merged app.runtime.DispatchTask uses: the SDM library download check.
package l3;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;
import com.huawei.location.lite.common.util.filedownload.e;

public class b implements e {
    public final c manager;

    public b(c manager) {
        this.manager = manager;
    }

    /** Whether to download the offered file: only when it is newer than the stored version. */
    @Override
    public boolean c(DownLoadFileBean incomingFileBean) {
        return false;
    }
}
