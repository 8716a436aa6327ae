// Stand-in for domain.model.SdkRequest of the Lannotix/Fort payment SDK, which no package
// registry serves. Only what the SDK screens call: the request map.
package com.lannotix.fortpaymentsdk.domain.model;

import java.util.HashMap;
import java.util.Map;

/** The fields one call to the payment gateway sends. */
public class SdkRequest {

    private Map<String, Object> requestMap = new HashMap<>();

    public Map<String, Object> getRequestMap() {
        return requestMap;
    }

    /** Keeps a copy of the given fields, so later puts go to the request's own map. */
    public void setRequestMap(Map<String, Object> requestMap) {
        this.requestMap = new HashMap<>(requestMap);
    }
}
