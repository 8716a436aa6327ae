package app.pager

import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/**
 * Forwards ViewPager scrolls to the dots helper (as the dotsindicator ViewPagerAttacher's page
 * listener does); selection and scroll-state changes are ignored.
 */
class ViewPagerPageListener(val onPageChangeListenerHelper: OnPageChangeListenerHelper) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageChangeListenerHelper.onPageScrolled(position, positionOffset)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
    }
}
