/*
 * Holds a list of banners read from JSON through Gson, where each serialized name matches its
 * property name. Each banner carries ids, counts, a click type and image and video links, with
 * separate Ar, En and tablet variants. Every property is nullable, so readers must handle absent
 * values.
 */
package com.ralvodex.models

import com.google.gson.annotations.SerializedName

data class IntroVideoModel(
    @SerializedName("banners")
    val banners: MutableList<Banner>? = mutableListOf(),
) {
    data class Banner(
        @SerializedName("id") val id: String? = null,
        @SerializedName("productId") val productId: String? = null,
        @SerializedName("categoryId") val categoryId: String? = null,
        @SerializedName("productWebsiteUrl") val productWebsiteUrl: String? = null,
        @SerializedName("userNumber") val userNumber: String? = null,
        @SerializedName("likeCount") val likeCount: String? = null,
        @SerializedName("commentCount") val commentCount: String? = null,
        @SerializedName("bannerName") val bannerName: String? = null,
        @SerializedName("bannerImage") val bannerImage: String? = null,
        @SerializedName("tabletImage") val tabletImage: String? = null,
        @SerializedName("bannerImageAr") val bannerImageAr: String? = null,
        @SerializedName("tabletImageAr") val tabletImageAr: String? = null,
        @SerializedName("isSimpleView") val isSimpleView: String? = null,
        @SerializedName("clickType") val clickType: Int? = null,
        @SerializedName("videoUrlAr") val videoUrlAr: String? = null,
        @SerializedName("videoUrlEn") val videoUrlEn: String? = null,
        @SerializedName("categoryName") val categoryName: String? = "",
        @SerializedName("isAd") val isAd: String? = "",
    )
}
