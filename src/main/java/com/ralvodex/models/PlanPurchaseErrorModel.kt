/*
 * Gson maps a plan-purchase response carrying status, message and WhatsApp contact strings, plus
 * an optional nested Data block.
 */
package com.ralvodex.models

import com.google.gson.annotations.SerializedName

data class PlanPurchaseErrorModel(@SerializedName("data") val data:Data? , @SerializedName("message") val message: String , @SerializedName("whats_app_number") val whatsAppNumber: String , @SerializedName("whats_app") val whatsApp:String , @SerializedName("status") val status:Int) {
    /**
     * Nested payload in which credit, planQty and purchasePrice map as strings, while planPrice
     * and haveCredit map as integers.
     */
    data class Data( @SerializedName("credit") val credit: String,
                     @SerializedName("planQty") val planQty: String,
                     @SerializedName("purchasePrice") val purchasePrice: String,
                     @SerializedName("planPrice") val planPrice: Int ,
                     @SerializedName("haveCredit") val haveCredit:Int)
}
