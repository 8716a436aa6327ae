package app.pager

import androidx.viewpager.widget.ViewPager
import app.dots.DotsPager
import app.helper.MemoryCache

/**
 * Adapts the classic ViewPager to DotsPager. With no PagerAdapter, getCount is 0 and hasPages is
 * false.
 */
class ViewPagerNavigator(val pager: ViewPager) : DotsPager {
    var pageListener: ViewPagerPageListener? = null

    override fun getCount(): Int =
        pager.adapter?.count ?: 0

    override fun currentItem(): Int =
        pager.currentItem

    override fun setCurrentItem(item: Int) {
        pager.setCurrentItem(item, true)
    }

    override fun addPageListener(onPageChangeListenerHelper: MemoryCache) {
        val listener = ViewPagerPageListener(onPageChangeListenerHelper)
        // Only the most recent listener is stored, and removePageListener removes only that one.
        this.pageListener = listener
        pager.addOnPageChangeListener(listener)
    }

    override fun hasPages(): Boolean = getCount() > 0

    override fun removePageListener() {
        pageListener?.let { pager.removeOnPageChangeListener(it) }
    }

}
