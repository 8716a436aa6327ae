/*
 * Gson model of a product's questions: a success code and a nullable list, where each
 * QuestionModel maps snake_case keys such as product_id through @SerializedName, while the
 * translation fields, isTranslate and from keep their defaults unless a key with their own name
 * appears.
 */
package com.eltavik.ecomm.model

import com.eltavik.ecomm.model.rating.MzadUser
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductQuestionsModel:Serializable {

    var success=0

    var questions:List<QuestionModel>?=null

    class QuestionModel {
        var id:Long=0

        @SerializedName("product_id")
        var productId:Long=0

        @SerializedName("mzad_user")
        var user: MzadUser?=null

        var question:String=""
        var answer:String=""

        @SerializedName("created_at")
        var createdAt:String=""

        @SerializedName("updated_at")
        var updatedAt:String=""

        var questionTranslate:String=""
        var answerTranslate:String=""
        var isTranslate:Boolean=false
        var from:Long=0
    }
}
