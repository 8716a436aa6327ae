/*
 * Lets the dots indicator attach to a ViewPager2. It casts the ViewGroup to ViewPager2, wraps it
 * in ViewPager2Navigator, and forwards the RecyclerView adapter's data changes to onChanged. The
 * casts throw if the pager or the adapter has another type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.pager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager
import com.tbuonomo.viewpagerdotsindicator.attacher.DotsIndicatorAttacher

// ================================================================
//  ViewPager2 Bridge
// ================================================================

class ViewPager2Bridge : DotsIndicatorAttacher<ViewGroup, Any>() {

    override fun getAdapterFromAttachable(pager: ViewGroup): Any? {
        return (pager as ViewPager2).adapter
    }

    override fun buildPager(pager: ViewGroup, adapter: Any): Pager {
        return ViewPager2Navigator(pager as ViewPager2)
    }

    /**
     * Each call registers a new observer.
     */
    override fun registerAdapterDataChangedObserver(pager: ViewGroup, adapter: Any, onChanged: () -> Unit) {
        (adapter as RecyclerView.Adapter<*>).registerAdapterDataObserver(
            ViewPager2DataObserver(onChanged)
        )
    }
}
