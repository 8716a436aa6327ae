/*
 * Holds one package entry read from JSON by Gson, with each annotated field taking the key named
 * in its annotation. The class is Serializable, so whole entries, including the free-plan list,
 * can be passed between components.
 */
package com.ralvodex.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CategoryUserPackagePackages : Serializable {

    @SerializedName("packageId")
    @Expose
    var packageId: Int? = null

    @SerializedName("packageCategoryId")
    @Expose
    var packageCategoryId: Int? = null

    @SerializedName("packageTypeId")
    @Expose
    var packageTypeId: Int? = null

    @SerializedName("packageName")
    @Expose
    var packageName: String? = null

    @SerializedName("packageDescription")
    @Expose
    var packageDescription: String? = null

    @SerializedName("packagePrice")
    @Expose
    var packagePrice: String? = null

    @SerializedName("packageDays")
    @Expose
    var packageDays: Int? = null

    @SerializedName("packageCreatedAt")
    @Expose
    var packageCreatedAt: String? = null

    @SerializedName("packageCategoryName")
    @Expose
    var packageCategoryName: String? = null

    @SerializedName("packageTypeName")
    @Expose
    var packageTypeName: String? = null

    /**
     * isExpired and usedAdsCount are plain Ints with default 0, so a missing key leaves them at 0
     * instead of null.
     */
    @SerializedName("isExpired")
    @Expose
    var isExpired:Int=0

    @SerializedName("usedAdsCount")
    @Expose
    var usedAdsCount:Int=0

    /**
     * This field and freePlanLimitModal carry no Gson annotations, so they are set by the app
     * rather than read by key.
     */
    var isDataVisible:Boolean=false

    var freePlanLimitModal=ArrayList<CategoryUserPackageFreePlan>()


    /**
     * Non-null with an empty default, so absent keys read as "".
     */
    @SerializedName("packageCountAd")
    @Expose
    var packageCountAd: String = ""

    @SerializedName("packageExpiredAt")
    @Expose
    var packageExpiredAt: String = ""



}
