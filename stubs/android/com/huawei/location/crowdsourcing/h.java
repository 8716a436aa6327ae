// Stand-in for an obfuscated Huawei Location Kit crowdsourcing internal (not served by the
// registry): a collector whose work runs on its handler (b_2); broadcasts are turned into
// messages to it.
package com.huawei.location.crowdsourcing;

import android.os.Handler;

public class h {
    public Handler b_2;
}
