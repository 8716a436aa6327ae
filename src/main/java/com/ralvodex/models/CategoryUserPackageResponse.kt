/*
 * Wraps a response as a nullable numeric status plus one CategoryUserPackageData payload, both
 * left null when their keys are absent.
 */
package com.ralvodex.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CategoryUserPackageResponse:Serializable {

    @SerializedName("status")
    @Expose
    var status: Int? = null

    @SerializedName("data")
    @Expose
    var data: CategoryUserPackageData? = null

}
