/*
 * Runs one deferred update on a dots page indicator, chosen by kind. Kind 1 resyncs the dot views
 * with the pager's page count, and every other kind just calls refreshDots. The resync reads
 * fields and calls methods by name through HiddenMember, so dots, dotsSize, linearLayout, addDots
 * and refreshDotsColors must exist under those names. It needs pager to be set, and owner must be
 * a DotsIndicator when dots are removed or a listener is attached.
 */
@file:Suppress("UNCHECKED_CAST")

package app.dots

import android.widget.ImageView
import android.widget.LinearLayout
import app.reflect.HiddenMember
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class DotsUpdateTask(
    val owner: BaseDotsIndicator,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.refreshDots()
            1 -> {
                val dots = HiddenMember.get(BaseDotsIndicator::class.java, "dots", owner) as ArrayList<ImageView>
                // Adds only the missing dots. For example, 3 dots and 5 pages add 2.
                if (dots.size < owner.pager!!.count) {
                    HiddenMember.call(BaseDotsIndicator::class.java, "addDots", owner, owner.pager!!.count - dots.size)
                } else if (dots.size > owner.pager!!.count) {
                    // Removes from the end. With 5 dots and 3 pages, countDiff is 2, so the last
                    // two children of linearLayout and the last two list entries go.
                    val countDiff = dots.size - owner.pager!!.count
                    for (i in 0 until countDiff) {
                        val indicator = owner as DotsIndicator
                        val lastChild = (HiddenMember.get(DotsIndicator::class.java, "linearLayout", indicator) as LinearLayout).childCount - 1
                        (HiddenMember.get(DotsIndicator::class.java, "linearLayout", indicator) as LinearLayout).removeViewAt(lastChild)
                        dots.removeAt(dots.size - 1)
                    }
                }
                // Colors are refreshed and every dot is resized to dotsSize after the count
                // changes.
                HiddenMember.call(BaseDotsIndicator::class.java, "refreshDotsColors", owner)
                for (dot in HiddenMember.get(BaseDotsIndicator::class.java, "dots", owner) as ArrayList<ImageView>) {
                    dot.setWidth((HiddenMember.get(BaseDotsIndicator::class.java, "dotsSize", owner) as Float).toInt())
                }
                // The old page listener is removed before the new one is attached. Calling
                // onPageScrolled with offset 0 then places the selection on the current page at
                // once.
                if (owner.pager!!.isNotEmpty) {
                    owner.pager!!.removeOnPageChangeListener()
                    val indicator = owner as DotsIndicator
                    val dotsPagerListener = indicator.buildOnPageChangedListener()
                    owner.pager!!.addOnPageChangeListener(dotsPagerListener)
                    dotsPagerListener.onPageScrolled(owner.pager!!.currentItem, 0f)
                }
            }
            2 -> owner.refreshDots()
            else -> owner.refreshDots()
        }
    }
}
