// Stand-in for VdrManager of the Huawei Location Kit (not served by the registry), with only what
// the merged app.runtime.DispatchTask uses: the ephemeris it keeps.
package com.huawei.location.vdr;

import java.util.concurrent.atomic.AtomicBoolean;

public class VdrManager {
    public Object currentEphemeris;
    public long ephExpiredTime;
    public final AtomicBoolean updateEphemeris = new AtomicBoolean();
    public EphemerisProvider ephProvider;

    public interface EphemerisProvider {
        /** The current ephemeris, or null. */
        Object e();
    }
}
