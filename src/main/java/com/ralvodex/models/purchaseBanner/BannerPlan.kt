/*
 * Gson model for a banner-plan response: plan data, a message and a status code.
 */
package com.ralvodex.models.purchaseBanner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization succeeds only if the list and its elements are serializable too.
 */
data class BannerPlan(
    @SerializedName("data")
    val `data`: List<BannerPlanData>,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
) : Serializable
