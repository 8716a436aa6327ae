// Stand-in for an obfuscated Huawei Location Kit lite internal (not served by the registry): the
// HTTP client holder: its interceptors, the OkHttp client built from them (c) and the shared
// connection pool (d).
package com.huawei.location.lite.common.http;

import java.util.List;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class a {
    public static final ConnectionPool d = new ConnectionPool();

    public List<Interceptor> interceptors;
    public OkHttpClient c;
}
