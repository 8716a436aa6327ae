/*
 * Lists the questions for one product, in pages, and drives a question input with a submit button.
 * onCreate binds the layout into a ToolbarContentBinding and reads productId from the intent. It
 * wires the RecyclerView to a ProductQuestionsAdapter built over the questions list, then requests
 * page 1 of PAGE_SIZE questions through BiddingRequests, with BidQuestionListHandler receiving
 * them. currentPage and hasMore hold the paging state next to questions, and a LoadMoreListener is
 * attached as the list's scroll listener. The input drives ButtonEnableWatcher, while the submit
 * and back controls use BidQuestionSubmitListener with indexes 1 and 0.
 */
package com.ralvodex.binding.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters2.ProductQuestionsAdapter
import app.bid.BidQuestionListHandler
import app.bid.BidQuestionSubmitListener
import app.bid.ButtonEnableWatcher
import app.bid.QuestionTranslateClickListener
import app.binding.LayoutBinding
import app.binding2.ToolbarContentBinding
import app.callbacks.LoadMoreListener
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.eltavik.ecomm.other.ShopCustomCardListButton
import com.eltavik.ecomm.other.ShopCustomEditText
import com.google.firebase.crashlytics.internal.common.CallbackDispatcher
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility

class BidProductQuestionActivity : BaseActivity() {
    lateinit var productQuestionAdapter: ProductQuestionsAdapter
    lateinit var binding: ToolbarContentBinding
    /**
     * Id of the product whose questions are requested; sent to BiddingRequests.getQuestions as a
     * string.
     */
    var productId: Long = 0L

    val PAGE_SIZE = 5
    /**
     * Public paging counters; onCreate resets currentPage to 1 and hasMore to true right before
     * the first request.
     */
    var currentPage = 1
    var hasMore = true
    /**
     * Handed to ProductQuestionsAdapter as its data in onCreate.
     */
    val questions = ArrayList<Any>()

    /**
     * Registered as a property so it exists before STARTED; each result goes to a
     * CallbackDispatcher built with this activity.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CallbackDispatcher(this, 29).onActivityResult(it) }
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        val view = layoutInflater.inflate(R.layout.activity_bid_product_question, null, false)
        // missingId tracks the view being looked up, so the throw at the end names the first one
        // absent; for example, a layout without recycler_questions yields a message naming
        // recycler_questions.
        var missingId = R.id.edit_question
        val questionInput = ViewBindings.findChildViewById<ShopCustomEditText>(view, R.id.edit_question)
        if (questionInput != null) {
            missingId = R.id.btn_submit_list
            val submitButton = ViewBindings.findChildViewById<ShopCustomCardListButton>(view, R.id.btn_submit_list)
            if (submitButton != null) {
                val root = view as ConstraintLayout
                missingId = R.id.progressBar2
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar2)
                if (progressBar != null) {
                    missingId = R.id.recycler_questions
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_questions)
                    if (recyclerView != null) {
                        missingId = R.id.toolbar
                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                        if (toolbarView != null) {
                            val toolbarBinding = LayoutBinding.bind(toolbarView)
                            binding = ToolbarContentBinding(root, questionInput, submitButton, progressBar, recyclerView, toolbarBinding, 1)
                            setContentView(root)
                            val navBgRes = if (UIKitConstants.isNightTheme(this)) R.color.textColorShadeB else R.color.white
                            AppUtility.applyWindowInsets(this, navBgRes)

                            // btnBack and progressBarA are found on the activity content rather
                            // than through the binding, which works only after setContentView has
                            // run above.
                            findViewById<View>(R.id.btnBack).setOnClickListener(BidQuestionSubmitListener(this, 0))
                            findViewById<View>(R.id.progressBarA).visibility = View.GONE

                            val extras = intent.extras
                            // With no extras the null hits !! and throws NullPointerException;
                            // with extras but no "productId" key, getLong gives 0.
                            productId = (if (extras != null) {
                                extras.getLong("productId")
                            } else {
                                null
                            })!!

                            ((binding.caption as LayoutBinding).third as CustomTextView).text = getString(R.string.questions_answers_title)

                            (binding.label as RecyclerView).visibility = View.GONE
                            // Kept in a local so the same vertical, non-reversed manager is set on
                            // the list and passed to LoadMoreListener; the list itself stays
                            // hidden at this point.
                            val linearLayoutManager =LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                            (binding.label as RecyclerView).layoutManager = linearLayoutManager

                            // The adapter gets the questions list and a
                            // QuestionTranslateClickListener built with this activity.
                            productQuestionAdapter = ProductQuestionsAdapter(this, questions, QuestionTranslateClickListener(this))
                            (binding.label as RecyclerView).adapter = productQuestionAdapter
                            (binding.label as RecyclerView).isNestedScrollingEnabled = false

                            // pagination
                            (binding.label as RecyclerView).addOnScrollListener(LoadMoreListener(linearLayoutManager,this, 16))

                            (binding.image as ShopCustomEditText).addTextChangedListener(ButtonEnableWatcher(this, 0))
                            (binding.container as ShopCustomCardListButton).setOnClickListener(BidQuestionSubmitListener(this, 1))

                            // Counters are reset right before the first fetch, so the call below
                            // asks for page 1 with 5 items for productId.
                            currentPage = 1
                            hasMore = true
                            BiddingRequests.getQuestions(this, productId.toString(), PAGE_SIZE, currentPage,BidQuestionListHandler(this))
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message carries the resource name of missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
