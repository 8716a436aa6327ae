/*
 * Gson model of a tips reply: a list of tips, a message, and a status that defaults to 1.
 */
package com.beldetro.pro.uikit

import com.google.gson.annotations.SerializedName

class AccountTips {
    @SerializedName("tips")
    val tips: ArrayList<Tips> = ArrayList()

    @SerializedName("message")
    val message: String = ""

    @SerializedName("status")
    val status: Int = 1
}
