// Stand-in for Huawei WiseSecurity UCS (not served by the registry): something that resolves a
// service URL by service name and key.
package com.huawei.wisesecurity.ucs.credential.outer;

public interface GrsCapability {
    String synGetGrsUrl(String serviceName, String key);
}
