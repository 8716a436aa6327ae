// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: the register of location requests.
package a3;

import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

import java.util.ArrayList;
import java.util.List;

public final class a {
    private static final a INSTANCE = new a();
    public final List<RequestLocationUpdatesRequest> requests = new ArrayList<>();

    public static a e() {
        return INSTANCE;
    }

    /** Records that the request was handled. */
    public synchronized void c(RequestLocationUpdatesRequest request) {
        requests.add(request);
    }
}
