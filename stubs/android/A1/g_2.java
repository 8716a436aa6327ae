// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: the native network location provider.
package A1;

import com.huawei.hms.location.LocationRequest;

public abstract class g_2 {
    /** Requests updates through the system's provider by reflection. */
    public abstract void i(v2.f_2 callback, LocationRequest request, String provider, long interval, float displacement)
            throws ReflectiveOperationException;

    /** Requests updates through the plain LocationManager. */
    public abstract void j(String provider, long interval, float displacement, v2.f_2 callback);
}
