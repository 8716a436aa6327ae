package com.ralvodex.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The free ad limit of one category, split by ad type. totalLimit and totalUserCount are the sums
 * over types, worked out by the packages list; isDataVisible is the row's expanded state.
 */
class CategoryUserPackageFreePlan : Serializable {

    @SerializedName("categoryName")
    @Expose
    var categoryName: String? = null

    @SerializedName("types")
    @Expose
    var types: ArrayList<CategoryUserPackageFreePlanType> = ArrayList()

    var totalLimit: Int = 0

    var totalUserCount: Int = 0

    var isDataVisible: Boolean = false

}
