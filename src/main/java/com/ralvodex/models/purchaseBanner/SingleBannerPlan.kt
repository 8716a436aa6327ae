/*
 * Gson-mapped response envelope that carries one BannerPlanData with a message and a status code.
 * Serializing it also serializes that BannerPlanData.
 */
package com.ralvodex.models.purchaseBanner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SingleBannerPlan(
    @SerializedName("data")
    val data: BannerPlanData,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
) : Serializable
