// Stand-in for Huawei Map Kit (not served by the registry): a circle on the map, as plain state.
package com.huawei.hms.maps.model;

public final class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }
}
