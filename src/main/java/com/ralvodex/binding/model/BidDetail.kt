/*
 * Gson model for one lot's details: seller, category, pricing, bid state, media, location and
 * live-auction fields, plus a nested Property type. Annotated fields map from the JSON key named
 * in @SerializedName. The unannotated ones (biddingProperty and the button and document fields)
 * keep their initial values under a Gson that reads only @Expose fields. The class is
 * Serializable, so instances can be written out with Java serialization.
 */
package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BidDetail : Serializable {


    /**
     * Nullable Int fields stay null when their key is absent, unlike the non-null numeric fields,
     * which keep 0.
     */
    @SerializedName("commentCount")
    @Expose
    var commentCount: Int? = null

    /**
     * Held as text; Gson also reads a JSON number into a String field.
     */
    @SerializedName("numberOfViews")
    @Expose
    var numberOfViews: String? = null

    @SerializedName("isExportAllow")
    @Expose
    var isExportAllow: Int = 0

    @SerializedName("userId")
    @Expose
    var userId: Long = 0

    @SerializedName("userNumber")
    @Expose
    var userNumber: String? = null

    @SerializedName("subCategoryId")
    @Expose
    var subCategoryId: String? = null

    @SerializedName("userCountry")
    @Expose
    var userCountry: String? = null

    @SerializedName("userCountryCode")
    @Expose
    var userCountryCode: String? = null

    /**
     * Money values are Doubles with an initial value of 0.0, so a missing key reads the same as a
     * zero amount.
     */
    @SerializedName("minIncrementAmount")
    @Expose
    var minIncrementAmount: Double = 0.toDouble()

    @SerializedName("lang")
    @Expose
    var lang: String? = null

    @SerializedName("lotMainImageLow")
    @Expose
    var lotMainImageLow: String? = null

    @SerializedName("categoryAdvertiseTypeName")
    @Expose
    var categoryAdvertiseTypeName: String? = null

    @SerializedName("lotCategoryId")
    @Expose
    var lotCategoryId: Int? = null

    @SerializedName("likeCount")
    @Expose
    var likeCount: Int? = null

    @SerializedName("lotName")
    @Expose
    var lotName: String? = null

    @SerializedName("userPhoto")
    @Expose
    var userPhoto: String? = null

    @SerializedName("lotShareImageLow")
    @Expose
    var lotShareImageLow: String? = null

    @SerializedName("bidsCount")
    @Expose
    var bidsCount: Int = 0

    @SerializedName("lotStatus")
    @Expose
    var lotStatus = 0

    @SerializedName("lotShareImage")
    @Expose
    var lotShareImage: String? = null

    @SerializedName("myHighestBid")
    @Expose
    var myHighestBid: Double = 0.toDouble()

    /**
     * Low-resolution counterpart of lotAttachments; nothing here ties the two lists' lengths
     * together.
     */
    @SerializedName("lotAttachmentsLow")
    @Expose
    var lotAttachmentsLow: List<BitAttachments>? = null

    @SerializedName("productUrl")
    @Expose
    var productUrl: String? = null

    @SerializedName("lotInWatchlist")
    @Expose
    var lotInWatchlist: Int? = null

    @SerializedName("autoBid")
    @Expose
    var autoBid: Int = 0

    @SerializedName("lotAttachments")
    @Expose
    var lotAttachments: List<BitAttachments>? = null

    @SerializedName("lotStatusText")
    @Expose
    var lotStatusText: String? = null

    @SerializedName("lotDescription")
    @Expose
    var lotDescription: String? = null

    @SerializedName("categoryAdvertiseTypeId")
    @Expose
    var categoryAdvertiseTypeId: Int? = null

    @SerializedName("km")
    @Expose
    var km: Int? = null

    @SerializedName("userName")
    @Expose
    var userName: String? = null

    @SerializedName("lotHighestBid")
    @Expose
    var lotHighestBid: Double = 0.toDouble()

    @SerializedName("lotMainImage")
    @Expose
    var lotMainImage: String? = null
    @SerializedName("lotStartPrice")
    @Expose
    var lotStartPrice: Double = 0.toDouble()

    @SerializedName("lotId")
    @Expose
    var lotId: String? = null

    @SerializedName("location")
    @Expose
    var location: String? = null

    @SerializedName("maxAmount")
    @Expose
    var maxAmount: Double = 0.toDouble()

    @SerializedName("userNumberOfAds")
    @Expose
    var userNumberOfAds: String? = null

    /**
     * Coordinates are kept as strings; nothing here parses or validates them.
     */
    @SerializedName("longitude")
    @Expose
    var longitude: String? = null

    @SerializedName("latitude")
    @Expose
    var latitude: String? = null

    @SerializedName("lotImagesLow")
    @Expose
    var lotImagesLow: List<String>? = null

    @SerializedName("lotImages")
    @Expose
    var lotImages: List<String>? = null

    @SerializedName("lotCategoryName")
    @Expose
    var lotCategoryName: String? = null

    /**
     * Stays 0 when the key is absent or null, because Gson skips null for primitive fields.
     */
    @SerializedName("winnerUserId")
    @Expose
    var winnerUserId: Long = 0

    @JvmField
    var biddingProperty: ArrayList<Property> = ArrayList()

    /**
     * Serializable so the biddingProperty list can be Java-serialized along with its owner; every
     * field starts as an empty string.
     */
    class Property : Serializable {
        var icon: String = ""
        var color: String = ""
        var filterId: String = ""
        var selectedIdValue: String = ""
        var filterType: String = ""
        var filterError: String = ""
        var latitude: String = ""
        var longitude: String = ""
        var title: String = ""
        var value: String = ""
    }

    @SerializedName("isLiveAuction")
    @Expose
    var isLiveAuction: Int? = 0

    @SerializedName("liveAuctionLabel")
    @Expose
    var liveAuctionLabel: String? = null

    @SerializedName("liveStreamUrl")
    @Expose
    var liveStreamUrl: String? = ""

    /**
     * Start and expiry times are kept as raw strings, and no format is parsed here.
     */
    @SerializedName("biddingStartTime")
    @Expose
    var biddingStartTime: String = ""

    @SerializedName("biddingExpiredTime")
    @Expose
    var biddingExpiredTime: String = ""


    @SerializedName("lotTerms")
    @Expose
    var lotTerms: String? = ""

    var btnDocTitle: String = ""

    var lotDocUrl = ""

    var btnLocationTitle: String? = null
}
