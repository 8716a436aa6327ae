// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.dispatch.ApiClient uses: the loader of plug-in providers.
package plugins;

import java.util.LinkedHashMap;

public class PluginServiceLoader {
    /** Provider class names by product id. */
    public final LinkedHashMap<Object, Object> productPaths = new LinkedHashMap<>();
    /** Providers by class name, null when not loadable. */
    public final LinkedHashMap<Object, Object> providers = new LinkedHashMap<>();
    /** The type every provider must have. */
    public Class<?> serviceClass = Object.class;
}
