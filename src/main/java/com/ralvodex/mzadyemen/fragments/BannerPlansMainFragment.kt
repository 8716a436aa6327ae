package com.ralvodex.mzadyemen.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ralvodex.mzadyemen.activities.TabPagerAdapter

/**
 * The banner plans pages of BannerPlansActivity (one BannerPlansFragment per tab title, in the
 * same order) as a fragment, opened at page [currentScreen], which its arguments keep so the
 * system can recreate it.
 */
class BannerPlansMainFragment() : Fragment() {
    constructor(currentScreen: Int) : this() {
        arguments = Bundle().apply { putInt("currentScreen", currentScreen) }
    }

    val currentScreen: Int get() = requireArguments().getInt("currentScreen")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = ViewPager(requireContext())
        pager.id = View.generateViewId()
        val adapter = TabPagerAdapter(childFragmentManager, 0)
        adapter.titleList = arrayListOf(getString(2132085140), getString(2132085138), getString(2132085382))
        pager.offscreenPageLimit = 3
        pager.adapter = adapter
        pager.setCurrentItem(currentScreen, false)
        return pager
    }
}
