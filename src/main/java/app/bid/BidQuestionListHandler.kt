/*
 * Loads one page of product questions into the question screen. onStart shows the badge spinner
 * only for the first page. On success the response is parsed and each item is mapped to a
 * QuestionModel. The first page rebuilds the adapter, and every page appends its rows to
 * activity.questions. A non-zero status, missing data or an empty page sets hasMore to false. A
 * failure only hides the spinner.
 */
package app.bid

import android.view.View
import com.eltavik.ecomm.model.ProductQuestionsModel
import com.eltavik.ecomm.model.rating.MzadUser
import com.ralvodex.binding.activity.BidProductQuestionActivity
import com.ralvodex.binding.network.ResponseParser
import org.json.JSONObject
import app.adapters2.ProductQuestionsAdapter
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import java.util.ArrayList

internal class BidQuestionListHandler(private val activity: BidProductQuestionActivity) :
    JsonHttpResponseHandler() {
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
        (activity.binding.badge as View).visibility = View.GONE

        val questionsResponse = ResponseParser.parseBidQA(response)
        val status = questionsResponse.status
        // Status 0 means success. Any other status, or missing data, stops further paging.
        if (status != 0 || questionsResponse.data == null) {
            activity.hasMore = false
            return
        }
        val questionsSize = questionsResponse.data!!.questions!!.size
        // An empty page also ends paging, and the list is left untouched.
        if (questionsSize == 0) {
            activity.hasMore = false
            return
        }

        val questionModel = ProductQuestionsModel()
        val questions = ArrayList<ProductQuestionsModel.QuestionModel>()
        for (item in questionsResponse.data!!.questions!!) {
            val model = ProductQuestionsModel.QuestionModel()
            model.question = item!!.question.toString()
            // A null answer becomes "". The question and date use toString(), so a null there
            // would become the text "null".
            model.answer = (item.answer ?: "").toString()
            model.id = item.questionId!!
            model.createdAt = item.date!!.toString()
            val user = MzadUser().apply {
                userPhone = item.userPhone.toString()
                username = item.name.toString()
            }
            model.user = user
            questions.add(model)
        }
        questionModel.questions = questions
        val list = questionModel.questions
        if(list!=null) {
            val page = activity.currentPage
            val g1 = activity.questions
            // Page 1 clears the shared list and builds a fresh adapter over it, so earlier results
            // are replaced rather than added to.
            if (page == 1) {
                g1.clear()
                activity.productQuestionAdapter = ProductQuestionsAdapter(
                    this.activity, this.activity.questions, QuestionTranslateClickListener(this.activity)
                )
                (activity.binding.label as androidx.recyclerview.widget.RecyclerView).adapter = activity.productQuestionAdapter
            }
            // The size is read before addAll so the range starts at the old end. For example, 10
            // rows plus 5 new ones gives notifyItemRangeInserted(10, 5).
            val adapterIndex = activity.productQuestionAdapter.questions.size
            g1.addAll(list)
            activity.productQuestionAdapter.notifyItemRangeInserted(adapterIndex, list.size)

        }
        activity.binding.label.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // Later pages load without showing the spinner.
        if (activity.currentPage == 1)
            (activity.binding.badge as View).visibility = View.VISIBLE
    }

    override fun onFailure(
        asyncHttpResponseBody: Int,
        headers: Array<Header>?,
        responseString: String?,
        throwable: Throwable?
    ) {
        // A failure leaves hasMore and currentPage unchanged, so the same page can be requested
        // again.
        super.onFailure(asyncHttpResponseBody, headers, responseString, throwable)
        (activity.binding.badge as View).visibility = View.GONE
    }
}
