/*
 * Maps a JSON response with a status code and cash-payment details: an address, coordinates, an
 * integer payment status and a list of days.
 */
package com.ralvodex.models

import com.google.gson.annotations.SerializedName

data class CashDeatilsModel(
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("status")
    val status: Int
) {
    data class Data(
        @SerializedName("address")
        val address: String,
        @SerializedName("cashPaymentStatus")
        val cashPaymentStatus: Int,
        @SerializedName("days")
        val days: List<Day>,
        @SerializedName("latitude")
        val latitude: String,
        @SerializedName("longitude")
        val longitude: String
    ) {
        /**
         * One entry of the days array, where available is an integer and work lists that day's
         * strings in JSON order.
         */
        data class Day(
            @SerializedName("available")
            val available: Int,
            @SerializedName("day")
            val day: String,
            @SerializedName("work")
            val work: List<String>
        )
    }
}
