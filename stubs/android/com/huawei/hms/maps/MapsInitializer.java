// Stand-in for Huawei Map Kit (not served by the registry): keeps the API key the app sets. The
// stand-in map draws nothing, so the key is only stored.
package com.huawei.hms.maps;

public final class MapsInitializer {
    private static volatile String apiKey;

    private MapsInitializer() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }
}
