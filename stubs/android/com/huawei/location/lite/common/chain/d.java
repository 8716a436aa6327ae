// Stand-in for an obfuscated Huawei Location Kit lite internal (not served by the registry): the
// Wi-Fi scanner. c is its Context and e its registered scan receiver. Without HMS the stand-in
// starts no scan: g(listener) leaves the listener uncalled.
package com.huawei.location.lite.common.chain;

public class d {
    public Object c;
    public Object e;

    public void g(Object listener) {
    }
}
