package app.clicks

import app.auction.list.BidListAdapter
import app.auction.list.WatchlistAdapter
import java.util.TimerTask

/**
 * One tick of a repeating timer. The timer thread only posts the work to the main thread: kind 0
 * advances the AutoScrollPager's banner, kind 6 refreshes the countdowns of a WatchlistAdapter and
 * kind 7 those of a BidListAdapter.
 */
class BidRefreshTimerTask(@JvmField val target: Any, @JvmField val kind: Int) : TimerTask() {
    override fun run() {
        when (kind) {
            0 -> (target as AutoScrollPager).let { it.handler.post(it.tickListener) }
            6 -> (target as WatchlistAdapter).let { it.handler.post(it.runnable) }
            7 -> (target as BidListAdapter).let { it.handler.post(it.runnable) }
        }
    }
}
