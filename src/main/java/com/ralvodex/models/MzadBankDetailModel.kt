/*
 * Maps a bank-details JSON response through Gson into a status code, a message and one Data block
 * with account number, IBAN, bank name, SWIFT code and account name.
 */
package com.ralvodex.models

import com.google.gson.annotations.SerializedName

data class MzadBankDetailModel(
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
) {
    /**
     * Every field is a String, so account numbers and IBANs keep any leading zeros.
     */
    data class Data(
        @SerializedName("accountNumber")
        val accountNumber: String,
        @SerializedName("iban")
        val iban: String,
        @SerializedName("bankName")
        val bankName: String,
        @SerializedName("swiftCode")
        val swiftCode: String,
        @SerializedName("accountName")
        val accountName: String
    )
}
