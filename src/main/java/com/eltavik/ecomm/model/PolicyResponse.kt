/*
 * Gson model of a policy reply: an optional data object holding the policy text and its type, plus
 * a message and a status, each of which stays null when its key is absent.
 */
package com.eltavik.ecomm.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PolicyResponse {

    @Expose
    @SerializedName("data")
    var data: DataModel? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null


    class DataModel {
        @Expose
        @SerializedName("policy")
        var policy: String=""
        @Expose
        @SerializedName("type")
        var type: String=""
    }
}
