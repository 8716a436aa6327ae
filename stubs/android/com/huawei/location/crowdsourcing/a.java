// Stand-in for an obfuscated Huawei Location Kit crowdsourcing internal (not served by the
// registry): holds the shared counter configuration (a), null until crowdsourcing is set up. The
// stand-in never sets it up.
package com.huawei.location.crowdsourcing;

public final class a {
    public static b a;

    private a() {
    }
}
