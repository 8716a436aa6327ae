/*
 * One named value with an Arabic name, kept in a bank account's custom field list; omitted
 * arguments default to empty strings.
 */
package com.ralvodex.binding.model.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomField(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("name_ar")
    val nameAr: String = "",
    @SerializedName("value")
    val value: String = ""
) : Serializable
