/*
 * Wraps a report-reason response: an optional status and a list of ReasonModel entries that is
 * empty by default.
 */
package com.ralvodex.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReportReasonResponse : Serializable {
    @SerializedName("status")
    @Expose
    var status: Int? = null
    @SerializedName("data")
    @Expose
    var data: ArrayList<ReasonModel> = ArrayList()

}
