package com.ralvodex.mzadyemen.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.bidding.MyBidsFragment
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.mzadyemen.fragments.BannerPlansFragment

/**
 * Tab pages of two screens; behavior is the FragmentPagerAdapter behavior (0 on BannerPlansActivity,
 * 1 on the my-bids tabs of CategoryTabFragment).
 *
 * - titleList (BannerPlansActivity): one BannerPlansFragment per title, given "position" 1, 2, 3...
 *   which it sends as "display" (plans, my banners, expired). Page 0 is the plans list.
 * - setItems (CategoryTabFragment): one MyBidsFragment per listing type, given its id as "type" and
 *   titled by its name.
 */
class TabPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {

    var titleList: ArrayList<String?> = ArrayList()

    /** The listing types of the my-bids tabs, when set through setItems. */
    private var items: ArrayList<CategoryAdvertiseType>? = null

    fun setItems(items: ArrayList<CategoryAdvertiseType>) {
        this.items = items
        titleList = ArrayList()
        for (item in items) titleList.add(item.categoryAdvertiseTypeName)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = titleList.size

    override fun getItem(position: Int): Fragment {
        val types = items
        if (types != null) {
            // The page listing the user's bids of this type.
            val page = MyBidsFragment()
            val args = Bundle()
            args.putString("type", types[position].categoryAdvertiseTypeId)
            page.arguments = args
            return page
        }
        val page = BannerPlansFragment()
        val args = Bundle()
        args.putInt("position", position + 1)
        page.arguments = args
        return page
    }

    override fun getPageTitle(position: Int): CharSequence? = titleList[position]
}
