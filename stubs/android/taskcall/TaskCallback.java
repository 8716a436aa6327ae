// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): how the location router hands a task call its answer.
package taskcall;

import com.huawei.location.router.RouterResponse;

public interface TaskCallback {
    void notifyComplete();

    void deliverResponse(RouterResponse response);
}
