// Stand-in for a Huawei Location Kit lite internal (not served by the registry): the product ids
// whose plug-in paths are read from annotated fields by reflection. Without HMS there are no
// plug-ins, so it declares no fields.
package com.huawei.location.lite.common.plug;

public final class ProductId {
    private ProductId() {
    }
}
