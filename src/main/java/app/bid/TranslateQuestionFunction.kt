/*
 * Starts ML Kit translation of a product question and its answer, then hands the results to a
 * TranslationCompleteListener. The first URL in the answer is swapped for a placeholder before
 * translating, and the link is passed along so the listener can restore it as an anchor. func_type
 * 0 casts the context to BidDetailsActivity and any other value casts it to
 * BidProductQuestionActivity; func_type is passed on so the listener picks the same activity.
 */
package app.bid

import android.view.View
import app.adapters2.ProductQuestionsAdapter
import com.eltavik.ecomm.model.ProductQuestionsModel
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.nl.translate.Translator
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.activity.BidProductQuestionActivity
import com.ralvodex.mzadyemen.activities.BaseActivity
import java.util.regex.Pattern

class TranslateQuestionFunction(val text:String, val stringCase: String, val translator: Translator, val questionModel: ProductQuestionsModel.QuestionModel, val items: MutableList<*>, val position: Int, val context: BaseActivity, val listener: ProductQuestionsAdapter, val questionView: View, val answerView: View, val func_type:Int): Function1<Void?, Unit> {
    override fun invoke(p1: Void?) {
        when(func_type){
            0->{
                val str = text
                val p = Pattern.compile("""\b(http?|https?|yemenmazad|)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]""")
                val m = p.matcher(str)
                val link = if (m.find()) m.group() else ""
                // stringCase goes first and the answer second, the order the listener reads
                // results by index; an answer "Open <URL> now" becomes the input "Open  (=)  now".
                val inputs = if (link.isNotEmpty()) listOf(stringCase, text.replace(link," (=) ")) else listOf(stringCase, text)
                val list = arrayListOf<Any>()
                val translations = ArrayList<Task<String>>()
                for (input in inputs) {
                    translations.add(translator.translate(input))
                }
                // whenAllComplete finishes once every task has ended, whether it succeeded or
                // failed, so the listener checks each task itself.
                Tasks.whenAllComplete(translations).addOnCompleteListener (TranslationCompleteListener(translations, list, questionModel, link, items as MutableList<ProductQuestionsModel.QuestionModel>?, position, context as BidDetailsActivity, listener, questionView, answerView, func_type)

                )
            }
            else->{

                val str = text
                val p = Pattern.compile("""\b(http?|https?|yemenmazad|)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]""")
                val m = p.matcher(str)
                val link = if (m.find()) m.group() else ""
                val inputs = if (link.isNotEmpty()) listOf(stringCase, text.replace(link," (=) ")) else listOf(stringCase, text)
                val list = arrayListOf<Any>()
                val translations = ArrayList<Task<String>>()
                for (input in inputs) {
                    translations.add(translator.translate(input))
                }
                // Same flow as branch 0, with the item list cast to ArrayList and the context to
                // BidProductQuestionActivity.
                Tasks.whenAllComplete(translations).addOnCompleteListener (TranslationCompleteListener(translations, list, questionModel, link, items as ArrayList<ProductQuestionsModel.QuestionModel>?, position, context as BidProductQuestionActivity, listener, questionView, answerView, func_type)

                )
            }

        }
    }

}
