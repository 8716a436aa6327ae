package com.ralvodex.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One ad type within a category's free limit: usedAdsCount of limit ads used.
 */
class CategoryUserPackageFreePlanType : Serializable {

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("limit")
    @Expose
    var limit: Int = 0

    @SerializedName("usedAdsCount")
    @Expose
    var usedAdsCount: Int = 0

}
