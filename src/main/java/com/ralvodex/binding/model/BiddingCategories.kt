/*
 * Gson fills data from the response's "data" array, one BiddingCategory per auction category, next
 * to the fields inherited from ResponseMain.
 */
package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The auction categories with their number of lots.
 */
class BiddingCategories : ResponseMain(), Serializable {

    /**
     * Null, not empty, when the response has no "data" key, so readers must check it.
     */
    @Expose
    @SerializedName("data")
    var data: ArrayList<BiddingCategory>? = null

    class BiddingCategory : Serializable {
        /**
         * Every field is boxed or a String and stays null when its key is absent.
         */
        @Expose
        @SerializedName("lotCategoryId")
        var lotCategoryId: Int? = null

        @Expose
        @SerializedName("lotCategoryName")
        var lotCategoryName: String? = null

        @Expose
        @SerializedName("lotCategoryImage")
        var lotCategoryImage: String? = null

        @Expose
        @SerializedName("categoryLotsCount")
        var categoryLotsCount: Int? = null
    }
}
