/*
 * Describes a Gson-mapped response that lists promotion plans. A status code and message wrap a
 * list of Data entries. Each entry carries its active window, category, cost, position and title,
 * plus a nested PlansData holding ad counts.
 */
package com.ralvodex.models

import com.google.gson.annotations.SerializedName

data class PromoteAdsModel(

    @SerializedName("data")
    val data: List<Data>,

    @SerializedName("message")
    val message: String,

    @SerializedName("status")
    val status: Int
) {

    data class Data(

        @SerializedName("activeFrom")
        val activeFrom: String,

        @SerializedName("activeTo")
        val activeTo: String,

        @SerializedName("categoryId")
        val categoryId: Int,

        @SerializedName("categoryName")
        val categoryName: String,

        @SerializedName("description")
        val description: String,

        @SerializedName("id")
        val id: String,

        @SerializedName("planCost")
        val planCost: String,

        @SerializedName("planType")
        val planType: String,

        @SerializedName("plansData")
        val plansData: PlansData,

        @SerializedName("position")
        val position: String,

        @SerializedName("title")
        val title: String,

        @SerializedName("userPlanId")
        val userPlanId: String,
        @SerializedName("isExpired")
        val isExpired:Int=0
    ) {
        /**
         * isChecked is declared outside the constructor, so data-class equals, hashCode and copy
         * ignore it, and a copy starts unchecked.
         */
        var isChecked = false

        /**
         * Holds the plan's allowed and submitted ad counts. The JSON keys use a different naming
         * style from the Kotlin names, so the SerializedName annotations carry the mapping.
         */
        data class PlansData(

            @SerializedName("ad_activePeriod")
            val adActivePeriod: String,
            @SerializedName("allowesAdsCount")
            val allowesAdsCount: Int,
            @SerializedName("featuredplansCost")

            val featuredplansCost: Int,
            @SerializedName("submittedAdsCount")
            val submittedAdsCount: Int
        )
    }


}
