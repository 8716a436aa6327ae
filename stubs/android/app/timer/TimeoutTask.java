// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): something told when its request timed out.
package app.timer;

public interface TimeoutTask {
    void onTimeout();
}
