/*
 * Gson model of an advertise type under a subcategory. It shares id, name and default view with
 * CategoryAdvertiseTypes but has display name, icon and click type instead of slug and price, and
 * is not Parcelable.
 */
package com.ralvodex.models.mainCategory

import com.google.gson.annotations.SerializedName

data class SubCategoryAdvertiseTypes(
    @SerializedName("categoryAdvertiseTypeId")
    var categoryAdvertiseTypeId: String? = null,
    @SerializedName("categoryAdvertiseTypeName")
    var categoryAdvertiseTypeName: String? = null,
    @SerializedName("adTypeDisplayName")
    var adTypeDisplayName: String? = null,
    @SerializedName("categoryAdvertiseTypeDefaultView")
    var categoryAdvertiseTypeDefaultView: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("clickType")
    var clickType: String? = null
)
