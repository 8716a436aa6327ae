/*
 * Inflates the list layout by hand and checks each view it needs, builds RecyclerListBinding from
 * them, and then sets that root as the content. It fills in the header and the two closing
 * buttons, and posts one request to /get-paid-packages with an empty body.
 * PaidPackageResponseHandler handles the reply and is given the activity.
 */
package com.ralvodex.mzadyemen.activities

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
import app.analytics.EventTracker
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

/**
 * The user's paid ad packages (More → paid packages). PaidPackageResponseHandler fills the list
 * with a PackageAdapter whose rows open PaidPackageAdListActivity for one package; the empty-state
 * layout shows when there is none. The back arrow and the action button only close the screen.
 */
class PaidPackageActivity : BaseActivity(), app.ui.adapters.PackageListener {
    companion object {
        const val DEFAULT_FLAG5: Int = 0
    }

    /**
     * Set in onCreate before the request is sent. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerListBinding

    /**
     * The context goes through LocaleHelper.onAttach first, so every later resource lookup uses
     * the returned context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        val view = layoutInflater.inflate(R.layout.activity_promoted_package_item_list, null, false)
        // Builds the exception for a required child that is absent, naming the view by its
        // resource name, so a layout missing any of the five views fails at once in onCreate.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val actionButton = ViewBindings.findChildViewById<CustomCardButton>(view, R.id.btn_action)
            ?: throw missingView(R.id.btn_action)
        val emptyLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.empty_state_layout)
            ?: throw missingView(R.id.empty_state_layout)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: throw missingView(R.id.progressBar)
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list)
            ?: throw missingView(R.id.recycler_list)
        val headerView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        binding = RecyclerListBinding(root, actionButton, emptyLayout, progressBar, listView, HeaderBinding.bind(headerView), 1)
        setContentView(root)
        // The inset colour follows the theme: black in night mode, the sub-home background
        // otherwise.
        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.color_black else R.color.qatar_auction_sub_home_bg
        )
        // A plain vertical list, not reversed, so packages show in the order the adapter holds
        // them.
        binding.listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The !! throws if the header has no subtitle or back button.
        headerView.findViewById<CustomTextView>(R.id.toolbar_subtitle)!!.text = getString(R.string.paid_packages_title)
        headerView.findViewById<ImageView>(R.id.back_button)!!.setOnClickListener(PaidPackageFinishListener(this, 0))
        binding.actionButton.setOnClickListener(PaidPackageFinishListener(this, 1))

        // Offline, only a toast is shown and the list stays empty.
        if (AppUtility.isNetworkAvailable()) {
            // The body is empty, so no package is named. PaidPackageAdListActivity posts to the
            // same path with packageId and userPackageId.
            ApiClient.postJsonWithRefresh(this, "/get-paid-packages", JSONObject(), PaidPackageResponseHandler(this))
        } else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from a package's ad list logs the screen again.
        EventTracker.logScreenView(this, "MzadPaidPackages")
    }
}
