/*
 * Holds one report reason read from JSON: its id, its text and an isCustom flag that defaults to
 * 0.
 */
package com.ralvodex.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReasonModel : Serializable {
    @SerializedName("reasonId")
    @Expose
    var reasonId: Int? = null
    @SerializedName("reason")
    @Expose
    var reason: String? = null
    @SerializedName("isCustom")
    @Expose
    var isCustom = 0
}
