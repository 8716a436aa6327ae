/*
 * Handles every button on the promoted package purchase screen through one listener class, with
 * actionId fixed per instance picking the action. Some ids switch tabs or plan types, open support
 * or info screens, or close the screen as cancelled. Others select a banner or category plan by
 * the clicked view's tag and refresh the duration and summary views. The pay action reads the
 * selected plan, formats its cost and launches the payment confirmation dialog through the
 * activity's confirmationLauncher.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.AdsPayConfirmationDialog
import com.ralvodex.utils.AppUtility
import app.dialogs.UiUtils
import io.intercom.android.sdk.Intercom
import logging.LogHelper

class PromotedPackageClickListener(
    val activity: PromotedPackagePurchaseActivity?,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Ids 0 to 10 are matched explicitly; any other id switches to tab 1.
        when (actionId) {
            0 -> activity!!.switchTab(2)
            1 -> activity!!.switchTab(3)
            2 -> activity!!.setPlanTypeSelection(1)
            3 -> activity!!.setPlanTypeSelection(2)
            4 -> {
                AppUtility.updateIntercomUser()
                Intercom.client().present()
            }

            // WhatsApp opens only when showPlanCategory returns a model with a non-null
            // supportNumber; otherwise the click does nothing.
            5 -> {
                val categoryModel =
                    AppUtility.showPlanCategory(activity, null, true)
                val phoneNumber =
                    if (categoryModel != null) categoryModel.supportNumber else null
                if (phoneNumber != null) AppUtility.shareViaWhatsApp(activity, phoneNumber)
            }

            6 -> {
                val promteAdsIntent =
                    Intent(activity, PromotedAdsInfoActivity::class.java)
                promteAdsIntent.putExtra(
                    "PACKAGE_TYPE_GOLD",
                    !activity!!.isSinglePlan
                )
                activity.startActivity(promteAdsIntent)
            }

            7 -> {
                // The clicked view's tag holds the plan id as text; a missing view or tag gives
                // the string "null" here.
                activity!!.selectedPlanId = view?.tag.toString()
                val planIdText = "BannerPlanId -->>>> " + activity.selectedPlanId
                // One pass checks each plan whose planId text equals the selected id and unchecks
                // all others; for a match it stores the plan and refreshes the duration, count and
                // banner summary views.
                for (i in activity.bannerPlans.indices) {
                    if (activity.selectedPlanId == activity.bannerPlans[i].planId.toString()) {
                        activity.selectedBannerPlan = activity.bannerPlans[i]
                        activity.bannerPlans[i].isChecked = true
                        activity.binding.durationValueText.text = activity.bannerPlans[i].plansData.activePeriod.toString()
                        activity.binding.durationLabel.text =
                            activity.getDurationLabel(activity.bannerPlans[i].plansData.activePeriod)
                        activity.updateCountDisplay(activity.bannerPlans[i].positionId, activity.bannerPlans[i].placement)
                        activity.updateBannerSummary()
                    } else {
                        activity.bannerPlans[i].isChecked = false
                    }
                }
                // Called once after the loop, so it receives the list with every isChecked flag
                // already updated.
                activity.onBannerItemSelect(activity.bannerPlans)
            }

            8 -> {
                activity!!.selectedPlanId = view?.tag.toString()
                // Same selection pass as for banners, but category plans are matched on id instead
                // of planId, and only the duration and summary are refreshed.
                for (i in activity.categoryPlans.indices) {
                    if (activity.selectedPlanId == activity.categoryPlans[i].id.toString()) {
                        activity.selectedCategoryPlan = activity.categoryPlans[i]
                        activity.categoryPlans[i].isChecked = true
                        LogHelper.logValue(
                            activity.categoryPlans[i].plansData.activePeriod,
                            "PlanActivePeriod --> ",
                            "ACTIVE_PERIOD",
                            "key",
                            "value"
                        )
                        activity.binding.durationValueText.text = activity.categoryPlans[i].plansData.activePeriod.toString()
                        activity.binding.durationLabel.text =
                            activity.getDurationDescription(activity.categoryPlans[i].plansData.activePeriod)
                        activity.updateSummary()
                    } else {
                        activity.categoryPlans[i].isChecked = false
                    }
                }
                activity.renderCategoryPlans(activity.categoryPlans)
            }

            9 -> {
                // Closes the screen with RESULT_CANCELED and an empty data Intent.
                activity!!.setResult(Activity.RESULT_CANCELED, Intent())
                activity.finish()
                return
            }

            10 -> {
                // A selected category plan takes priority over a selected banner plan; with
                // neither selected, only a toast is shown.
                if (activity!!.selectedCategoryPlan != null) {
                    val i = Intent(activity, AdsPayConfirmationDialog::class.java)
                    // Cost is quantity times the plan's packageCost; for example, quantity 3 with
                    // packageCost 2.5 gives 7.5 before formatting.
                    val finalplaneCost =
                        activity.quantity * activity.selectedCategoryPlan!!.packageCost
                    val amt_title = UiUtils.formatDecimal(finalplaneCost)
                    // The Amount key matches the one PromotedPackageResultCallback reads in mode
                    // 0.
                    i.putExtra("Amount", amt_title)
                    i.putExtra("Title", activity.getString(R.string.makeAPayment))
                    i.putExtra(
                        "Message", activity.getString(
                            R.string.thePackageIs, amt_title
                        )
                    )
                    i.putExtra("btnSubmit", activity.getString(R.string.payNow))
                    activity.confirmationLauncher.launch(i)
                } else if (activity.selectedBannerPlan != null) {
                    val i = Intent(activity, AdsPayConfirmationDialog::class.java)
                    val bannerCost = activity.selectedBannerPlan?.plansData?.bannerPlansCost ?: "0"
                    val amt_title = UiUtils.formatDecimal(bannerCost.toDouble())
                    i.putExtra("Amount", amt_title)
                    i.putExtra("Title", activity.getString(R.string.makeAPayment))
                    i.putExtra(
                        "Message", activity.getString(
                            R.string.theBannerPackageIs, amt_title
                        )
                    )
                    i.putExtra("btnSubmit", activity.getString(R.string.payNow))
                    activity.confirmationLauncher.launch(i)
                } else {
                    Toast.makeText(
                        activity, activity.getString(R.string.please_select_the_package_and_period),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> activity!!.switchTab(1)
        }
    }

}
