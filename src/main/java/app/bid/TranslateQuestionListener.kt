/*
 * Reacts to a tap on a product question's translate action, either flipping an existing
 * translation on or off or starting an on-device ML Kit translation of the answer. The question
 * list comes from activity.productQuestionsModel, and row updates go through
 * activity.productQuestionAdapter by position. A new translation swaps the tapped text view for
 * the progress view, downloads the language model if needed, and hands the outcome to
 * TranslateQuestionFunction on success or ListenerAdapter on failure, both of which receive the
 * two views.
 */
package app.bid

import android.view.View
import android.widget.Toast
import app.R
import app.adapters2.ItemActionListener
import app.callbacks3.ListenerAdapter
import app.dialogs.UiUtils
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.ralvodex.binding.activity.BidDetailsActivity

/**
 * Translates the answer of a product question, or toggles a translation that already exists.
 */
class TranslateQuestionListener(private val activity: BidDetailsActivity) : ItemActionListener {
    /**
     * The `!!` and the cast throw if the model's questions are missing or the list is not a
     * MutableList, and these lookups by position sit outside the try block below.
     */
    override fun onItemAction(tvView: View, pvView: View, position: Int) {
        // Questions of the loaded product
        val questions = activity.productQuestionsModel?.questions!! as MutableList<com.eltavik.ecomm.model.ProductQuestionsModel.QuestionModel>

        // Extract question and answer text
        val questionText = questions[position].question
        // The answer alone sets the direction: more Arabic characters than alphanumeric ones
        // targets English, otherwise Arabic; counts of 12 and 4 give "en".
        val answerText = questions[position].answer

        // Target language of the translation
        val mainTextLangCode = if (UiUtils.countArabicChars(answerText) > UiUtils.countAlphanumeric(answerText)) {
            "en"
        } else {
            "ar"
        }

        val localAdapter = activity.productQuestionAdapter

        // When isGMSAvailable() returns false, only a toast is shown and nothing is changed.
        if (!activity.isGMSAvailable()) {
            Toast.makeText(activity, R.string.translate_unavailable, Toast.LENGTH_LONG).show()
        } else {
            try {
                val currentQuestion = questions[position]

                // An existing translation is recognised either by the flag or by stored
                // answerTranslate text, so switching views needs no model download.
                if (currentQuestion.isTranslate || currentQuestion.answerTranslate.isNotEmpty()) {
                    // Translation already exists - just toggle
                    currentQuestion.isTranslate = !currentQuestion.isTranslate
                    // The same object is written back at its position before the adapter is told
                    // to redraw just that row.
                    questions[position] = currentQuestion
                    localAdapter.notifyItemChanged(position)
                } else {
                    // Start new translation
                    tvView.visibility = View.GONE
                    // The tapped view is hidden and the progress view shown; both are passed to
                    // the listeners below.
                    pvView.visibility = View.VISIBLE

                    // The source is always the opposite of the target: target "ar" gives source
                    // "en", and target "en" gives source "ar".
                    val sourceCode = if (mainTextLangCode.equals("ar", ignoreCase = true)) {
                        TranslateLanguage.fromLanguageTag("en")
                    } else {
                        TranslateLanguage.fromLanguageTag("ar")
                    }

                    val targetCode = TranslateLanguage.fromLanguageTag(mainTextLangCode)

                    // fromLanguageTag returns null for a tag ML Kit does not support, so a
                    // translator is built only when both tags resolve.
                    if (sourceCode != null && targetCode != null) {
                        val options = TranslatorOptions.Builder()
                            .setSourceLanguage(sourceCode)
                            .setTargetLanguage(targetCode)
                            .build()

                        val client = Translation.getClient(options)

                        // The model is downloaded first if absent; success goes to
                        // TranslateQuestionFunction with both texts, the client, the question, the
                        // list, the position, the adapter and the views.
                        client.downloadModelIfNeeded()
                            .addOnSuccessListener(
                                TranslateQuestionFunction(
                                    answerText,
                                    questionText,
                                    client,
                                    currentQuestion,
                                    questions,
                                    position,
                                    activity,
                                    localAdapter,
                                    tvView,
                                    pvView,
                                    0
                                )
                            )
                            .addOnFailureListener(
                                ListenerAdapter(
                                    activity,
                                    9,
                                    pvView,
                                    tvView
                                )
                            )
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown inside this try, such as from building the options or the
                // client, ends in the same unavailable toast.
                Toast.makeText(activity, R.string.translate_unavailable, Toast.LENGTH_LONG).show()
            }
        }
    }
}
