// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: a location request with its callback.
package u2;

import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

public class a {
    public RequestLocationUpdatesRequest a;
    public v2.f_2 b;
}
