// Stand-in for Huawei Location Kit (not served by the registry): the location settings check
// passes, so the caller goes on to request updates from the fused client.
package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

public class SettingsClient {
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Tasks.fromResult(new LocationSettingsResponse());
    }
}
