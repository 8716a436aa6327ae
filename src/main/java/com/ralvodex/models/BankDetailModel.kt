/*
 * Maps a JSON response carrying a status code, a message and one account's bank details, and Gson
 * fills each property from the key named in its SerializedName annotation.
 */
package com.ralvodex.models

import com.google.gson.annotations.SerializedName

data class BankDetailModel(
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
) {
    /**
     * The nested object under the data key, where every bank field is a String.
     */
    data class Data(
        @SerializedName("accountNumber")
        val accountNumber: String,
        @SerializedName("bankIban")
        val bankIban: String,
        @SerializedName("bankName")
        val bankName: String,
        @SerializedName("bankSwift")
        val bankSwift: String,
        @SerializedName("holderName")
        val holderName: String,
        @SerializedName("userId")
        val userId: String
    )
}
