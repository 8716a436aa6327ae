/*
 * Gson model of an account summary response with status, message and data. The data holds
 * favourite, comment, like and product view counters, each with its total as a string. Product
 * views also carry a list of per-item entries.
 */
package com.ralvodex.models

import com.google.gson.annotations.SerializedName

data class AccountSummary(
    @SerializedName("data") val data: Data,
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Int
) {
    data class Data(
        @SerializedName("favouritesCountData") val favouritesCountData: FavoriteCountData,
        @SerializedName("commentsCountData") val commentsCountData: CommentCountData,
        @SerializedName("likesCountData") val likesCountData: LikeCountData,
        @SerializedName("productViewsCount") val productViewsCount: ProductData
    ) {
        data class FavoriteCountData(@SerializedName("total") val total: String)
        data class CommentCountData(@SerializedName("total") val total: String)
        data class LikeCountData(@SerializedName("total") val total: String)
        /**
         * Unlike the other three counters, this one pairs its total with a detail list read from
         * the nested "data" key.
         */
        data class ProductData(
            @SerializedName("total") val total: String,
            @SerializedName("data") val data: ArrayList<ProductViewsCount>
        )
    }
}
