// Stand-in for an obfuscated library class (not served by the registry; R8 gave this name to a
// map of names to numbers, used by the engine.io packet parser): a plain (raw) HashMap, as its
// users read its entries untyped.
package com.huawei.location;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class a extends HashMap {
}
