// Stand-in for Huawei HMS Core base (not served by the registry): a failed HMS call the user
// could resolve. Without HMS there is no resolution screen to start, so starting one fails.
package com.huawei.hms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
    public ResolvableApiException(int statusCode, String message) {
        super(statusCode, message);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("HMS is not available: no resolution to start");
    }
}
