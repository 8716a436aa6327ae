/*
 * Serializable FAQ entry: question and answer map to JSON keys through Gson annotations, while
 * isExpanded carries no Gson annotation at all.
 */
package com.eltavik.ecomm.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FAQModel: Serializable {

    @Expose
    @SerializedName("question")
    var question:String=""

    @Expose
    @SerializedName("answer")
    var answer:String=""

    var isExpanded:Boolean=false
}
