/*
 * Supplies the two pages of the banner plan flow to a ViewPager2 and keeps each page's fragment
 * reachable by position. createFragment builds a page, giving the plan data only to page 0, and
 * records it in a position-keyed cache; getOrCreateFragment tries that cache, then the fragment
 * manager, then makes a new fragment.
 */
package com.ralvodex.mzadyemen.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.mzadyemen.fragments.BannerGoalFragment
import com.ralvodex.mzadyemen.fragments.BannerPlanUploadFragment
import java.util.HashMap

class BannerPlanPagerAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val planData: BannerPlanData
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Holds the last fragment created or found for each position; it is not saved with instance
     * state, so after recreation lookups fall back to the fragment manager.
     */
    private val fragmentCache = HashMap<Int, Fragment>()

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                val fragment = BannerPlanUploadFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("bannerPlan", this@BannerPlanPagerAdapter.planData)
                    }
                }
                fragment
            }
            1 -> {
                BannerGoalFragment()
            }
            else -> {
                BannerPlanUploadFragment()
            }
        }.also { fragment ->
            fragmentCache[position] = fragment
        }
    }

    fun getOrCreateFragment(position: Int): Fragment {
        // The tag follows FragmentStateAdapter's scheme of "f" plus the item id, e.g. "f1" for
        // position 1.
        return fragmentCache[position]
            ?: fragmentManager.findFragmentByTag("f${getItemId(position)}")?.also { fragment ->
                fragmentCache[position] = fragment
            }
            ?: BannerPlanUploadFragment().also { fragment ->
            fragmentCache[position] = fragment
        }
    }
}
