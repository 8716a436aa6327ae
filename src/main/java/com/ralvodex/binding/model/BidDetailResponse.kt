/*
 * Gson model binding the reply's "data" object to bidDetail, exposed as a plain Java field.
 */
package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BidDetailResponse : ResponseMain(), Serializable {
    @SerializedName("data")
    @Expose
    @JvmField
    var bidDetail: BidDetail? = null

}
