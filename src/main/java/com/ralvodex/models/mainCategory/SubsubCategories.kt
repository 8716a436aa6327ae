/*
 * Gson model for a mid-level category: id, name and image strings plus nested deeper categories.
 */
package com.ralvodex.models.mainCategory

import com.google.gson.annotations.SerializedName

/**
 * All properties are mutable and defaulted, so an empty instance can be filled later.
 */
data class SubsubCategories(
    @SerializedName("subsubCategoryId")
    var subsubCategoryId: String? = null,
    @SerializedName("subsubCategoryName")
    var subsubCategoryName: String? = null,
    @SerializedName("subsubCategoryImage")
    var subsubCategoryImage: String? = null,
    @SerializedName("subsubsubCategories")
    var subsubsubCategories: ArrayList<SubsubsubCategories> = ArrayList()
)
