/*
 * Holds one banner plan as Gson parses it from JSON, with each annotated field bound to the JSON
 * key named in its @SerializedName. It implements Serializable so the whole object, including the
 * nested PlansData, can be written by Java serialization.
 */
package com.ralvodex.models.purchaseBanner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BannerPlanData(
    @SerializedName("activePeriod") val activePeriod: Int,
    @SerializedName("planId") var planId: Int,
    @SerializedName("purchaseId") var purchaseId: Int,
    @SerializedName("categoryId") val categoryId: Int,
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("activeFrom") val activeFrom: String,
    @SerializedName("activeTo") val activeTo: String,
    @SerializedName("planCost") val planCost: String,
    @SerializedName("position") val position: String,
    @SerializedName("positionId") val positionId: Int,
    @SerializedName("placement") val placement: String,
    @SerializedName("placementId") val placementId: String,
    @SerializedName("plansData") var plansData: PlansData,
    var isChecked: Boolean = false,
    var isShow: Boolean = false,
    var planType: String = "purchased"
) : Serializable {
    /**
     * Java serialization of BannerPlanData also writes this nested plansData object, so it must be
     * Serializable too. Its activePeriod is a separate field from the outer one.
     */
    data class PlansData(
        @SerializedName("plansCost") val plansCost: String,
        @SerializedName("bannerPlansCost") val bannerPlansCost: String,
        @SerializedName("activePeriod") val activePeriod: Int,
        @SerializedName("bannersData") var bannersData: BannersData
    ) : Serializable
}
