// Stand-in for a Huawei Location Kit router class (not served by the registry): the shared
// handler routed tasks go through. Without HMS nothing is routed; it only keeps what it was made
// with.
package com.huawei.location.router;

public class RouterTaskHandler {
    private final Object source;

    public RouterTaskHandler(Object source) {
        this.source = source;
    }
}
