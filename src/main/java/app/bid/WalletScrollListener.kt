/*
 * Links the history list's endless scrolling to WalletActivity paging: it increments activity.page
 * and calls loadTransactions, but only while canLoadMore is true.
 */
package app.bid

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.binding.activity.WalletActivity
import com.ralvodex.utils.EndlessRecyclerViewScrollListener

/**
 * A layout manager that is not a LinearLayoutManager, or null, fails this cast when the listener
 * is constructed.
 */
class WalletScrollListener(private val activity: WalletActivity, layoutManager: RecyclerView.LayoutManager?) : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {

    /**
     * The page argument is ignored; activity.page is used instead.
     */
    override fun onLoadMore(page: Int) {
        if (activity.canLoadMore) {
            activity.page++
            activity.loadTransactions()
        }
    }
}
