// Stand-in for a Huawei Location Kit internal (not served by the registry): the task call of an
// extended location-updates request; it behaves as RequestLocationUpdatesTaskCall.
package com.huawei.location;

public class RequestUpdatesExTaskCall extends RequestLocationUpdatesTaskCall {
}
