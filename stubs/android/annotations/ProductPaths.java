// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.dispatch.ApiClient uses: the provider classes of a product id.
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProductPaths {
    String[] paths();
}
