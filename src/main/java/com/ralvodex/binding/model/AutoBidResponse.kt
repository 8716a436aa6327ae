/*
 * Gson model for an auto-bid reply: it extends ResponseMain and binds "data" to a nested Data
 * object with the credit, held amount, lot id, limit, bid count and status. Nullable fields stay
 * nullable, while the Double and haveCredit fields keep their initial values when a key is absent.
 */
package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AutoBidResponse : ResponseMain() {
    @SerializedName("data")
    @Expose
    var data: Data? = null

    class Data {
        @SerializedName("credit")
        @Expose
        var credit: Double = 0.toDouble()

        @SerializedName("hold_amount")
        @Expose
        var hold_amount: Double = 0.toDouble()

        @SerializedName("lotId")
        @Expose
        var lotId: String? = ""
        @SerializedName("maxAmount")
        @Expose
        var maxAmount: Int? = 0
        @SerializedName("bidsCount")
        @Expose
        var bidsCount: Int? = 0
        @SerializedName("status")
        @Expose
        var status: Int? = 0
        /**
         * Non-null Int with an initial value of 1, so a reply that omits this key reads as 1
         * rather than 0.
         */
        @SerializedName("haveCredit")
        @Expose
        var haveCredit: Int = 1
    }
}
