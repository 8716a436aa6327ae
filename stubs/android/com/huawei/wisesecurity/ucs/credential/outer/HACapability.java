// Stand-in for Huawei WiseSecurity UCS (not served by the registry): the hook the credential SDK
// reports its analytics events through.
package com.huawei.wisesecurity.ucs.credential.outer;

import android.content.Context;

import events.ReportEvent;

public interface HACapability {
    void onEvent(Context context, String serviceId, ReportEvent event);
}
