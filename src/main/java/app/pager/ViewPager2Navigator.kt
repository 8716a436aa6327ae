package app.pager

import androidx.viewpager2.widget.ViewPager2
import app.dots.DotsPager
import app.helper.MemoryCache

/**
 * Adapts ViewPager2 to DotsPager. A missing adapter counts as zero pages, so hasPages is false.
 */
class ViewPager2Navigator(val pager: ViewPager2) : DotsPager {
    var pageListener: ViewPager2PageListener? = null

    override fun getCount(): Int {
        return this.pager.adapter
            ?.itemCount ?: 0
    }

    override fun currentItem(): Int {
        return this.pager.currentItem
    }

    override fun hasPages(): Boolean {
        return getCount() > 0
    }

    override fun setCurrentItem(item: Int) {
        // Page changes made through the navigator are always animated.
        pager.setCurrentItem(item, true)
    }

    override fun addPageListener(onPageChangeListenerHelper: MemoryCache) {
        val listener = ViewPager2PageListener(onPageChangeListenerHelper)
        // Only the latest listener is kept, so removePageListener unregisters just that one.
        this.pageListener = listener
        pager.registerOnPageChangeCallback(listener)
    }

    override fun removePageListener() {
        pageListener?.let { pager.unregisterOnPageChangeCallback(it) }
    }
}
