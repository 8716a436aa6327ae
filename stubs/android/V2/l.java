// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry),
// with only what the merged app.runtime.DispatchTask uses: a named preference file.
package V2;

import java.util.HashMap;
import java.util.Map;

public class l {
    private static final Map<String, Map<String, Object>> FILES = new HashMap<>();
    private final Map<String, Object> values;

    public l(String name) {
        synchronized (FILES) {
            Map<String, Object> file = FILES.get(name);
            if (file == null) {
                file = new HashMap<>();
                FILES.put(name, file);
            }
            values = file;
        }
    }

    /** The long stored under key, 0 when none. */
    public long a(String key) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    /** The string stored under key, "" when none. */
    public String b(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }
}
