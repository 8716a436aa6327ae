/*
 * Shows the category packages that raise an account's ad limit and passes the chosen one on to a
 * summary screen. onCreate binds the layout by hand, starts loading packages from
 * "/get-category-packages" when the network is connected, and shows a plan banner image. The
 * response handler and the adapter callback work with this activity, and updateLoadingState
 * switches between the loading text and the list. The continue button opens the summary screen
 * with the first selected package as JSON. When that screen returns RESULT_OK, this activity
 * finishes with RESULT_OK too.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.gson.Gson
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.CategoryPackageModal
import com.ralvodex.models.MzadPlanCategory
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import app.adapters.CategoryPackageAdapter
import app.adapters.ItemClickListener
import app.analytics.EventTracker
import app.binding2.ButtonRowBinding
import app.config.DebugConfig
import app.filter.JsonResponseHandler
import views.ToolbarViews

import io.intercom.android.sdk.Intercom

class AdsLimitPkgListActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ButtonRowBinding
    lateinit var packageAdapter: CategoryPackageAdapter
    private val packages: ArrayList<CategoryPackageModal> =  ArrayList<CategoryPackageModal>()
    val selectedPackages: ArrayList<CategoryPackageModal> =  ArrayList<CategoryPackageModal>()
    override fun attachBaseContext(newBase: Context) {
        // Apply the stored locale when the activity is created
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        val view = layoutInflater.inflate(R.layout.activity_ads_limit_pkg_list, null, false)
        // Views are bound by hand; missingId holds the id of the view being looked up
        var missingId = R.id.buttonView
        val buttonView = ViewBindings.findChildViewById<CustomCardButton>(view, R.id.buttonView)
        if (buttonView != null) {
            missingId = R.id.imageView
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView)
            if (imageView != null) {
                missingId = R.id.helpText
                val helpText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.helpText)
                if (helpText != null) {
                    // The root is cast before listLayout is looked up, so a layout whose root is
                    // not a ConstraintLayout throws ClassCastException rather than the
                    // missing-view error.
                    val root = view as ConstraintLayout
                    missingId = R.id.listLayout
                    val listLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.listLayout)
                    if (listLayout != null) {
                        missingId = R.id.loadingProgress
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingProgress)
                        if (progressBar != null) {
                            missingId = R.id.recyclerView
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                            if (recyclerView != null) {
                                missingId = R.id.toolbar
                                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                if (toolbarView != null) {
                                    val header = ToolbarViews.bind(toolbarView)
                                    missingId = R.id.toolbarLayout
                                    // toolbarLayout is only checked for presence; it is not passed
                                    // to the binding.
                                    if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.toolbarLayout) != null) {
                                        missingId = R.id.subtitleText
                                        val subtitleText = ViewBindings.findChildViewById<CustomTextView>(view, R.id.subtitleText)
                                        if (subtitleText != null) {
                                            binding = ButtonRowBinding(root, buttonView, imageView, helpText, listLayout,
                                                progressBar, recyclerView, header, subtitleText, 0)
                                            setContentView(root)
                                            AppUtility.applyWindowInsets(this, if(UIKitConstants.isNightTheme(this)) R.color.nightBackground else R.color.background_app_color)

                                            (binding.bindingHolder.titleText as CustomTextView).setText(this.resources.getString(R.string.ads_for_limits))
                                            (binding.bindingHolder.target as ImageView).setOnClickListener(this)
                                            binding.buttonView.setOnClickListener(this)
                                            binding.titleText.setOnClickListener(this)
                                            // The continue button starts disabled and without its
                                            // enabled background.
                                            binding.buttonView.setBackgroundEnable(false)
                                            binding.buttonView.setEnabled(false)
                                            packageAdapter = CategoryPackageAdapter(this, packages, ActivityActionHandler(this, 0)::invoke)
                                            binding.recyclerView.setAdapter(packageAdapter)
                                            // The progress bar is shown before the request is
                                            // sent. If there is no network only a toast appears,
                                            // and the request is never made.
                                            binding.progressBar.visibility = View.VISIBLE
                                            val jsonResponseHandler = JsonResponseHandler(this, 10)
                                            if (AppUtility.isNetworkConnected()) {
                                                ApiClient.getWithRefresh(
                                                    this,
                                                    "/get-category-packages",
                                                    null,
                                                    jsonResponseHandler
                                                )
                                            } else {
                                                Toast.makeText(
                                                    this,
                                                    getString(R.string.error_internet_connection),
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            }
                                            // Banner setup sits in a try block, so a failure in it
                                            // leaves the rest of the screen working; the found
                                            // path is logged before the image is made clickable.
                                            try {
                                                if (!DebugConfig.disableLogs) Log.d("IMAGE_BANNER", "AD_PACKAGE_PATH ")

                                                val imgPath = AppUtility.showPlanCategory(this, binding.imageView, false)

                                                if (!DebugConfig.disableLogs) Log.d("IMAGE_BANNER", "AD_PACKAGE_PATH $imgPath")

                                                binding.imageView.setOnClickListener(ItemClickListener(7, this, imgPath))

                                            } catch (e: Exception) {
                                            }
                                            // Returning here is what skips the missing-view
                                            // exception once every view is bound.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is null; missingId then holds the id of the first view
        // that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    // Define a variable to hold the reference to the activity result launcher
    private val summaryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    override fun onClick(v: View) {
        // Dispatches on which of the clickable views was tapped: the toolbar target closes the
        // screen, the title opens the Intercom messenger after updating the user, and the button
        // goes on to the summary.
        if (v == binding.bindingHolder.target as ImageView) {
            finish()
        }else  if (v == binding.titleText) {
            AppUtility.updateIntercomUser()
            Intercom.client().present()
        }else if (v == binding.buttonView) {
            // Create an Intent and start AdsLimitSummaryPackageActivity
            val intent = Intent(this, AdsLimitSummaryPackageActivity::class.java)
            // Needs at least one selected package; only the first one is serialised with Gson and
            // sent under "DATA".
            intent.putExtra("DATA", Gson().toJson(selectedPackages.get(0)).toString())
            summaryLauncher.launch(intent)
        }
    }

    companion object {
        val requestCode = 0

        /**
         * Static so response handlers holding the activity can call it, and it needs binding to be
         * initialised first. When loading, the subtitle text shows and the list layout is hidden;
         * when not, the list shows and the subtitle is hidden.
         */
        @JvmStatic
        fun updateLoadingState(activity: AdsLimitPkgListActivity, isLoading: Boolean) {
            val textViewVisibility = if (isLoading) View.VISIBLE else View.GONE
            activity.binding.subtitleText.visibility = textViewVisibility

            val recyclerViewVisibility = if (!isLoading) View.VISIBLE else View.GONE
            activity.binding.listLayout.visibility = recyclerViewVisibility
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, including returns from the summary screen.
        EventTracker.logScreenView(this, "MzadAdsLimitPackageList")
    }
}
