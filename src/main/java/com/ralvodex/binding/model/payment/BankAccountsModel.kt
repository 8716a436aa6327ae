/*
 * Holds one bank account record that Gson fills from JSON by the serialized names, with English
 * and Arabic title and description and a list of name-value fields.
 */
package com.ralvodex.binding.model.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so the class can be built with no arguments, as CardModel does.
 */
data class BankAccountsModel(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("title_ar")
    val titleAr: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("description_ar")
    val descriptionAr: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("visibility")
    val visibility: String = "",
    @SerializedName("custom_fields")
    val customFields: ArrayList<CustomField> = arrayListOf()
) : Serializable
