/*
 * Holds one banner record read from JSON by Gson. Each property is bound to the JSON key named in
 * its SerializedName, and every key here matches its property name. The class implements
 * Serializable, so a whole record can be written out or passed on as one object.
 */
package com.ralvodex.models.purchaseBanner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only bannerId is a var with a default. The class therefore has no no-argument constructor, so
 * Gson creates it without running the constructor. A key missing from the JSON then leaves its
 * field null despite the non-null type, and bannerId is not set to "".
 */
data class BannersData(
    @SerializedName("bannerId")
    var bannerId: String = "",
    @SerializedName("productId")
    val productId: String,
    @SerializedName("categoryId")
    val categoryId: String,
    @SerializedName("productWebsiteUrl")
    val productWebsiteUrl: String,
    @SerializedName("categoryUrl")
    val categoryUrl: String,
    @SerializedName("userNumber")
    val userNumber: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("appEn")
    val appEn: String,
    @SerializedName("appAr")
    val appAr: String,
    @SerializedName("tabletEn")
    val tabletEn: String,
    @SerializedName("tabletAr")
    val tabletAr: String,
    @SerializedName("webEn")
    val webEn: String,
    @SerializedName("webAr")
    val webAr: String,
    @SerializedName("webSquareEn")
    val webSquareEn: String,
    @SerializedName("webSquareAr")
    val webSquareAr: String,
    @SerializedName("bannerNameAr")
    val bannerNameAr: String,
    @SerializedName("bannerNameEn")
    val bannerNameEn: String,
    @SerializedName("clickType")
    val clickType: String,
    @SerializedName("status")
    val status: Int,

    @SerializedName("rejectReasonEn")
    val rejectReasonEn: String,
    @SerializedName("rejectReasonAr")
    val rejectReasonAr: String,
    @SerializedName("clicksCount")
    val clicksCount: Int,
    @SerializedName("viewCount")
    val viewCount: Int,

    @SerializedName("activeFrom")
    val activeFrom: String,
    @SerializedName("activeTo")
    val activeTo: String,
    @SerializedName("hasPendingApproval")
    val hasPendingApproval: Int,

) : Serializable
