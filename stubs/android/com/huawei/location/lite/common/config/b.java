// Stand-in for an obfuscated Huawei Location Kit lite internal (not served by the registry): the
// location configuration, read by key through b.a.c(key). Without HMS no configuration is
// served: the answer comes from the values setting, empty by default, and is "" for a key it
// does not hold.
package com.huawei.location.lite.common.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class b {
    private b() {
    }

    public static final class a {
        /** Configuration values by key. Empty unless something fills it. */
        public static final Map<String, String> values = new ConcurrentHashMap<>();

        private a() {
        }

        public static String c(String key) {
            String value = values.get(key);
            return value == null ? "" : value;
        }
    }
}
