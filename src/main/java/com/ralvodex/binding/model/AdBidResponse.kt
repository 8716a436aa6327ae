/*
 * Gson model that extends ResponseMain and binds the reply's "data" object to an AdBidStatus.
 */
package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdBidResponse : ResponseMain() {
    @SerializedName("data")
    @Expose
    var data: AdBidStatus? = null

}
