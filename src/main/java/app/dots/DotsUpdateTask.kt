package app.dots

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import i5.DotsPagerChangeListenerAdapter

/**
 * kind 1 syncs the dots with the pager; kinds 0, 2 and any other value only refresh them.
 */
class DotsUpdateTask(
    val owner: BaseDotsIndicator,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.refreshDots()
            1 -> {
                val dots = owner.dots
                if (dots.size < owner.pager!!.getCount()) {
                    owner.addDots(owner.pager!!.getCount() - dots.size)
                } else if (dots.size > owner.pager!!.getCount()) {
                    // Surplus dots are removed from the end, from both the layout and the list, so
                    // the two stay the same length.
                    val countDiff = dots.size - owner.pager!!.getCount()
                    for (i in 0 until countDiff) {
                        val indicator = owner as DotsIndicator
                        val lastChild = indicator.linearLayout.childCount - 1
                        indicator.linearLayout.removeViewAt(lastChild)
                        dots.removeAt(dots.size - 1)
                    }
                }
                owner.resizeDots()
                for (dot in owner.dots) {
                    dot.setWidth(owner.dotWidth.toInt())
                }
                if (owner.pager!!.isAttached()) {
                    // Old listeners are detached first so page callbacks aren't delivered twice.
                    owner.pager!!.detachListeners()
                    val indicator = owner as DotsIndicator
                    val dotsPagerListener = DotsPagerChangeListenerAdapter(indicator)
                    owner.pager!!.addListener(dotsPagerListener)
                    // Called with offset 0 and the current position so the selected dot matches
                    // the page right away.
                    dotsPagerListener.onPageScrolled(0f, owner.pager!!.currentPosition())
                }
            }
            2 -> owner.refreshDots()
            else -> owner.refreshDots()
        }
    }
}
