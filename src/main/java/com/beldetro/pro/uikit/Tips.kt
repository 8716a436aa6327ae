/*
 * Gson model of one tip: an id and four text fields. Each value defaults to 0 or to an empty
 * string.
 */
package com.beldetro.pro.uikit

import com.google.gson.annotations.SerializedName

data class Tips(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("nameAr")
    val nameAr: String = "",

    @SerializedName("description")
    val description: String = "",

    @SerializedName("descriptionAr")
    val descriptionAr: String = ""
)
