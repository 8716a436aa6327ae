/*
 * Translates one question and its answer between English and Arabic when a row's action is tapped.
 * The direction comes from the answer text alone, with Arabic as the default target. The first tap
 * downloads the translation model if needed, then translates the answer and then the question.
 * Both results are stored on the item and its row is refreshed. Later taps only switch between
 * original and translated text. Any failing step is passed to ListenerAdapter with code 10 and the
 * two views.
 */
package app.bid

import android.view.View
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.ralvodex.binding.activity.BidProductQuestionActivity
import app.dialogs.UiUtils
import app.callbacks3.ListenerAdapter
import app.adapters2.ItemActionListener

internal class QuestionTranslateClickListener(private val activity: BidProductQuestionActivity) : ItemActionListener {
    override fun onItemAction(tvView: View, pvView: View, position: Int) {
        val que = (activity.questions[position] as com.eltavik.ecomm.model.ProductQuestionsModel.QuestionModel).question
        val answerText = (activity.questions[position] as com.eltavik.ecomm.model.ProductQuestionsModel.QuestionModel).answer
        var targetLanguage = "ar"
        // Only the answer is counted, and the question is translated in the same direction.
        val countAr = UiUtils.countArabicChars(answerText)
        val countEn: Int = UiUtils.countAlphanumeric(answerText)
        // The target switches to English only when the answer has strictly more Arabic than
        // alphanumeric characters. For example, 12 against 3 gives "en", and a tie stays "ar".
        if (countAr > countEn) {
            targetLanguage = "en"
        }
        val productQuestionAdapter = activity.productQuestionAdapter

        var questions = activity.questions
        val item = questions[position] as com.eltavik.ecomm.model.ProductQuestionsModel.QuestionModel

        // Once a translation is stored, a tap just flips isTranslate and redraws the row, with no
        // new download.
        if (item.isTranslate || item.answerTranslate.isNotEmpty()) {
            item.isTranslate = !item.isTranslate
            questions[position] = item
            productQuestionAdapter.notifyItemChanged(position)
        } else {
            // The progress view replaces the tap target until the success path below swaps them
            // back.
            tvView.visibility = View.GONE
            pvView.visibility = View.VISIBLE
            var source: String?
            source= if(targetLanguage.equals("ar", ignoreCase = true)) {
                TranslateLanguage.fromLanguageTag("en")
            }else {
                TranslateLanguage.fromLanguageTag("ar")
            }
            val target = TranslateLanguage.fromLanguageTag(targetLanguage)

            // If either tag is not recognized, the method returns without translating and without
            // restoring the views.
            if (source == null || target == null) {
                return
            }
            val options = TranslatorOptions.Builder()
                .setSourceLanguage(source)
                .setTargetLanguage(target)
                .build()
            val translatorData = Translation.getClient(options)
            // The answer is translated only after the model download succeeds, and the question
            // only after the answer succeeds. The item is changed only when both succeed.
            translatorData.downloadModelIfNeeded()
                .addOnSuccessListener {
                    translatorData.translate(answerText)
                        .addOnSuccessListener { translatedResultTranslate: String ->
                            translatorData.translate(que)
                                .addOnSuccessListener { translatedResult: String ->
                                    item.questionTranslate = translatedResult
                                    // The first result belongs to the answer and the inner one to
                                    // the question, matching the call order.
                                    item.answerTranslate = translatedResultTranslate
                                    // On a first translation this sets isTranslate to true, so the
                                    // row shows the translated text.
                                    item.isTranslate = !item.isTranslate
                                    questions[position] = item
                                    productQuestionAdapter.notifyItemChanged(position)
                                    tvView.visibility = View.VISIBLE
                                    pvView.visibility = View.GONE
                                }
                                .addOnFailureListener { e: Exception ->
                                    ListenerAdapter(
                                        activity,
                                        10,pvView,tvView
                                    ).onFailure(e)
                                }
                        }
                        .addOnFailureListener { e: Exception ->
                            ListenerAdapter(
                                activity,
                                10,pvView,tvView
                            ).onFailure(e)
                        }
                }
                .addOnFailureListener(
                    ListenerAdapter(
                        activity,
                        10,pvView,tvView
                    )
                )
        }
    }

}
