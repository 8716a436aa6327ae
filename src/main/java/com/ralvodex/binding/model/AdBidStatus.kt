/*
 * Gson model for a bid's credit figures; absent keys leave the declared defaults, so haveCredit
 * reads 1.
 */
package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdBidStatus {

    @SerializedName("credit")
    @Expose
    var credit: Double = 0.toDouble()

    @SerializedName("hold_amount")
    @Expose
    var hold_amount = 0.toDouble()

    @SerializedName("haveCredit")
    @Expose
    var haveCredit = 1
}
