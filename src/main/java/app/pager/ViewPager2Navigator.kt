/*
 * Reads the page count and position from the ViewPager2 on every access. It keeps the page-change
 * callback it registered so that removeOnPageChangeListener can unregister it.
 */
package app.pager

import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/**
 * Adapts ViewPager2 to Pager. A missing adapter counts as zero pages, so hasPages is false.
 */
class ViewPager2Navigator(val pager: ViewPager2) : Pager {
    /**
     * Only the latest listener is kept, so an earlier one stays registered after a second add.
     */
    var pageListener: ViewPager2PageListener? = null

    override val count: Int get() {
        return this.pager.adapter
            ?.itemCount ?: 0
    }

    override val currentItem: Int get() {
        return this.pager.currentItem
    }

    override val isNotEmpty: Boolean get() {
        return count > 0
    }

    /**
     * A missing adapter gives null, which is not equal to 0, so isEmpty is false in that case.
     */
    override val isEmpty: Boolean get() = pager.adapter?.itemCount == 0

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        pager.setCurrentItem(item, true)
    }

    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        val listener = ViewPager2PageListener(onPageChangeListenerHelper)
        this.pageListener = listener
        pager.registerOnPageChangeCallback(listener)
    }

    override fun removeOnPageChangeListener() {
        pageListener?.let { pager.unregisterOnPageChangeCallback(it) }
    }
}
