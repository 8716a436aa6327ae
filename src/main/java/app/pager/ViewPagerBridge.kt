/*
 * Lets the dots indicator attach to a classic ViewPager. It casts the ViewGroup to ViewPager,
 * wraps it in ViewPagerNavigator, and forwards the PagerAdapter's data-set changes to onChanged
 * through a ViewPagerDataObserver. The casts throw if the pager or the adapter has another type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.pager

import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager
import com.tbuonomo.viewpagerdotsindicator.attacher.DotsIndicatorAttacher

// ================================================================
//  ViewPager Bridge
// ================================================================

class ViewPagerBridge : DotsIndicatorAttacher<ViewGroup, Any>() {

    override fun getAdapterFromAttachable(pager: ViewGroup): Any? {
        return (pager as ViewPager).adapter
    }

    override fun buildPager(pager: ViewGroup, adapter: Any): Pager {
        return ViewPagerNavigator(pager as ViewPager)
    }

    /**
     * Each call registers a new observer.
     */
    override fun registerAdapterDataChangedObserver(pager: ViewGroup, adapter: Any, onChanged: () -> Unit) {
        (adapter as PagerAdapter).registerDataSetObserver(
            ViewPagerDataObserver(onChanged, 0)
        )
    }
}
