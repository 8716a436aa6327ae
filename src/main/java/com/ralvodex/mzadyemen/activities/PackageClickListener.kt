/*
 * Handles a click on a purchasable plan in PromotedPackagePurchaseActivity: a category plan in
 * mode 0, or a banner plan in any other mode. The clicked view's tag is stored as the selected
 * plan id and compared as a string with each item's id. The matching item becomes the activity's
 * selection and is checked, and every other item is unchecked. The match also fills the duration
 * fields and refreshes the summary, and the whole list is then passed back to the activity to
 * redraw.
 */
package com.ralvodex.mzadyemen.activities

import android.view.View
import com.ralvodex.models.CategoryPlanModel
import com.ralvodex.models.purchaseBanner.BannerPlanData
import logging.DebugLog
import java.util.ArrayList

/**
 * items is untyped and each element is cast by mode, so its contents must match the mode.
 */
class PackageClickListener(
    val activity: PromotedPackagePurchaseActivity,
    val items: ArrayList<*>,
    val mode: Int
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (mode) {
            MODE_CATEGORY_PLANS -> {
                // A null view or tag gives the text "null", which matches no id. Every item is
                // then unchecked, and selectedCategoryPlan keeps its previous value.
                activity.selectedPlanId = view?.tag.toString()
                for (i in items.indices){
                    // Ids compare as strings, so tag "5" matches id 5. If ids repeat, each match
                    // is checked and the last one becomes the selection.
                    if (activity.selectedPlanId == (items[i] as CategoryPlanModel.Data).id.toString()){
                        activity.selectedCategoryPlan = items[i] as CategoryPlanModel.Data
                        (items[i] as CategoryPlanModel.Data).isChecked = true
                        activity.binding.durationValueText.setText((items[i] as CategoryPlanModel.Data).plansData.activePeriod.toString())
                        activity.binding.durationLabel.setText(activity.getDurationDescription((items[i] as CategoryPlanModel.Data).plansData.activePeriod))

                        activity.updateSummary()

                    } else {
                        (items[i] as CategoryPlanModel.Data).isChecked = false
                    }
                }
                // The redraw comes after the loop so that it sees every item's final checked
                // state.
                activity.renderCategoryPlans(items as ArrayList<CategoryPlanModel.Data>)
            }
            else -> {
                activity.selectedPlanId = view?.tag.toString()
                for (i in items.indices){
                    if (activity.selectedPlanId == (items[i] as BannerPlanData).planId.toString()){
                        activity.selectedBannerPlan = items[i] as BannerPlanData
                        (items[i] as BannerPlanData).isChecked = true
                        DebugLog.logValue((items[i] as BannerPlanData).plansData.activePeriod, "Active_periodSS --> ", "ACTIVE_PERIOD", "key", "value")
                        activity.binding.durationValueText.setText((items[i] as BannerPlanData).plansData.activePeriod.toString())
                        activity.binding.durationLabel.setText(activity.getDurationLabel((items[i] as BannerPlanData).plansData.activePeriod))
                        // Banner plans also update the count display from their position id and
                        // placement.
                        activity.updateCountDisplay((items[i] as BannerPlanData).positionId, (items[i] as BannerPlanData).placement)
                        activity.updateBannerSummary()
                    } else {
                        (items[i] as BannerPlanData).isChecked = false
                    }
                }
                activity.onBannerItemSelect(items as ArrayList<BannerPlanData>)
            }
        }
    }

    companion object {
        // Any other mode handles banner plans
        private const val MODE_CATEGORY_PLANS = 0
    }
}
