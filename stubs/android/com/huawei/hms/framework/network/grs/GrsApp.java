// Stand-in for Huawei GRS (not served by the registry): the country the device is issued for.
// Without HMS it is not known: the answer is issueCountryCode, "" unless something sets it.
package com.huawei.hms.framework.network.grs;

import android.content.Context;

public final class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    /** The country code this stand-in reports; "" (unknown) unless set. */
    public static volatile String issueCountryCode = "";

    private GrsApp() {
    }

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public String getIssueCountryCode(Context context) {
        return issueCountryCode;
    }
}
