// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by the registry):
// counts campaign fetches to decide whether this is a test device. The stand-in is never a test
// device, so a fetch changes nothing.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public class TestDeviceHelper {
    public void processCampaignFetch(FetchEligibleCampaignsResponse response) {
    }
}
