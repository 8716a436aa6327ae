/*
 * Gson model for the deepest category level: id, name and image strings only.
 */
package com.ralvodex.models.mainCategory

import com.google.gson.annotations.SerializedName

/**
 * Unlike its parent, it holds no nested list.
 */
data class SubsubsubCategories(
    @SerializedName("subsubsubCategoryId")
    var subsubsubCategoryId: String? = null,
    @SerializedName("subsubsubCategoryName")
    var subsubsubCategoryName: String? = null,
    @SerializedName("subsubsubCategoryImage")
    var subsubsubCategoryImage: String? = null
)
