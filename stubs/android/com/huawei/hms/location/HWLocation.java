// Stand-in for Huawei Location Kit (not served by the registry): a location reported by the
// Huawei location SDK. The stand-in SDK reports none.
package com.huawei.hms.location;

public class HWLocation {
}
