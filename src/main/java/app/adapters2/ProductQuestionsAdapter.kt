/*
 * Binds product questions and answers, and switches each row between original and translated text
 * by the model's isTranslate flag. A translated answer is rendered as HTML as it stands. An
 * original answer first has one web-style link turned into an HTML anchor, then is rendered; both
 * kinds are made tappable with LinkMovementMethod. Rows without an original answer show the ask
 * view instead of the answer area and translate button. The phone view is revealed only when the
 * question's user phone equals the stored mobile number.
 */
package app.adapters2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.i
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.UiUtils
import app.util.StringUtils
import app.views.ViewInflater
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.eltavik.ecomm.model.ProductQuestionsModel.QuestionModel
import com.ralvodex.mzadyemen.R
import java.util.regex.Pattern

class ProductQuestionsAdapter(
    private val activity: Activity,
    val questions: ArrayList<out Any?>,
    val listener: ItemActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = questions.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            ViewInflater.inflate(parent, "parent", R.layout.question_row, parent, false)
        return QuestionViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as QuestionViewHolder
        // Every model field is read by casting questions[position] to QuestionModel, so an element
        // of any other type throws ClassCastException.
        val isTranslated = (questions[position] as QuestionModel).isTranslate
        val context: Context = activity
        // Question
        if (isTranslated) {
            viewHolder.questionText.text =
                (questions[position] as QuestionModel).questionTranslate
        } else {
            viewHolder.questionText.text = (questions[position] as QuestionModel).question
        }
        // Answer handling with linkify
        if (isTranslated) {
            val answerSpan = UiUtils.fromHtml(
                (questions[position] as QuestionModel).answerTranslate)
            viewHolder.answerText.text = answerSpan
            viewHolder.answerText.movementMethod = LinkMovementMethod.getInstance()
            viewHolder.translationLabel.visibility = View.VISIBLE
            viewHolder.translationNote.visibility = View.VISIBLE
            // The button text flips between view-original and translate, so it always names the
            // other mode.
            viewHolder.translateButton.text = context.getString(R.string.answer_view_original)
        } else {
            val answerString = (questions[position] as QuestionModel).answer
            val answerSpan: Spanned? =
                if (TextUtils.isEmpty(answerString)) {
                    // An empty or null original answer renders as empty HTML and skips the link
                    // search.
                    UiUtils.fromHtml("")
                } else {
                    val pattern = Pattern.compile(
                        "\\b(http?|https?|exampleapp|)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")
                    val matcher = pattern.matcher(answerString)
                    val linkedAnswer = if (matcher.find()) {
                        val url = matcher.group()
                        val decodedUrl = TextUtils.htmlEncode(Uri.decode(url))
                        val clickableUrl = String.format(
                            StringUtils.concat("<a href=\"%s\"> ", decodedUrl.replace("%", "%%"), "</a> "),
                            i.r(decodedUrl, "\$")
                        )
                        answerString.replace(url, " $clickableUrl ")
                    } else {
                        // Handle no matches found case
                        answerString
                    }
                    UiUtils.fromHtml(linkedAnswer)
                }
            viewHolder.answerText.text = answerSpan
            viewHolder.answerText.movementMethod = LinkMovementMethod.getInstance()
            viewHolder.translationLabel.visibility = View.GONE
            viewHolder.translationNote.visibility = View.GONE
            viewHolder.translateButton.text = context.getString(R.string.translate)
        }
        // User name
        val user = (questions[position] as QuestionModel).user
        if (user != null) {
            val username = user.username
            // When the user or username is null, the reused holder keeps its previous name text.
            if (username != null) viewHolder.userName.text = username
        }
        // Date
        viewHolder.dateText.text =
            (questions[position] as QuestionModel).createdAt
        // Whether a question is answered is judged by the original answer, even while translated
        // text is shown.
        val is_ask = !TextUtils.isEmpty(
            (questions[position] as QuestionModel).answer
        )
        val askView: View = viewHolder.askView
        val answerView: View = viewHolder.answerLayout
        val translate: View = viewHolder.translateButton
        if (is_ask) {
            askView.visibility = View.GONE
            answerView.visibility = View.VISIBLE
            translate.visibility = View.VISIBLE
        } else {
            askView.visibility = View.VISIBLE
            answerView.visibility = View.GONE
            translate.visibility = View.GONE
        }
        // Phone view is shown only on questions of the signed-in user
        val askMe: View = viewHolder.phoneView
        // Hidden first, so a missing user or phone leaves it hidden. The stored number defaults to
        // an empty string when it is unset.
        askMe.visibility = View.GONE
        val questionUser = (questions[position] as QuestionModel).user
        if (questionUser != null) {
            val phoneUser = questionUser.userPhone
            if (phoneUser != null) {
                val phone = SharedPreferencesHelper.getInstance()
                    .getString("userMobileNumber", "")
                askMe.visibility = if (phoneUser != phone) View.GONE else View.VISIBLE
            }
        }
    }
}
