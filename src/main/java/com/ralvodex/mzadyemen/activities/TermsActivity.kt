/*
 * Shows a policy text screen and fetches its content from the server. onCreate binds the layout by
 * looking up a progress bar, a message text view and a header view by id, and fails with a
 * NullPointerException naming the first one that is absent. It then sets the header title from the
 * title_dialog extra and makes the loading bar visible. Finally it posts the DATA_MSG extra as
 * "type" to "/get-policy" with a PolicyResponseHandler that holds this activity. onResume logs a
 * screen view on every resume.
 */
package com.ralvodex.mzadyemen.activities

import app.analytics.EventTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import headers.HeaderBinding
import app.binding2.ProgressPanelBinding
import org.json.JSONException
import org.json.JSONObject

class TermsActivity : BaseActivity() {
    /**
     * Policy type read from the DATA_MSG extra; it is empty when the extra is absent, and it is
     * sent as the "type" field.
     */
    var dataMessage = ""
    lateinit var binding: ProgressPanelBinding
    override fun attachBaseContext(base: Context) {
        // The incoming context is passed through LocaleHelper.onAttach before the activity reads
        // any resource.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        val inflate = layoutInflater.inflate(2131624056, null, false)
        val root = inflate as ConstraintLayout
        // id of the child view reported when the layout lacks it
        var missingId = 2131429183
        // Each child view is looked up in turn, and missingId is moved forward before each lookup,
        // so the exception below names the first view that is absent.
        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(inflate, 2131429183)
        if (loadingBar != null) {
            missingId = 2131429789
            val messageView = ViewBindings.findChildViewById<CustomTextView>(inflate, 2131429789)
            if (messageView != null) {
                missingId = 2131429818
                val headerView = ViewBindings.findChildViewById<View>(inflate, 2131429818)
                if (headerView != null) {
                    // binding is lateinit and is assigned only here, once all three views have
                    // been found.
                    binding = ProgressPanelBinding(root, loadingBar, messageView, HeaderBinding.bind(headerView), 0)

                    setContentView(root)
                    AppUtility.applyWindowInsets(this,
                        if (UIKitConstants.isNightTheme(this)) 2131100008 else 2131099722)

                    initNotificationData()

                    // The header binding's third view is cast to CustomTextView; the cast throws
                    // ClassCastException if that view is of another type.
                    val stringParam = binding.contentBinding.third as CustomTextView

                    stringParam.visibility = View.VISIBLE

                    // A missing DATA_MSG extra falls back to an empty string, which is then sent
                    // as the policy type.
                    dataMessage = intent.getStringExtra("DATA_MSG") ?: ""
                    val titleDialog = intent.getStringExtra("title_dialog")
                    (findViewById<View>(R.id.myAds_label) as TextView).text = titleDialog

                    (binding.contentBinding.first as ImageView).setOnClickListener(ActivityClickListener(this, 18))

                    binding.loadingBar.visibility = View.VISIBLE

                    val policyHandler = PolicyResponseHandler(this)
                    val requestUrl = BiddingRequests.LANNOTIX_CHECKOUT_URL
                    val object_params = JSONObject()
                    // If put throws, the exception is printed and the request is still sent with
                    // an empty JSON object.
                    try { object_params.put("type", dataMessage)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // The method returns right after sending the request, so the throw below is
                    // reached only when a view lookup failed.
                    ApiClient.postJsonWithRefresh(this, "/get-policy", object_params,
                        policyHandler)
                    return
                }
            }
        }
        // getResourceName reports the id left in missingId by the last failed lookup.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    public override fun onPause() {
        super.onPause()
        val appContext = App.appContext
    }

    public override fun onResume() {
        super.onResume()
        val appContext = App.appContext
        EventTracker.logScreenView(this, "MzadTermsAndPrivacy")
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
