package strategy

import layouter.LayoutItem
import layouter.LayoutParams
import measure.Spacing
import rows.RowStrategy
import java.util.LinkedList

/**
 * Row strategies of the chips layout that SdkHelper hands out, chosen by [kind]:
 * 19 centres the row (every item moves by half the free space), 18 widens every item by an equal
 * share of the free space so the row fills the view.
 */
class SequenceAdapter(@JvmField val kind: Int) : RowStrategy {

    override fun apply(params: LayoutParams, items: LinkedList<*>) {
        if (items.isEmpty()) {
            return
        }
        val free = Spacing.freeSpace(params)
        when (kind) {
            19 -> {
                val shift = free / 2
                for (item in items) {
                    val rect = (item as LayoutItem).rect
                    rect.left += shift
                    rect.right += shift
                }
            }
            else -> {
                val share = free / items.size
                var offset = 0
                for (item in items) {
                    val rect = (item as LayoutItem).rect
                    rect.left += offset
                    offset += share
                    rect.right += offset
                }
            }
        }
    }
}
