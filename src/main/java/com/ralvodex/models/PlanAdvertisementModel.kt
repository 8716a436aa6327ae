/*
 * Describes the JSON shape of a response about a plan and its ads, for Gson to fill by reflection.
 * The outer model wraps a Data object with the server's status code and message. Data holds the
 * plan's title, cost, active window and out-of-date flag, plus a list of AdsData entries. Nothing
 * is parsed or checked here, so dates, coordinates, prices and view counts stay the strings the
 * JSON carried.
 */
package com.ralvodex.models

import com.google.gson.annotations.SerializedName

data class PlanAdvertisementModel(
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
) {
    /**
     * activeFrom and activeTo are raw strings and are never turned into dates. featuredplansCost
     * is an Int, so a JSON value such as 12.5 makes Gson throw instead of rounding.
     */
    data class Data(
        @SerializedName("activeFrom")
        val activeFrom: String,
        @SerializedName("activeTo")
        val activeTo: String,
        @SerializedName("adsData")
        val adsData: List<AdsData>,
        @SerializedName("description")
        val description: String,
        @SerializedName("featuredplansCost")
        val featuredplansCost: Int,
        @SerializedName("id")
        val id: Int,
        @SerializedName("isPlanOutDate")
        val isPlanOutDate: Boolean,
        @SerializedName("title")
        val title: String
    ) {
        /**
         * Only statusNumber differs from its key, which is "status_number". The flags mix types:
         * isMainVideo and isSimpleView are Int, while isCompany, isSilverAd and isStarAd are
         * String, so tests must compare each one with a value of its own type.
         */
        data class AdsData(
            @SerializedName("advertiseTimeFormatted")
            val advertiseTimeFormatted: String,
            @SerializedName("categoryAdvertiseTypeId")
            val categoryAdvertiseTypeId: String,
            @SerializedName("categoryId")
            val categoryId: String,
            @SerializedName("dateAddedToPlan")
            val dateAddedToPlan: String,
            @SerializedName("dateOfAdvertise")
            val dateOfAdvertise: String,
            @SerializedName("deleteFromPlanDate")
            val deleteFromPlanDate: String,
            @SerializedName("isCompany")
            val isCompany: String,
            @SerializedName("isMainVideo")
            val isMainVideo: Int,
            @SerializedName("isSilverAd")
            val isSilverAd: String,
            @SerializedName("isSimpleView")
            val isSimpleView: Int,
            @SerializedName("isStarAd")
            val isStarAd: String,
            @SerializedName("lang")
            val lang: String,
            @SerializedName("latitude")
            val latitude: String,
            @SerializedName("location")
            val location: String,
            @SerializedName("longitude")
            val longitude: String,
            @SerializedName("mainAttachment")
            val mainAttachment: String,
            @SerializedName("numberOfViews")
            val numberOfViews: String,
            @SerializedName("productAdvertiseUrl")
            val productAdvertiseUrl: String,
            @SerializedName("productDescription")
            val productDescription: String,
            @SerializedName("productId")
            val productId: String,
            @SerializedName("productMainImage")
            val productMainImage: String,
            @SerializedName("productMainImageNewSize")
            val productMainImageNewSize: String,
            @SerializedName("productName")
            val productName: String,
            @SerializedName("productPrice")
            val productPrice: String,
            @SerializedName("productShareImage")
            val productShareImage: String,
            @SerializedName("productUrl")
            val productUrl: String,
            @SerializedName("reasonOfReject")
            val reasonOfReject: String,
            @SerializedName("status")
            val status: String,
            @SerializedName("status_number")
            val statusNumber: String,
            @SerializedName("subCategoryId")
            val subCategoryId: String,
            @SerializedName("subsubCategoryId")
            val subsubCategoryId: String
        )
    }
}
