/*
 * Looks up every view of a question row once, when the holder is created, so
 * ProductQuestionsAdapter can bind without repeated findViewById calls. The translate button's
 * click listener is attached here with action code 16, the adapter and this holder.
 */
package app.adapters2

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickListener
import com.eltavik.ecomm.other.ShopCustomTextView
import com.ralvodex.mzadyemen.R

class QuestionViewHolder(adapter: ProductQuestionsAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val questionText: ShopCustomTextView
    val answerText: ShopCustomTextView
    val dateText: ShopCustomTextView
    val userName: ShopCustomTextView
    val phoneView: ShopCustomTextView
    val askView: ShopCustomTextView
    val translateButton: ShopCustomTextView
    val translationLabel: TextView
    val translationNote: TextView
    val answerLayout: LinearLayout
    val loadingBar: ProgressBar

    init {
        questionText = view.findViewById(R.id.txt_question)
        answerText = view.findViewById(R.id.txt_answer)
        answerLayout = view.findViewById(R.id.answerLayout)
        dateText = view.findViewById(R.id.date_txt_view)
        userName = view.findViewById(R.id.username_txt_view)
        askView = view.findViewById(R.id.ask_question_txt_view)
        phoneView = view.findViewById(R.id.phone_txt_view)
        translateButton = view.findViewById(R.id.translate_txt_view)
        translationLabel = view.findViewById(R.id.translationLabel)
        translationNote = view.findViewById(R.id.translationNote)
        loadingBar = view.findViewById(R.id.loading_bar)
        // Attached in init, so each holder gets one listener, which stays in place as the holder
        // is rebound to different questions.
        translateButton.setOnClickListener(ItemClickListener(16, adapter, this))
    }
}
