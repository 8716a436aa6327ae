/*
 * Holds the result of buying a category package, with each field nullable, mutable and read by
 * Gson from its named key.
 */
package com.ralvodex.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BuyCategoryPackageResponse : Serializable {

    @SerializedName("packageId")
    @Expose
    var packageId: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    /**
     * The JSON key data is read into purchasePackage, so the property name differs from the key.
     */
    @SerializedName("data")
    @Expose
    var purchasePackage: CategoryUserPackagePackages? = null

    @SerializedName("paymentHistoryId")
    @Expose
    var paymentHistoryId: Int? = null

    @SerializedName("status")
    @Expose
    var status: Int? = null

}
