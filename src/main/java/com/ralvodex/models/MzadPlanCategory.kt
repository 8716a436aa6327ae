/*
 * Gson maps JSON keys onto a plan category's Arabic and English labels, tab labels, show flag and
 * support numbers.
 */
package com.ralvodex.models

import com.google.gson.annotations.SerializedName

data class MzadPlanCategory(@SerializedName("ar") val ar: String, @SerializedName("en") val en: String,
                            @SerializedName("ar_tab") val ar_tab: String, @SerializedName("en_tab")
                            val en_tab: String, @SerializedName("show") val show: Int,
                            @SerializedName("support_number") val supportNumber: String? = null,
                            @SerializedName("support_number_adlimit_repost_booster") val supportNoAdlimitRepost: String ,
                            @SerializedName("banner_purchase_plan_enable") val bannerPurchasePlanEnable:Int = 0)
{
    /**
     * Fills all text with empty strings and sets show and the banner flag to 1, unlike the primary
     * constructor's banner default of 0.
     */
    constructor():this("","","","",1,"","",1);
}
