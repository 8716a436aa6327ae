// Stand-in for Huawei GRS (not served by the registry): resolves a service URL by service name
// and key. Without HMS there is no route service; the answer comes from the urls setting
// ("serviceName/key" -> URL), empty by default, and is "" for an unknown pair.
package com.huawei.hms.framework.network.grs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GrsClient {
    /** Known URLs, keyed "serviceName/key". Empty unless something fills it. */
    public static final Map<String, String> urls = new ConcurrentHashMap<>();

    public String synGetGrsUrl(String serviceName, String key) {
        String url = urls.get(serviceName + "/" + key);
        return url == null ? "" : url;
    }
}
