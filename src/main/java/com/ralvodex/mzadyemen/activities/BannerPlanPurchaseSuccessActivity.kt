/*
 * Shows the confirmation screen after a banner plan purchase. onCreate reads the plan and purchase
 * objects from the launching intent, fills five text views from string resources and shows or
 * hides four of them by the plan's positionId and placementId. Tapping the footer text copies
 * planId and purchaseId from the purchase onto the plan and posts them to /plan-banner-details,
 * and a JsonResponseHandler handles the reply. Tapping the subtitle text opens BannerPlansActivity
 * and then dispatches a back press. onClick reads bannerData, so it relies on onCreate having set
 * it from the intent.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.content.IntentCompat

import app.binding2.ListFormBinding
import app.config.DebugConfig
import app.filter.JsonResponseHandler
import backpress.BackPressHandler

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.models.purchaseBanner.BannerPlanPurchase
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility

import org.json.JSONObject

class BannerPlanPurchaseSuccessActivity: BaseActivity(), View.OnClickListener {
    lateinit var binding: ListFormBinding
    /**
     * Purchase result read from the BannerPurchaseData extra; on footer taps its planId and
     * purchaseId replace the plan's own values.
     */
    var purchaseData: BannerPlanPurchase.Data? = null
    /**
     * Plan read from the BannerData extra; onCreate takes positionId and placementId from it, and
     * onClick takes the ids it sends to the server.
     */
    var bannerData: BannerPlanData? = null

    /**
     * Passes the base context through LocaleHelper before attaching, so this activity looks up its
     * resources through the returned context.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.footer_text -> {
                val planId: Int
                val purchaseId: Int
                // The purchase ids are written onto the plan object itself, so the request below
                // and any later reader of bannerData both see the purchased ids.
                if (bannerData != null) {
                    bannerData!!.planId = purchaseData!!.planId
                    bannerData!!.purchaseId = purchaseData!!.purchaseId
                }
                planId = bannerData!!.planId
                purchaseId = bannerData!!.purchaseId

                val responseHandler = JsonResponseHandler(this, 11)

                // When offline, no request is built; the tap only shows a long toast.
                if (AppUtility.isNetworkConnected()) {
                    val json = JSONObject()
                    // A failure here is only printed, and the request is still sent with whatever
                    // values were put before it.
                    try {
                        json.put("planId", planId)
                        json.put("purchaseId", purchaseId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The body has the form {"planId": ..., "purchaseId": ...}, and
                    // responseHandler handles the server's reply.
                    ApiClient.postJsonWithRefresh(
                        this,
                        "/plan-banner-details",
                        json,
                        responseHandler
                    )
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.network_connection_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            R.id.subtitle_text -> {
                // BannerPlansActivity is started first. The back press then goes through the
                // dispatcher, so the callback registered in onCreate decides how this screen is
                // left.
                startActivity(Intent(this@BannerPlanPurchaseSuccessActivity, BannerPlansActivity::class.java))
                onBackPressedDispatcher.onBackPressed()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        AppUtility.applyTheme(this)

        binding = ListFormBinding.inflate(layoutInflater, 2)
        setContentView(binding.getRoot())
        AppUtility.applyWindowInsets(this,
            if (UIKitConstants.isNightTheme(this)) R.color.colorSecondaryDark else R.color.colorMzadBlue)

        // Both extras are read only when BannerData is present; otherwise both fields stay null.
        if (intent.hasExtra("BannerData")) {
            // From API 33 the typed IntentCompat getter is used. Older versions use the untyped
            // getter, where the as? cast turns a value of another type into null.
            if (Build.VERSION.SDK_INT >= 33) {
                bannerData = IntentCompat.getSerializableExtra(intent, "BannerData", BannerPlanData::class.java)
            } else {
                bannerData = intent.getSerializableExtra("BannerData") as? BannerPlanData
            }

            if (Build.VERSION.SDK_INT >= 33) {
                purchaseData = IntentCompat.getSerializableExtra(intent, "BannerPurchaseData", BannerPlanPurchase.Data::class.java)
            } else {
                purchaseData = intent.getSerializableExtra("BannerPurchaseData") as? BannerPlanPurchase.Data
            }

            // Nothing is logged when DebugConfig.isLogDisabled is true.
            if (!DebugConfig.isLogDisabled) {Log.d("BANNER", "SELECTED_BANNER_Data => $bannerData")}
            if (!DebugConfig.isLogDisabled) {Log.d("BANNER", "SELECTED_BANNER_PLAN_Purchase => $purchaseData")}
        }

        (binding.titleText as TextView).setText(resources.getString(R.string.cmmn_congrats, resources.getString(R.string.text_label)))
        (binding.secondaryInput as TextView).setText(resources.getString(R.string.notif_plan_purchased_, resources.getString(R.string.banner_check_status)))
        (binding.primaryInput as TextView).setText(resources.getString(R.string.banner_review_time, resources.getString(R.string.drawer_contact_us)))
        (binding.formLayout as TextView).setText(resources.getString(R.string.banner_check_status_tip, resources.getString(R.string.banner_edit_txt)))
        (binding.itemList as TextView).setText(
            resources.getString(R.string.validate_video, 200) +
            ". " +
            resources.getString(R.string.general_tip))


        (binding.footerText as View).setOnClickListener(this)
        (binding.subtitleText as View).setOnClickListener(this)

        //adjustUI
        val positionId = bannerData!!.positionId
        val placementId = bannerData!!.placementId

         // Examples: positionId 1 with placementId "web" shows only primaryInput, and positionId 3
         // with "web" shows only formLayout. Any pair not matched here, such as positionId 2 with
         // "both", shows titleText and secondaryInput and hides the other two.
         if (positionId == 0 && placementId == "both") {
            setPlacementVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE)
        } else if (positionId == 3 && placementId == "both") {
            setPlacementVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE)
        } else if (positionId == 1 && placementId == "both") {
            setPlacementVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE)
        } else if (positionId == 1 && placementId == "web") {
            setPlacementVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE)
        } else if (positionId == 3 && placementId == "web") {
           setPlacementVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE)
        } else {
            setPlacementVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE)
        }

        // The callback is bound to this activity's lifecycle, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 3))

    }

    /**
     * Arguments map in order to titleText, secondaryInput, primaryInput and formLayout. The
     * parameter names differ from the views: subtitleVisibility sets secondaryInput and
     * inputVisibility sets primaryInput.
     */
    fun setPlacementVisibility(titleVisibility: Int, subtitleVisibility: Int, inputVisibility: Int, formLayoutVisibility: Int) {
        (binding.titleText as View).setVisibility(titleVisibility)
        (binding.secondaryInput as View).setVisibility(subtitleVisibility)
        (binding.primaryInput as View).setVisibility(inputVisibility)
        (binding.formLayout as View).setVisibility(formLayoutVisibility)
    }
}
