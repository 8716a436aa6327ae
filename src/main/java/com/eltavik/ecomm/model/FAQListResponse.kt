package com.eltavik.ecomm.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The questions and answers of the FAQ section.
 */
class FAQListResponse {

    @Expose
    @SerializedName("data")
    var data: ArrayList<FAQModel>? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null

}
