/*
 * Feeds a fragment pager one CategoryFragment per entry of categories, reading each entry as
 * PaidPackagesModel.CategoriesData: its ads data becomes the fragment's serializable "DATA"
 * argument and its category name becomes the page title.
 */
package com.ralvodex.mzadyemen.activities

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ralvodex.models.PaidPackagesModel
import com.ralvodex.mzadyemen.fragments.CategoryFragment

class CategoryPagerAdapter(fm: FragmentManager, categories: ArrayList<*>) :
    FragmentPagerAdapter(fm) {
    val categories: ArrayList<*>

    init {
        this.categories = categories
    }

    override fun getCount(): Int {
        return categories.size
    }

    override fun getItem(position: Int): Fragment {
        // A new fragment is built on each call; an entry that is not CategoriesData throws
        // ClassCastException here and in getPageTitle.
        val fragment = CategoryFragment()
        val bundle = Bundle()
        bundle.putSerializable(
            "DATA",
            (categories[position] as PaidPackagesModel.CategoriesData).getAdsData()
        )
        fragment.arguments=bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return (categories[position] as PaidPackagesModel.CategoriesData).getCategoryName()
    }

}
