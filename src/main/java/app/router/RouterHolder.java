/*
 * Holds one shared RouterTaskHandler, created with a null argument when the class loads.
 */
package app.router;

import com.huawei.location.router.RouterTaskHandler;

public abstract class RouterHolder {
    public static final RouterTaskHandler handler = new RouterTaskHandler(null);
}
