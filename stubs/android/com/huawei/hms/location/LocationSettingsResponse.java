// Stand-in for Huawei Location Kit (not served by the registry): result of a passed location
// settings check.
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
