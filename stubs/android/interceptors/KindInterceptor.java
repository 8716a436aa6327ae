// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): the SDK's request interceptors, chosen by kind (2 adds the HMS headers, 0 the request
// signature). Without HMS there is nothing to add, so requests pass unchanged.
package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class KindInterceptor implements Interceptor {
    public final int kind;

    public KindInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
