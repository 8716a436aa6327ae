// Stand-in for the method router of a library JS/RPC bridge (R8-renamed, not served by any package
// registry), with only what the merged app.dispatch2.ActionTask uses: methods registered to run on
// the calling thread, and calling a method of the router by name.
package bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MethodRouter {
    /** Methods (by name) that run on the calling thread instead of the task runner. */
    public static final Map<String, Method> localMethods = new ConcurrentHashMap<>();

    /** Runs the local method [key] on [router] with [args]. */
    public static Object invokeLocal(MethodRouter router, String key, Object[] args) {
        return invoke(localMethods.get(key), router, args);
    }

    /** Runs the public method of [router] named [key] taking args.length parameters. */
    public static Object invokeNamed(MethodRouter router, String key, Object[] args) {
        for (Method method : router.getClass().getMethods()) {
            if (method.getName().equals(key) && method.getParameterTypes().length == args.length) {
                return invoke(method, router, args);
            }
        }
        throw new IllegalArgumentException("No method " + key);
    }

    private static Object invoke(Method method, MethodRouter router, Object[] args) {
        try {
            return method.invoke(router, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
