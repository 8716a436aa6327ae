/*
 * Shows the plan categories for promoted ads, taken from the JSON cached in shared preferences
 * under "YemenPlanCategories", or requested through ApiRequests.getPlanCategories when nothing is
 * cached. onCreate looks up each required child view and assembles CategoryListBinding, then sets
 * up the header, loads the data and wires the filter button. loadCategories parses a response into
 * the companion-level categories list. It then shows either an adapter with a search text watcher
 * or an empty layout holding the response's message. Back navigation opens the home tab activity
 * before finishing when the screen was started from a push.
 */
package com.ralvodex.mzadyemen.activities

import app.adapters.CategoryAdapter
import app.adapters.ItemClickListener
import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.CategoryListBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomEditText
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.MzadPlanCategory
import com.ralvodex.models.PlanCategory
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.CrashHandler
import common.HeaderBinding
import app.filter.JsonResponseHandler
import org.json.JSONException
import org.json.JSONObject

class PromotedAdsCategoryListActivity : BaseActivity() {

    /**
     * Shared across all instances and replaced on every loadCategories call, so it outlives any
     * single activity and always holds the last parsed response's list.
     */
    companion object {
        var categories: ArrayList<PlanCategory> = ArrayList()
    }

    lateinit var binding: CategoryListBinding
    /**
     * Changed only when the intent carries IS_FROM_PUSH; onBackPressed reads it to decide whether
     * to open the home tab first.
     */
    var isFromPush: Boolean = false
    /**
     * Holds the "message" field of the last parsed response, or "" when that key is absent; it is
     * shown as the empty-state text.
     */
    var message: String = ""
    var resumed = true
    /**
     * Both launchers are registered as field initializers, so registration happens during
     * construction, before the activity starts.
     */
    val pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallbackHandler(this, 14))

    val refreshLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), com.google.gson.internal.c(8))

    /**
     * When opened from a push, the home tab activity is started before this one finishes, so back
     * leads there instead of just closing the screen.
     */
    override fun onBackPressed() {
        if (isFromPush) {
            startActivity(Intent(this@PromotedAdsCategoryListActivity, QatarAuctionHomeTabActivityNew::class.java))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        // Inflated with no parent; each required child is looked up below, and a missing one
        // aborts onCreate with a NullPointerException carrying the resource name.
        val view = layoutInflater.inflate(2131624133, null, false)
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131427836)
            ?: throw missingView(2131427836)
        val emptyLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131428088)
            ?: throw missingView(2131428088)
        // Looked up only to check that it is present; the view is not kept.
        ViewBindings.findChildViewById<CardView>(view, 2131428123) ?: throw missingView(2131428123)
        val searchField = ViewBindings.findChildViewById<CustomEditText>(view, 2131428126)
            ?: throw missingView(2131428126)
        val filterButton = ViewBindings.findChildViewById<ImageView>(view, 2131428407)
            ?: throw missingView(2131428407)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131428868) ?: throw missingView(2131428868)
        val root = view as ConstraintLayout
        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131429308)
            ?: throw missingView(2131429308)
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131429358)
            ?: throw missingView(2131429358)
        val clearIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131429539) ?: throw missingView(2131429539)
        val headerView = ViewBindings.findChildViewById<View>(view, 2131429818)
            ?: throw missingView(2131429818)
        val headerBinding = HeaderBinding.bind(headerView)
        val emptyText = ViewBindings.findChildViewById<CustomTextView>(view, 2131430031)
            ?: throw missingView(2131430031)
        val resultCountText = ViewBindings.findChildViewById<TextView>(view, 2131430041)
            ?: throw missingView(2131430041)
        // Views are passed in constructor order; later code reaches them through the binding's
        // named fields.
        binding = CategoryListBinding(
            root, backButton, emptyLayout, searchField, filterButton, loadingBar,
            listView, headerBinding, emptyText, resultCountText, clearIcon
        )
        setContentView(root)

        // Picks the dark or light background colour for the window insets from the current
        // night-theme state.
        if (UIKitConstants.isNightTheme(this)) {
            AppUtility.applyWindowInsets(this, R.color.qatar_auction_sub_home_bg_dark)
        } else {
            AppUtility.applyWindowInsets(this, R.color.qatar_auction_sub_home_bg)
        }

        intent.getIntExtra("CAT_ID", -1)
        if (intent.hasExtra("IS_FROM_PUSH")) {
            isFromPush = intent.getBooleanExtra("IS_FROM_PUSH", false)
        }

        ((binding.headerBinding as HeaderBinding).titleView as CustomTextView).setText(R.string.str_mzad_promotions_type)
        ((binding.headerBinding as HeaderBinding).backButton as ImageView).setOnClickListener { onBackPressed() }

        // A cached string is parsed directly; only when no cache exists is the server asked, with
        // the reply going to JsonResponseHandler.
        var data = SharedPreferencesHelper.getInstance().getString("YemenPlanCategories", null)
        try {
            if (data != null) {
                // Passing 1 makes an empty cached list fall through to a server request inside
                // loadCategories, instead of showing the empty layout.
                loadCategories(1, data!!)
            } else {
                ApiRequests.getPlanCategories(this@PromotedAdsCategoryListActivity, JsonResponseHandler(this, 24))
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            // Any exception from building the filter is swallowed, which leaves the filter button
            // without a click listener.
            val cat = AppUtility.showPlanCategory(this, binding.filterButton as ImageView, true)
            (binding.filterButton as ImageView).setOnClickListener(ItemClickListener(9, cat, this))
        } catch (_: Exception) {
        }

        // Installs CrashHandler as the default handler for uncaught exceptions on any thread; this
        // happens on every onCreate.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this, 0))

    }


    override fun onResume() {
        super.onResume()

        EventTracker.logScreenView(this, "MzadPromotedPackageCategoryList")
        // Set to true on every resume.
        resumed = true
    }

    /**
     * Called with selectedCat 1 for cached data. If the parsed list is empty, it requests fresh
     * categories and returns without touching any view. With any other selectedCat, an empty list
     * instead shows the empty layout with the response's message.
     */
    fun loadCategories(selectedCat: Int, response: String) {
        val categories = CategoryJsonParser.parsePlanCategoryList(JSONObject(response))

        val obj = JSONObject(response)
        var status: String
        try {
            // getString throws when "message" is missing; the catch turns that into an empty
            // string.
            status = obj.getString("message")
        } catch (e: JSONException) {
            e.printStackTrace()
            status = ""
        }
        message = status
        // The shared list is replaced even when the new list is empty, before the refetch check.
        PromotedAdsCategoryListActivity.categories = categories
        if (categories.isEmpty() && selectedCat == 1) {
            ApiRequests.getPlanCategories(this@PromotedAdsCategoryListActivity, JsonResponseHandler(this, 24))

            return
        }

        (binding.loadingBar as ProgressBar).setVisibility(View.GONE)
        if (!PromotedAdsCategoryListActivity.categories.isNullOrEmpty()) {

            (binding.resultCountText as TextView).setVisibility(View.VISIBLE)
            (binding.listView as RecyclerView).setVisibility(View.VISIBLE)
            // The adapter receives the shared list itself, cast to ArrayList<Any?>, so later
            // replacements of the companion field do not reach an adapter that already exists.
            val adapter = CategoryAdapter(
                this,
                PromotedAdsCategoryListActivity.categories as ArrayList<Any?>,
                ActivityActionHandler(this, 1)
            )
            (binding.listView as RecyclerView).setAdapter(adapter)

            // The watcher is given the adapter so that typing in the search field acts on this
            // adapter's data; each call of loadCategories adds another watcher.
            val textWatcher = MultiModeTextWatcher(0, this, adapter)
            (binding.searchField as CustomEditText).addTextChangedListener(textWatcher)

            // This back button only finishes; unlike the header's back, it never opens the home
            // tab for push launches.
            val clickListener =
                View.OnClickListener { v ->
                    if (v === binding.backButton) {
                        finish()
                    }
                }

            (binding.backButton as AppCompatImageView).setOnClickListener(clickListener)


        } else {
            (binding.emptyLayout as RelativeLayout).setVisibility(View.VISIBLE)
            (binding.emptyText as CustomTextView).text = message
        }
    }

    /**
     * Wraps the base context with LocaleHelper before any resources are read, so the app's chosen
     * locale applies to this screen.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
}
