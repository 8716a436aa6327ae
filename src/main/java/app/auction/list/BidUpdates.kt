package app.auction.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer
import java.util.TimerTask

/**
 * What keeps a lot list's rows current: a refresh task run every 1000 ms after 1000 ms, and one
 * local "BID_NOTIFICATION" receiver per row holder. Released when the list drops the adapter.
 */
internal class BidUpdates(private val context: Context) {
    private var timer: Timer? = null
    private val receivers = HashMap<RecyclerView.ViewHolder, BroadcastReceiver>()

    val refreshing: Boolean
        get() = timer != null

    /** Starts task, in place of any refresh task already running. */
    fun startRefresh(task: TimerTask) {
        timer?.cancel()
        timer = Timer().apply { schedule(task, 1000, 1000) }
    }

    /** Registers receiver for the holder, in place of the one the holder's previous bind registered. */
    fun register(holder: RecyclerView.ViewHolder, receiver: BroadcastReceiver) {
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        receivers.put(holder, receiver)?.let { broadcastManager.unregisterReceiver(it) }
        broadcastManager.registerReceiver(receiver, IntentFilter("BID_NOTIFICATION"))
    }

    fun release() {
        timer?.cancel()
        timer = null
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        for (receiver in receivers.values) broadcastManager.unregisterReceiver(receiver)
        receivers.clear()
    }
}
