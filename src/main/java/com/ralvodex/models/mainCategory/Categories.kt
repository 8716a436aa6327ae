/*
 * Holds one category record read from JSON through Gson, together with its nested advertise types
 * and subcategories. It also implements CategoryItem, so the same object can be shown as an entry
 * in the left menu. The menu reads its label from categoryName, and every category gets the same
 * item type.
 */
package com.ralvodex.models.mainCategory

import com.google.gson.annotations.SerializedName
import com.ralvodex.models.CategoryItem
import com.ralvodex.models.LeftMenuItemType

/**
 * The list fields start as empty lists rather than null. Flags such as haveLocation and
 * blockedForIos are kept as strings, not booleans.
 */
data class Categories(

    var catLastUpdatedTime: String? = null,

    @SerializedName("categoryId")
    var categoryId: String? = null,

    @SerializedName("haveLocation")
    var haveLocation: String? = null,

    @SerializedName("categoryType")
    var categoryType: String? = null,

    @SerializedName("categoryName")
    var categoryName: String? = null,

    @SerializedName("categorySlug")
    var categorySlug: String? = null,

    @SerializedName("categorySmallImage")
    var categorySmallImage: String? = null,

    @SerializedName("isShowAddCommentAndLikes")
    var isShowAddCommentAndLikes: String? = null,

    @SerializedName("blockedForIos")
    var blockedForIos: String? = null,

    @SerializedName("webSiteUrl")
    var webSiteUrl: String? = null,

    @SerializedName("showroomCatId")
    var showroomCatId: String? = null,

    @SerializedName("categoryAdvertiseTypes")
    var categoryAdvertiseTypes: ArrayList<CategoryAdvertiseTypes> = arrayListOf(),

    @SerializedName("subCategoryAdvertiseTypes")
    var subCategoryAdvertiseTypes: ArrayList<SubCategoryAdvertiseTypes> = arrayListOf(),

    @SerializedName("subCategories")
    var subCategories: ArrayList<SubCategories> = arrayListOf(),

    @SerializedName("allDataIncluded")
    var allDataIncluded: Int? = null,

    var countOfProducts:String="",
    var productFilterType:Int=0

) : CategoryItem {
    /**
     * Throws NullPointerException when categoryName was never set, for example when the JSON
     * lacked it.
     */
    override fun getText(): String = categoryName!!

    /**
     * Returns NORMAL whatever categoryType holds.
     */
    override fun getType(): LeftMenuItemType = LeftMenuItemType.NORMAL
}
