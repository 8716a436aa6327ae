// Stand-in for Huawei Riemann location (not served by the registry): supplies the data of a city
// tile by its id.
package com.huawei.riemann.common.api.location;

public interface CityTileCallback {
    byte[] get(long tileId);
}
