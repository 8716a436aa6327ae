/*
 * Mutable Gson target for one subcategory, holding its names, slug, image and nested
 * sub-subcategory list.
 */
package com.ralvodex.models.mainCategory

import com.google.gson.annotations.SerializedName

class SubCategories {
    @SerializedName("subCategoryImage")
    var subCategoryImage: String? = null

    @SerializedName("subcategoryId")
    var subcategoryId: String? = null

    @SerializedName("subcategoryName")
    var subcategoryName: String? = null

    @SerializedName("subcategoryNameArabic")
    var subcategoryNameArabic: String? = null

    @SerializedName("subcategoryNameEnglish")
    var subcategoryNameEnglish: String? = null

    @SerializedName("subcategorySlug")
    var subcategorySlug: String? = null

    /**
     * The empty default applies when the key is missing, but Gson can still store null here if the
     * JSON holds an explicit null.
     */
    @SerializedName("subsubCategories")
    var subsubCategories: ArrayList<SubsubCategories> = arrayListOf()
}
