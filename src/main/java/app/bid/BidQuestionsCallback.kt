/*
 * Turns a question-and-answer reply into ProductQuestionsModel entries and shows them in
 * relatedList. A successful reply with no questions hides the list, brandText and sizeText.
 * Otherwise it replaces activity.productQuestionsModel and builds a ProductQuestionsAdapter that
 * uses TranslateQuestionListener. It then attaches the adapter with a LinearLayoutManager.
 * brandText shows the total count in parentheses, and sizeText appears only when that count
 * exceeds 3.
 */
package app.bid

import app.adapters2.ProductQuestionsAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltavik.ecomm.model.ProductQuestionsModel
import com.eltavik.ecomm.model.rating.MzadUser
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.network.ResponseParser
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import java.util.Locale
import org.json.JSONObject

class BidQuestionsCallback(private val activity: BidDetailsActivity) : JsonHttpResponseHandler() {
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {

        val questionResponse = ResponseParser.parseBidQA(response)
        questionResponse.run {
            if (status != null && status == 0 && data != null) {
                // Zero questions hides the whole question section, count label included.
                if (questionResponse.data!!.questions?.size!! == 0) {
                    activity.binding.relatedList.visibility = View.GONE
                    activity.binding.sizeText.visibility = View.GONE
                    activity.binding.brandText.visibility = View.GONE
                } else {
                    activity.productQuestionsModel = ProductQuestionsModel()
                    val list: ArrayList<ProductQuestionsModel.QuestionModel> = ArrayList()
                    // loop questions
                    for (question in data.questions) {
                        val model = ProductQuestionsModel.QuestionModel()
                        model.question = question.question.toString()
                        // A null answer or date becomes an empty string, and a null questionId
                        // becomes 0.
                        model.answer = if (question.answer != null) question.answer.toString() else ""
                        model.id = (question.questionId?.toLong() ?: 0)
                        model.createdAt = if (question.date != null) question.date else ""
                        // Each question gets its own MzadUser, filled from the asker fields on
                        // that question item.
                        val user = MzadUser()
                        user.userPhone = question.userPhone.toString()
                        user.id = (question.userId)
                        user.username = question.name.toString()
                        model.user = user
                        list.add(model)
                    }

                    activity.productQuestionsModel?.questions = list
                    // questionsCount is the reply's total rather than list.size, and it alone
                    // decides the label text and whether sizeText shows.
                    val countQuestion = questionResponse.data!!.questionsCount
                    activity.productQuestionsModel?.questions?.let { questions ->
                        val questionModelList: ArrayList<ProductQuestionsModel.QuestionModel> = ArrayList()
                        activity.binding.brandText.visibility = View.VISIBLE
                        // Both branches copy every fetched question; only sizeText differs, e.g. a
                        // count of 5 shows it and 3 hides it.
                        if (countQuestion!! > 3) {
                            questionModelList.addAll(questions)
                            activity.binding.sizeText.visibility = View.VISIBLE

                        } else {
                            questionModelList.addAll(questions)
                            activity.binding.sizeText.visibility = View.GONE
                        }
                        // For a count of 12, brandText reads " (12)" with a leading space.
                        val mStringNumber = String.format(Locale.ENGLISH, "$countQuestion")
                        val quesNumber = " ($mStringNumber)"
                        activity.binding.brandText.text = quesNumber
                        activity.binding.sizeText.visibility = if (countQuestion > 3) View.VISIBLE else View.GONE
                        // Stored on the activity and attached to relatedList after this block.
                        activity.productQuestionAdapter = ProductQuestionsAdapter(activity, questionModelList, TranslateQuestionListener(activity))
                    }

                    activity.binding.relatedList.layoutManager = LinearLayoutManager(activity)

                    activity.binding.relatedList.adapter = activity.productQuestionAdapter
                    activity.binding.relatedList.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * Failure only runs the base handler, so the question section keeps what it showed before.
     */
    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)

    }

}
