/*
 * Holds parsed JSON whose "mzad_subcategory_page_text" array gives, per category id, Arabic and
 * English titles, descriptions and showroom labels, plus a click type, a visibility flag and
 * filter icon entries. Gson maps each JSON key to a field by @SerializedName, nesting the three
 * data classes as the JSON nests.
 */
package com.beldetro.pro.uikit.ui_settings.enums

import com.google.gson.annotations.SerializedName

/**
 * Every parameter in these classes has a default, so Kotlin emits a no-argument constructor and
 * Gson keeps these defaults for keys absent from the JSON.
 */
data class MzadSubCatPageTextModel(

    @SerializedName("mzad_subcategory_page_text")
    val mzadSubcategoryPageText: ArrayList<MzadSubcategoryPageText>? = ArrayList() // Ensure it's initialized as an empty ArrayList
) {
    /**
     * One entry per category, with text in paired "_ar" and "_en" fields.
     */
    data class MzadSubcategoryPageText(
        @SerializedName("category_id")
        val categoryId: Int? = null,

        @SerializedName("home_page_ecomm_subcategory_desc_ar")
        val homePageEcommSubcategoryDescAr: String? = null,

        @SerializedName("home_page_ecomm_subcategory_desc_en")
        val homePageEcommSubcategoryDescEn: String? = null,

        @SerializedName("home_page_ecomm_subcategory_title_ar")
        val homePageEcommSubcategoryTitleAr: String? = null,

        @SerializedName("home_page_ecomm_subcategory_title_en")
        val homePageEcommSubcategoryTitleEn: String? = null,

        @SerializedName("all_showroom_en")
        val showroomEn: String? = null,

        @SerializedName("all_showroom_ar")
        val showroomAr: String? = null,

        @SerializedName("click_type")
        val clickType: Int = -1, // Default to -1

        @SerializedName("is_visible")
        val isVisible: Int = 0, // Default to 0

        @SerializedName("filters")
        val filters: ArrayList<FiltersData> = ArrayList() // Default to an empty ArrayList
    ) {
        /**
         * One filter with its id and three nullable icon strings.
         */
        data class FiltersData(
            @SerializedName("id")
            val id: String? = null,

            @SerializedName("icon")
            val icon: String? = null,

            @SerializedName("icon_dark")
            val icon_dark: String? = null,

            @SerializedName("icon_grid")
            val icon_grid: String? = null
        )
    }
}
