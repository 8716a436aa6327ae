package com.ralvodex.models.purchaseBanner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer to a banner upload or purchase: status 0 means accepted, and data carries the plan's
 * updated plansData with the banner just stored. Gson skips the constructor, so an absent key
 * leaves its property null.
 */
data class BannerUpload(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val plansData: BannerPlanData.PlansData
) : Serializable
