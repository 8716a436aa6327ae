/*
 * Base reply type that the response models here extend, carrying the status, message and
 * contact-number fields under their JSON key names.
 */
package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ResponseMain : Serializable {
    @Expose
    @SerializedName("status")
    var status = 1

    @Expose
    @SerializedName("message")
    var message: String = ""

    @Expose
    @SerializedName("whats_app_number")
    var whats_app_number: String = ""
}
