// Stand-in for a Huawei Location Kit internal (not served by the registry): the task call of a
// location-updates request. It keeps the last router response it was given, whether the call
// completed directly (onComplete) or a response came back from the router (doExecute).
package com.huawei.location;

import com.huawei.location.router.RouterResponse;

public class RequestLocationUpdatesTaskCall {
    public RouterResponse response;

    public void onComplete(RouterResponse response) {
        this.response = response;
    }

    public void doExecute(RouterResponse response) {
        this.response = response;
    }
}
