// Stand-in for a Huawei Location Kit entity (not served by the registry): the (empty) response to
// a location-updates request, serialised to JSON by the callers.
package com.huawei.hms.support.api.entity.location.updates;

public class RequestLocationUpdatesResponse {
}
