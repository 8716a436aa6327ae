/*
 * Shows the ads that belong to one promoted plan. onCreate binds the list, the action button and
 * the header into RecyclerListBinding. It reads PLAN_ID and USER_PLAN_ID from the intent and posts
 * them as a JSON body to "/plan-advertisements" through ApiClient, with
 * PromotedAdsPackageItemListHandler handling the reply. Without a network it shows a long toast
 * and sends nothing. The header back button and the action button both just finish the activity.
 */
package com.ralvodex.mzadyemen.activities

import app.analytics.EventTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.RecyclerListBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import common.HeaderBinding
import org.json.JSONObject
import app.ui.adapters.AdsSelectionCallback

class PromotedAdsPackageItemListActivity : BaseActivity(), AdsSelectionCallback {
    lateinit var binding: RecyclerListBinding


    /**
     * Both ids stay "" unless the intent carries PLAN_ID; in that case the empty strings are sent
     * in the request.
     */
    var planId: String = ""
    var userPlanId: String = ""

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        val view = layoutInflater.inflate(2131624029, null, false)
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val actionButton = ViewBindings.findChildViewById<CustomCardButton>(view, 2131427704)
            ?: throw missingView(2131427704)
        val emptyLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131428088)
            ?: throw missingView(2131428088)
        val root = view as ConstraintLayout
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131429308)
            ?: throw missingView(2131429308)
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131429358)
            ?: throw missingView(2131429358)
        val headerView = ViewBindings.findChildViewById<View>(view, 2131429818)
            ?: throw missingView(2131429818)
        val header = HeaderBinding.bind(headerView)
        // The binding exposes actionButton, listView and itemBinding; the header's title and back
        // button are reached through itemBinding.
        binding = RecyclerListBinding(root, actionButton, emptyLayout, progressBar, listView, header, 0)
        setContentView(root)

        if (UIKitConstants.isNightTheme(this)) {
            AppUtility.applyWindowInsets(this, R.color.qatar_auction_sub_home_bg_dark)
        } else {
            AppUtility.applyWindowInsets(this, R.color.qatar_auction_sub_home_bg)
        }
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // A vertical LinearLayoutManager is set before any adapter, so rows can lay out once the
        // response handler fills the list.
        binding.listView.layoutManager = layoutManager

        if (intent != null) {
            if (intent.hasExtra("PLAN_ID")) {
                // When PLAN_ID is present, USER_PLAN_ID must also be present; if it is missing,
                // the !! throws a NullPointerException during onCreate.
                planId = intent?.getStringExtra("PLAN_ID")!!
                userPlanId = intent?.getStringExtra("USER_PLAN_ID")!!
            }
        }
        (binding.itemBinding.titleView as CustomTextView).text = getString(R.string.str_promoted_package_items)


        (binding.itemBinding.backButton as ImageView).setOnClickListener {
            finish()
        }
        // The action button does nothing but close the screen, the same as the header's back
        // button.
        binding.actionButton.setOnClickListener {
            finish()
        }

        // The handler is created before the network check, but it is only used when a request is
        // actually sent.
        val handler = PromotedAdsPackageItemListHandler(this)
        if (AppUtility.isNetworkAvailable()) {
            // The request body carries both ids under "planId" and "userPlanId"; a failure in put
            // is printed, and the request still goes out with whatever was added.
            val params = JSONObject()
            try {
                params.put("planId", planId)
                params.put("userPlanId", userPlanId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Sends the POST request; the list is filled only through the handler's response.
            ApiClient.post(this, "/plan-advertisements", params, handler)
        } else {
            // With no network, only the toast is shown; no request is sent, so the list stays
            // empty and the progress bar stays as inflated.
            Toast.makeText(this, 2132084152, Toast.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume.
        EventTracker.logScreenView(this, "MzadPromotedPackageAdList")

    }

    companion object {

        const val DEFAULT_VALUE: Int = 0
    }

}
