// Stand-in for an obfuscated Huawei Location Kit lite internal (not served by the registry): one
// call of a request on a client holder (see a). It only holds the two.
package com.huawei.location.lite.common.http;

public class e {
    public final Object request;
    public final a client;

    public e(Object request, a client) {
        this.request = request;
        this.client = client;
    }
}
