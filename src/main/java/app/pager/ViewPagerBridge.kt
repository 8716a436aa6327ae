package app.pager

import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.attach.PagerAttacher
import app.dots.DotsPager
import app.events.ChangeCallback

// ================================================================
//  ViewPager Bridge
// ================================================================

class ViewPagerBridge : PagerAttacher() {

    /**
     * The pager must be a ViewPager, otherwise the cast throws.
     */
    override fun getAdapter(pager: ViewGroup): Any? {
        return (pager as ViewPager).adapter
    }

    override fun createNavigator(pager: ViewGroup, adapter: Any): DotsPager {
        return ViewPagerNavigator(pager as ViewPager)
    }

    /**
     * Requires a PagerAdapter. Each call registers a fresh ViewPagerDataObserver holding onChanged
     * and 0.
     */
    override fun observeAdapter(pager: ViewGroup, adapter: Any, onChanged: ChangeCallback) {
        (adapter as PagerAdapter).registerDataSetObserver(
            ViewPagerDataObserver(onChanged, 0)
        )
    }
}
