/*
 * Serializable user record filled by Gson from the user_id, user_name, user_email, avatar and
 * user_phone keys; email and image are val, so only Gson reflection sets them.
 */
package com.eltavik.ecomm.model.rating

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MzadUser : Serializable {

    @SerializedName("user_id") var id: Long = 0

    @SerializedName("user_name")
    var username: String = ""

    @SerializedName("user_email")
    val email: String = ""

    @SerializedName("avatar") val image: String = ""

    @SerializedName("user_phone") var userPhone: String = ""
}
