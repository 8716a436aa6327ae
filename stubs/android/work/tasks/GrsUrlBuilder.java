// Stand-in for the Huawei GRS (global route service) lookup of location-lite (not served by the
// registry; R8 renamed its package): the URL of a service for a country or context. Without HMS
// no route is known, so both lookups answer null.
package work.tasks;

import android.content.Context;

public final class GrsUrlBuilder {
    private GrsUrlBuilder() {
    }

    public static String build(Context context, String serviceName, String key) {
        return null;
    }

    public static String getUrl(String countryCode, String serviceName, String key) {
        return null;
    }
}
