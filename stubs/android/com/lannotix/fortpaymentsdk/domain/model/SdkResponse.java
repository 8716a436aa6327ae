// Stand-in for domain.model.SdkResponse of the Lannotix/Fort payment SDK, which no package
// registry serves. Only what the SDK screens call: the response map and isSuccess.
package com.lannotix.fortpaymentsdk.domain.model;

import java.util.HashMap;
import java.util.Map;

/** One answer of the payment gateway. */
public class SdkResponse {

    private final Map<String, Object> responseMap = new HashMap<>();
    private boolean success;

    public Map<String, Object> getResponseMap() {
        return responseMap;
    }

    /** True only when the gateway accepted the operation. */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
