/*
 * Runnable that performs one of five small UI actions selected by index, with value as that
 * action's number: a countdown tick for the banner pager, removing a notification at a position,
 * reporting a font failure reason, setting a side-sheet state, or showing a string-resource toast.
 */
package app.banner

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.callbacks.ResponseHandler
import com.eltavik.ecomm.model.FullCategoryBanner
import com.eltavik.ecomm.other.horizontalProgress.RoundedHorizontalProgressBar
import com.google.android.material.sidesheet.SideSheetBehavior
import com.ralvodex.mzadyemen.fsbanner.FullBannerPagerActivity
import com.ralvodex.mzadyemen.notification.NotificationActivity

class BannerTickTask(val target: Any?, val value: Int, val index: Int) :
        Runnable {

    override fun run() {
        val anyList = target
        when (index) {
            0 -> {
                val fullBannerPagerActivity = anyList as FullBannerPagerActivity
                // Index 0: each tick adds one to the activity's progress; the seconds shown are
                // value minus the bar's progress divided by 10 with integer division, e.g. value 5
                // and bar progress 30 give 2.
                val progress = fullBannerPagerActivity.progress + 1.0f
                fullBannerPagerActivity.progress = progress
                fullBannerPagerActivity.updateProgress(progress.toInt())
                val progress2 = ((fullBannerPagerActivity.binding.subtitleText as RoundedHorizontalProgressBar).progress) / 10
                val remaining = value - progress2
                if (remaining > 0) {
                    (fullBannerPagerActivity.binding.footerText as TextView).setText("" + remaining)
                } else if (remaining == 0) {
                    val mTimer = fullBannerPagerActivity.timer
                    if (mTimer != null) {
                        mTimer.cancel()
                    }
                    if (fullBannerPagerActivity.currentIndex != fullBannerPagerActivity.banners!!.size - 1) {
                        fullBannerPagerActivity.updateProgress(0)
                        fullBannerPagerActivity.currentIndex++
                        val cBanner = fullBannerPagerActivity.banners!![fullBannerPagerActivity.currentIndex]
                        fullBannerPagerActivity.showBanner(cBanner as FullCategoryBanner.Banner)
                    } else {
                        fullBannerPagerActivity.finish()
                    }
                }
            }

            1 -> {
                val view = anyList as ResponseHandler
                val mainActivity = view.target as NotificationActivity
                val notifications = mainActivity.notifications
                // Index 1: value is the adapter position; the list item is removed before
                // notifyItemRemoved so list and adapter agree, and an emptied list shows the empty
                // layout and stops loading more.
                notifications.remove(notifications[value])
                mainActivity.adapter!!.notifyItemRemoved(value)
                mainActivity.loadingBar.setVisibility(View.GONE)
                if (mainActivity.notifications.isEmpty()) {
                    mainActivity.emptyLayout.setVisibility(View.VISIBLE)
                    mainActivity.setLoadMoreEnabled(false)
                }
                Toast.makeText(mainActivity, mainActivity.getString(2132084540), 0).show()
                mainActivity.presenter!!.sendRequest(1, 1, "REQUEST_REFRESH_NOTIFICIATION_COUNT")
            }

            2 -> {
                (anyList as ResourcesCompat.FontCallback).onFontRetrievalFailed(value)
            }

            3 -> {
                (anyList as SideSheetBehavior<*>).setState(value)
            }

            else -> {
                Toast.makeText(anyList as Activity, value, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
