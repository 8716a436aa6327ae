package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One image or video of an auction lot ("lotAttachments", "lotAttachmentsLow"), with the same keys
 * as an ad's attachments. Serializable because BidDetail is.
 */
class BitAttachments : Serializable {

    @SerializedName("attachmentType")
    @Expose
    var attachmentType: String? = null

    @SerializedName("attachmentUrl")
    @Expose
    var attachmentUrl: String? = null

    @SerializedName("attachmentThumb")
    @Expose
    var attachmentThumb: String? = null

}
