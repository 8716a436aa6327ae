// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): the SDK's HTTP logging interceptor. level 0 logs nothing; above 0 each request line and
// response code are logged.
package interceptors;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LevelInterceptor implements Interceptor {
    public int level;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (level > 0) {
            Log.d("LocationHttp", request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }
}
