package app.pager

import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/**
 * Forwards ViewPager2 scrolls to the dots helper (as the dotsindicator ViewPager2Attacher's page
 * callback does).
 */
class ViewPager2PageListener(val onPageChangeListenerHelper: OnPageChangeListenerHelper) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        onPageChangeListenerHelper.onPageScrolled(position, positionOffset)
    }
}
