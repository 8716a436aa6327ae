// Stand-in for callbacks.LannoTixCallback (the payment result callback) of the Lannotix/Fort
// payment SDK, which no package registry serves. Only the methods the app implements.
package com.lannotix.fortpaymentsdk.callbacks;

import java.util.Map;

public interface LannoTixCallback {

    /** Called when the pay button sends a request, before any answer. */
    void startLoading();

    void onSuccess(Map<?, ?> requestParamsMap, Map<?, ?> fortResponseMap);

    void onFailure(Map<?, ?> requestParamsMap, Map<?, ?> fortResponseMap);
}
