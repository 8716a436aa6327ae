/*
 * Handles the system back press for several unrelated screens, choosing the behaviour by the
 * integer kind given at construction. Each branch casts the held activity to the one screen class
 * that kind expects, so a kind paired with any other activity throws ClassCastException on the
 * first back press. Some branches send a result Intent and finish; others finish only under a
 * flag, or hand the press to a view's click handler or a ViewPager2. The caller that reads the
 * result must use the same extra keys written here.
 */
package backpress

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager2.widget.ViewPager2

import com.ralvodex.mzadyemen.activities.AdHighlightActivity
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseSuccessActivity
import com.ralvodex.mzadyemen.activities.BannerPlanPurchaseSuccessActivity
import com.ralvodex.mzadyemen.activities.BannerPlanUploadMainActivity
import com.ralvodex.mzadyemen.activities.BannerSubmitSuccessActivity
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.activities.MapViewActivity
import com.ralvodex.mzadyemen.activities.ProductDetailsActivity
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew
import com.ralvodex.mzadyemen.activities.SelectConnectionActivity
import com.ralvodex.mzadyemen.activities.SelectThemeActivity
import com.ralvodex.mzadyemen.fragments.BannerPlanUploadFragment
import com.ralvodex.mzadyemen.hms.HMSMapViewActivity

/**
 * The callback is enabled from construction; kinds 0 to 8 have their own branches, and every other
 * value falls through to the theme-screen branch.
 */
class BackPressHandler(@JvmField val activity: BaseActivity, @JvmField val kind: Int): OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            6 -> {
                val intent = Intent()
                intent.putExtra("filte_json", (activity as MapViewActivity).filterJson)
                // putParcelableArrayListExtra takes an ArrayList, so this cast succeeds only if
                // propertyList is an ArrayList at runtime.
                intent.putParcelableArrayListExtra("propertyList", (activity as MapViewActivity).propertyList as ArrayList<Parcelable>)
                intent.putExtra("checkHasFilter", (activity as MapViewActivity).hasFilter)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            // Same result as kind 6 but read from HMSMapViewActivity, so both map screens return
            // identical extras.
            0 -> {
                val intent = Intent()
                intent.putExtra("filte_json", (activity as HMSMapViewActivity).filterJson)
                intent.putParcelableArrayListExtra("propertyList", (activity as HMSMapViewActivity).propertyList as ArrayList<Parcelable>)
                intent.putExtra("checkHasFilter", (activity as HMSMapViewActivity).hasFilter)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            1 -> {
                // Only when the screen was opened from a push does it start the home tab screen;
                // it finishes in both cases.
                if ((activity as AdHighlightActivity).isFromPush) {
                    activity.startActivity(
                        Intent(activity, QatarAuctionHomeTabActivityNew::class.java)
                    )
                }
                activity.finish()
            }

            7 -> {
                // The first press closes an open share menu; otherwise the press is routed through
                // userInfoLayout's click listener, which that activity defines.
                if ((activity as ProductDetailsActivity).menuOpen) activity.resetShareMenu()
                else activity.userInfoLayout.performClick()
            }

            // Back is handed to titleText's long-click listener; nothing here finishes the screen.
            2 -> {
                (activity as AddEditAdvertiseSuccessActivity).titleText.performLongClick()
            }

            3 -> {
                val intent = Intent()
                // These extras report that the purchase happened but that no further step should
                // follow.
                intent.putExtra("bannerPlanPurchase", true)
                intent.putExtra("bannerPlanPurchaseNextStep", false)
                (activity as BannerPlanPurchaseSuccessActivity).setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            5 -> {
                (activity as BannerSubmitSuccessActivity).finishAndNavigate()
            }

            4 -> {
                val viewPager = (activity as BannerPlanUploadMainActivity).binding.tertiary as ViewPager2
                val currentPagerIndex = viewPager.currentItem
                // The screen can finish only from page 0, and only if the fragment there is a
                // BannerPlanUploadFragment; otherwise the press is consumed and nothing happens.
                if (currentPagerIndex == 0) {
                    val fragment = activity.viewPagerAdapter.getOrCreateFragment(currentPagerIndex)
                    if (fragment is BannerPlanUploadFragment) {
                        val intent = Intent()
                        intent.putExtra("position", activity.position)
                        intent.putExtra("bannerPlan", activity.bannerPlan)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                } else {
                    // Each press moves back one page, e.g. from page 2 to page 1, until page 0 is
                    // reached.
                    val previousItem = currentPagerIndex - 1
                    (activity.binding.tertiary as ViewPager2).setCurrentItem(previousItem)
                }
            }

            8 -> {
                // When fromMore is false the press is consumed and the screen stays open.
                if ((activity as SelectConnectionActivity).fromMore) activity.finish()
            }

            else -> {
                (activity as SelectThemeActivity).prefs.edit()
                    .putBoolean("theme_mode_auto", activity.autoMode)
                    .apply()
                // Both the auto flag and the current default night mode are saved before
                // returning; apply writes asynchronously.
                activity.prefs.edit()
                    .putInt("IS_OPEN_THEMES", AppCompatDelegate.getDefaultNightMode())
                    .apply()
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
        }
    }
}
