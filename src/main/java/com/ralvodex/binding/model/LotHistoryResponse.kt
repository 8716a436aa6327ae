package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of a lot's bid history, newest first.
 */
class LotHistoryResponse : ResponseMain(), Serializable {

    @Expose
    @SerializedName("data")
    var data: Data? = null

    class Data : Serializable {
        @Expose
        @SerializedName("bids")
        var bids: ArrayList<Bid>? = null

        @Expose
        @SerializedName("lotStatus")
        var lotStatus: Int? = null

        @Expose
        @SerializedName("bidsCount")
        var bidsCount: Int? = null

        @Expose
        @SerializedName("biddersCount")
        var biddersCount: Int? = null
    }

    /**
     * One bid. userId 0 is an anonymous bidder. A bid placed offline carries offlineNumber and
     * offlineLabel; otherwise the bidder is shown by bidUsername and the (masked) number bidUser.
     * autoBid is non-zero for automatic bids.
     */
    class Bid : Serializable {
        @Expose
        @SerializedName("userId")
        var userId: Long = 0

        @Expose
        @SerializedName("bidAmount")
        var bidAmount: Double? = null

        @Expose
        @SerializedName("bidTime")
        var bidTime: String? = null

        @Expose
        @SerializedName("autoBid")
        var autoBid: Int = 0

        @Expose
        @SerializedName("bidUser")
        var bidUser: String? = null

        @Expose
        @SerializedName("bidUsername")
        var bidUsername: String? = null

        @Expose
        @SerializedName("bidUserCountryFlag")
        var bidUserCountryFlag: String? = null

        @Expose
        @SerializedName("offlineNumber")
        var offlineNumber: String? = null

        @Expose
        @SerializedName("offlineLabel")
        var offlineLabel: String? = null
    }
}
