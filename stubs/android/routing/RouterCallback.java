// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.dispatch.ApiClient uses: told the response of a routed request.
package routing;

import com.huawei.location.router.RouterResponse;

public interface RouterCallback {
    void onRouterResponse(RouterResponse response);
}
