// Stand-in for domain.model.FortRequest of the Lannotix/Fort payment SDK, which no package
// registry serves. Only what the app calls: the request map and the response-page flag.
package com.lannotix.fortpaymentsdk.domain.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** One payment request; travels between screens as a Serializable intent extra. */
public class FortRequest implements Serializable {

    private HashMap<String, Object> requestMap = new HashMap<>();
    private boolean showResponsePage;

    public Map<String, Object> getRequestMap() {
        return requestMap;
    }

    /** Keeps a copy of the given fields, so later edits go to the request's own map. */
    public void setRequestMap(Map<String, Object> requestMap) {
        this.requestMap = new HashMap<>(requestMap);
    }

    public void setShowResponsePage(boolean showResponsePage) {
        this.showResponsePage = showResponsePage;
    }
}
