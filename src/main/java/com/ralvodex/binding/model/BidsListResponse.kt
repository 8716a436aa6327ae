package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A list of auction lots (the home page's current bids, similar bids). status and message come
 * from ResponseMain; data is null when the response has none.
 */
class BidsListResponse : ResponseMain(), Serializable {

    @Expose
    @SerializedName("data")
    var data: ArrayList<BidDetail>? = null

}
