/*
 * Models a watchlist reply: ResponseMain's status fields plus a list of WatchlistProduct entries.
 * Each entry describes one lot with its prices, bid count, start and expiry time strings, winner
 * details and status flags. Unlike the nested models in the other response classes,
 * WatchlistProduct does not implement Serializable.
 */
package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WatchlistProductResponse : ResponseMain() {
    @Expose
    @SerializedName("data")
    var data: List<WatchlistProduct>? = null

    inner class WatchlistProduct {
        @Expose
        @SerializedName("lotId")
        var lotId: String? = null

        /**
         * The prices are non-null doubles that start at 0.0, whereas most other fields here start
         * as null.
         */
        @Expose
        @SerializedName("lotHighestBid")
        var lotHighestBid = 0.0

        @Expose
        @SerializedName("lotName")
        var lotName: String? = null

        @Expose
        @SerializedName("lotMainImage")
        var lotMainImage: String? = null

        @Expose
        @SerializedName("lotStatus")
        var lotStatus:Int ? = null

        @Expose
        @SerializedName("lotStartPrice")
        var lotStartPrice = 0.0

        @Expose
        @SerializedName("lotCategoryId")
        var lotCategoryId: Int? = null

        @Expose
        @SerializedName("bidsCount")
        var bidsCount: Int? = null

        @Expose
        @SerializedName("biddingStartTime")
        var biddingStartTime: String? = null

        @Expose
        @SerializedName("biddingExpiredTime")
        var biddingExpiredTime: String? = null

        @Expose
        @SerializedName("winnerPhoneNumber")
        var winnerPhoneNumber: String? = null

        @Expose
        @SerializedName("lotStatusText")
        var lotStatusText: String? = null

        @Expose
        @SerializedName("liveAuctionLabel")
        var liveAuctionLabel: String? = null

        /**
         * `autoBid` and `isLiveAuction` are nullable Int flags that are initialised to 0 rather
         * than null.
         */
        @Expose
        @SerializedName("autoBid")
        var autoBid: Int? = 0

        @Expose
        @SerializedName("winnerUserId")
        var winnerUserId:Long = 0

        @Expose
        @SerializedName("isLiveAuction")
        var isLiveAuction:Int ?= 0
    }
}
