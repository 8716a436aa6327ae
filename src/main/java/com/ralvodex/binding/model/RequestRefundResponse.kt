/*
 * Models the reply for a user's refund requests. ResponseMain supplies the shared status and
 * message fields, and `data` holds a count plus a list of individual requests. Each property is
 * tied to its JSON key through `@SerializedName`.
 */
package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RequestRefundResponse : ResponseMain() {

    @Expose
    @SerializedName("data")
    var data: RequestRefundDataResponse? = null


    /**
     * This is an inner class, so each instance keeps a reference to its enclosing response. Being
     * Serializable fits because that outer type is Serializable through ResponseMain.
     */
    inner class RequestRefundDataResponse : Serializable {

        @Expose
        @SerializedName("requestsCount")
        var requestsCount: Int = 0

        @Expose
        @SerializedName("requests")
        var requests: MutableList<Request1>? = mutableListOf()
    }

    inner class Request1 : Serializable {
        @Expose
        @SerializedName("refundRequestId")
        var refundRequestId: Int = 0

        @Expose
        @SerializedName("requestAmount")
        var requestAmount: Int = 0

        @Expose
        @SerializedName("status")
        var status: Int = 0

        @Expose
        @SerializedName("userPhone")
        var userPhone: Long = 0

        /**
         * This key is snake_case, while the other keys in this class are camelCase.
         */
        @Expose
        @SerializedName("reject_reason")
        var reject_reason: String = ""

        @Expose
        @SerializedName("date")
        var date: String = ""
    }
}
