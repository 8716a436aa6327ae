/*
 * Serves as a shared two-argument callback for several activities: the branch number fixed at
 * construction picks which activity type the stored activity is cast to and how p1 and p2 are
 * read. Branch 0 and the fallback branch replace the activity's selected packages and enable its
 * bottom button. Branch 1 routes a chosen plan category to registration, to package purchase or to
 * the support dialog. Branch 2 stores report reasons and toggles the free-text input. The caller
 * must pair each branch with the matching activity and argument types, because a mismatch fails
 * only when a cast runs.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.view.View
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.models.CategoryPackageModal
import com.ralvodex.models.PlanCategory
import com.ralvodex.models.ReasonModel
import com.ralvodex.models.RepostPackageModal
import com.ralvodex.utils.AppUtility

// The branch selects which activity this callback serves
class ActivityActionHandler(val activity: BaseActivity, val branch: Int): (Any, Any) -> Any{
    /**
     * Always returns Unit, so callers get no result; all the work is done as side effects on the
     * activity.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        when(branch) {
            0-> {
                // Generic types are erased, so this cast checks only that p1 is an ArrayList;
                // wrong element types surface only when an element is read.
                val packages = p1 as java.util.ArrayList<CategoryPackageModal>
                val position = p2 as Int

                val advertisingLimitActivity = activity as AdsLimitPkgListActivity
                // Clearing before adding makes the passed list the whole selection instead of
                // extending the old one.
                advertisingLimitActivity.selectedPackages.clear()
                advertisingLimitActivity.selectedPackages.addAll(packages)
                advertisingLimitActivity.binding.buttonView.setBackgroundEnable(true)
                advertisingLimitActivity.binding.buttonView.setEnabled(true)
            }
            1-> {
                val pkgRes = p2 as PlanCategory
                val isRegistered = UserHelper.isRegistered()
                val activity = activity as PromotedAdsCategoryListActivity
                if (isRegistered) {
                    // Only isPlanCategory equal to 1 opens the purchase screen; any other value
                    // falls through to the WhatsApp support dialog named after the category.
                    if (pkgRes.isPlanCategory == 1) {
                        val intentPackage = Intent(
                            activity,
                            PromotedPackagePurchaseActivity::class.java
                        )
                        intentPackage.putExtra(
                            "CATEGORY_ID",
                            pkgRes.categoryId.toInt()
                        )
                        intentPackage.putExtra("CATEGORY_NAME", pkgRes.categoryName)
                        activity.pickerLauncher.launch(intentPackage)
                    } else {
                        AppUtility.openWhatsAppSupportDialog(activity, pkgRes.categoryName)
                    }
                } else {
                    // This goes through refreshLauncher, not pickerLauncher, so the activity
                    // handles the return from registration apart from a purchase result.
                    activity.refreshLauncher.launch(Intent(activity, RegistrationActivity::class.java))
                }
            }
            2->{
                val itemsList = p1 as java.util.ArrayList<ReasonModel>
                val pos = p2 as Int
                val activity = activity as ReportActivityNew
                if (!activity.reasons.isEmpty()) {
                    activity.reasons.clear()
                }
                // A non-empty list is expected here, since only the first item's isCustom flag
                // decides the input state below.
                activity.reasons.addAll(itemsList)

                // A custom reason needs the text input before the button is enabled
                if (itemsList[0].isCustom == 1) {
                    (activity.binding.secondaryInput as CustomCardEditText).setText("")
                    (activity.binding.secondaryInput as CustomCardEditText).setVisibility(View.VISIBLE)
                    (activity.binding.primaryInput as CustomCardButton).setEnabled(false)
                    (activity.binding.primaryInput as CustomCardButton).setAlpha(0.5f)
                } else {
                    (activity.binding.secondaryInput as CustomCardEditText).setText("")
                    (activity.binding.secondaryInput as CustomCardEditText).setVisibility(View.GONE)
                    (activity.binding.primaryInput as CustomCardButton).setEnabled(true)
                    (activity.binding.primaryInput as CustomCardButton).setAlpha(1f)
                }
            }
            else->{
                // Every branch value other than 0, 1 and 2 lands here, so a repost package list is
                // expected for any such value.
                val packages = p1 as java.util.ArrayList<RepostPackageModal>
                val position = p2 as Int

                val repostPackageActivity = activity as RepostPackageListActivity
                repostPackageActivity.selectedPackages.clear()
                repostPackageActivity.selectedPackages.addAll(packages)
                repostPackageActivity.binding.buttonView.setBackgroundEnable(true)
                repostPackageActivity.binding.buttonView.setEnabled(true)
            }
        }
        return Unit
    }
}
