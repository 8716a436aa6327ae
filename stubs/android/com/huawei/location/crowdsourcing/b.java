// Stand-in for an obfuscated Huawei Location Kit crowdsourcing internal (not served by the
// registry): the collection counters and their preferences: reset time (i), Wi-Fi and cell counts
// (g, h) and the editor they are saved with (p).
package com.huawei.location.crowdsourcing;

import android.content.SharedPreferences;

public class b {
    public long i;
    public int g;
    public int h;
    public SharedPreferences.Editor p;
}
