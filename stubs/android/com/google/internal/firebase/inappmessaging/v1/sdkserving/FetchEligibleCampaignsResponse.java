// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by the registry):
// the server's answer to a campaign fetch. Its users only pass it on.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public class FetchEligibleCampaignsResponse {
}
