package app.pager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.attach.PagerAttacher
import app.dots.DotsPager
import app.events.ChangeCallback

// ================================================================
//  ViewPager2 Bridge
// ================================================================

class ViewPager2Bridge : PagerAttacher() {

    /**
     * The pager must be a ViewPager2, otherwise the cast throws.
     */
    override fun getAdapter(pager: ViewGroup): Any? {
        return (pager as ViewPager2).adapter
    }

    override fun createNavigator(pager: ViewGroup, adapter: Any): DotsPager {
        return ViewPager2Navigator(pager as ViewPager2)
    }

    /**
     * The adapter must be a RecyclerView.Adapter. Every call registers a new
     * ViewPager2DataObserver that carries onChanged, so repeated calls add more observers.
     */
    override fun observeAdapter(pager: ViewGroup, adapter: Any, onChanged: ChangeCallback) {
        (adapter as RecyclerView.Adapter<*>).registerAdapterDataObserver(
            ViewPager2DataObserver(onChanged)
        )
    }
}
