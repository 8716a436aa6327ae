// Stand-in for a Huawei Location Kit SDK internal (not served by the registry): the receiver that
// a Huawei location is handed to on the main thread. The stand-in keeps the last one delivered.
package com.huawei.hms.locationSdk;

import com.huawei.hms.location.HWLocation;

public class x_2 {
    public HWLocation lastLocation;

    public static void a(x_2 receiver, HWLocation location) {
        receiver.lastLocation = location;
    }
}
