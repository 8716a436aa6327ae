package com.ralvodex.mzadyemen.activities

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.ralvodex.mzadyemen.fragments.BannerGoalFragment
import app.config.DebugConfig

/**
 * Loads goal data when page 1 is selected and keeps the step indicator in sync with the pager.
 */
class BannerPageChangeListener(private val activity: BannerPlanUploadMainActivity) : 
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        val message = "PAGER_POSITION --> $position"
        if (!DebugConfig.loggingDisabled) {
            Log.d("POSITION", message)
        }

        // Load banner data when the goal fragment (position 1) is selected
        if (position == 1) {
            // Before the pager creates page 1 this returns a BannerPlanUploadFragment, so the type
            // check skips loading.
            activity.viewPagerAdapter.getOrCreateFragment(position).let { fragment ->
                if (fragment is BannerGoalFragment) {
                    fragment.loadBannerData()
                }
            }
        }

        // Update the step indicator, converting the 0-based position to 1-based
        activity.updateStepProgress(position + 1)
    }
}
