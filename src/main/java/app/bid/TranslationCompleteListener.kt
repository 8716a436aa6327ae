/*
 * Receives the outcome of the two translation tasks, writes the results into the question model
 * and item list, and asks the UI thread to refresh the question and answer views. Results are read
 * by index: the first task gives the question translation and the second gives the answer.
 * func_type 0 treats the context as BidDetailsActivity and any other value as
 * BidProductQuestionActivity, which also selects the codes given to TranslationDoneRunnable and
 * TranslationFailedRunnable.
 */
package app.bid

import android.util.Log
import android.view.View
import app.adapters2.ProductQuestionsAdapter
import com.eltavik.ecomm.model.ProductQuestionsModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.activity.BidProductQuestionActivity
import com.ralvodex.mzadyemen.activities.BaseActivity

class TranslationCompleteListener(val translations: ArrayList<Task<String>>, val list: ArrayList<Any>, val questionModel: ProductQuestionsModel.QuestionModel, val link:String, val items: MutableList<ProductQuestionsModel.QuestionModel>?, val position: Int, val context: BaseActivity, val listener: ProductQuestionsAdapter, val questionView: View, val answerView: View, val func_type:Int): OnCompleteListener<List<Task<*>>> {
    override fun onComplete(task: Task<List<Task<*>>>) {
        when(func_type){
            0->{
                // Success needs both the combined task and every translation task to succeed; one
                // failed translation sends the whole item to the failure path.
                if (task.isSuccessful && translations.all { it.isSuccessful }) {
                    for (translation in translations) {
                        list.add(translation.result)
                    }
                    questionModel.questionTranslate = list[0] as String
                    // The placeholder left where the URL was is replaced by an HTML anchor whose
                    // href and text are both the link.
                    questionModel.answerTranslate = (list[1] as String).replace("(=)", String.format("<a href=\"%s\"> %s</a>", link, link))
                    questionModel.isTranslate = true

                    // The model is changed in place and also stored back at position, so the list
                    // entry holds the updated object before the view refresh runs.
                    items!![position] = questionModel

                    (context as BidDetailsActivity).runOnUiThread(TranslationDoneRunnable(listener, position, questionView, answerView, 0))

                } else {
                    Log.e("MLKit", "Translation failed: ${task.exception?.localizedMessage}")
                    (context as BidDetailsActivity).runOnUiThread(TranslationFailedRunnable(answerView, questionView, 1))
                }
            }
            else->{
                if (task.isSuccessful && translations.all { it.isSuccessful }) {
                    for (translation in translations) {
                        list.add(translation.result)
                    }
                    questionModel.questionTranslate = list[0] as String
                    questionModel.answerTranslate = (list[1] as String).replace("(=)", String.format("<a href=\"%s\"> %s</a>", link, link))
                    questionModel.isTranslate = true

                    items!![position] = questionModel

                    (context as BidProductQuestionActivity).runOnUiThread(TranslationDoneRunnable(listener, position, questionView, answerView, 1))

                } else {
                    Log.e("MLKit", "Translation failed: ${task.exception?.localizedMessage}")
                    (context as BidProductQuestionActivity).runOnUiThread(TranslationFailedRunnable(answerView, questionView, 3))
                }

            }
        }
    }

}
