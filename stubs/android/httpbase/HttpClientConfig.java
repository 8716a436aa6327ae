// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): what the location HTTP client is built with. By default the SDK's own interceptors
// are added, the level (logging) one included.
package httpbase;

import java.util.List;

import okhttp3.Interceptor;

public class HttpClientConfig {
    public boolean defaultInterceptorsEnabled = true;
    public boolean secondaryInterceptorEnabled = true;
    public boolean levelInterceptorEnabled = true;
    public List<Interceptor> interceptors;
}
