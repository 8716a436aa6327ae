// Stand-in for an obfuscated library class (not served by the registry; R8 gave this name to a
// two-field holder): an int (a) and a String (b). The app uses it for a status result (success
// flag and message) and for a component payload (version and name).
package com.huawei.location.tiles.store;

public class b {
    public int a;
    public String b;
}
