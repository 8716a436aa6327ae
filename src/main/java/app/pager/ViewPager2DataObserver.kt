/*
 * Funnels all six RecyclerView.Adapter change notifications into one no-argument callback. Each
 * override first runs the base implementation, then invokes the onChanged lambda. Positions,
 * counts and payloads are dropped, so the callback must work out the new state from the adapter
 * itself.
 */
package app.pager

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs onChanged on every change the RecyclerView.Adapter reports (as the dotsindicator
 * ViewPager2Attacher's observer does), so the dots follow inserts, removals and moves too.
 */
class ViewPager2DataObserver(val onChanged: () -> Unit) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        super.onChanged()
        // Here onChanged names the lambda property, not this method, so the call does not recurse.
        onChanged.invoke()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        onChanged.invoke()
    }

    /**
     * The payload variant also fires the full callback, and the payload is ignored.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        onChanged.invoke()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        onChanged.invoke()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        onChanged.invoke()
    }

    /**
     * A move keeps the item count, but it still triggers the callback once.
     */
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        onChanged.invoke()
    }
}
