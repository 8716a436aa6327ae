/*
 * Reads the count and position from the ViewPager on every access. It remembers the one listener
 * it added so that removeOnPageChangeListener can remove it again.
 */
package app.pager

import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/**
 * Adapts the classic ViewPager to Pager. With no PagerAdapter, getCount is 0 and hasPages is
 * false.
 */
class ViewPagerNavigator(val pager: ViewPager) : Pager {
    var pageListener: ViewPagerPageListener? = null

    override val count: Int get() =
        pager.adapter?.count ?: 0

    override val currentItem: Int get() =
        pager.currentItem

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        pager.setCurrentItem(item, true)
    }

    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        val listener = ViewPagerPageListener(onPageChangeListenerHelper)
        this.pageListener = listener
        // A second add replaces pageListener, so only the latest listener can be removed later.
        pager.addOnPageChangeListener(listener)
    }

    override val isNotEmpty: Boolean get() = count > 0

    /**
     * With no adapter the comparison is null == 0, so isEmpty is false.
     */
    override val isEmpty: Boolean get() = pager.adapter?.count == 0

    override fun removeOnPageChangeListener() {
        pageListener?.let { pager.removeOnPageChangeListener(it) }
    }

}
