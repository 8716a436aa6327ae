// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by the registry):
// registers the analytics events that trigger fetched campaigns. The stand-in has no campaigns,
// so there is nothing to register.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public class AnalyticsEventsManager {
    public void updateContextualTriggers(FetchEligibleCampaignsResponse response) {
    }
}
