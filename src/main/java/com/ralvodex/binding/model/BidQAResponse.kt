package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of a lot's questions and answers. The properties are vals, filled by Gson, so callers
 * can null-check them and then use them directly.
 */
class BidQAResponse : ResponseMain(), Serializable {

    @Expose
    @SerializedName("data")
    val data: Data? = null

    class Data : Serializable {
        /**
         * Empty when the response has no questions.
         */
        @Expose
        @SerializedName("questions")
        val questions: ArrayList<Question> = ArrayList()

        /**
         * The lot's total number of questions, which can exceed the questions of this page.
         */
        @Expose
        @SerializedName("questionsCount")
        val questionsCount: Int? = null
    }

    /**
     * A question, its answer (null until answered) and who asked it.
     */
    class Question : Serializable {
        @Expose
        @SerializedName("questionId")
        val questionId: Long? = null

        @Expose
        @SerializedName("question")
        val question: String? = null

        @Expose
        @SerializedName("answer")
        val answer: String? = null

        @Expose
        @SerializedName("date")
        val date: String? = null

        @Expose
        @SerializedName("userId")
        val userId: Long = 0

        @Expose
        @SerializedName("name")
        val name: String? = null

        @Expose
        @SerializedName("userPhone")
        val userPhone: String? = null
    }
}
