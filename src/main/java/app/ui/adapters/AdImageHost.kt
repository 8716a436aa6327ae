package app.ui.adapters

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of the company ads list (layout_ad_image): the main ad image and three smaller ones, each
 * with its progress bar, plus the ad texts. CompanyAdapter fills the views after inflation.
 */
class AdImageHost(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var rootLayout: View
    lateinit var mainImage: ImageView
    lateinit var ad1Image: ImageView
    lateinit var ad2Image: ImageView
    lateinit var ad3Image: ImageView
    lateinit var titleText: TextView
    lateinit var descText: TextView
    lateinit var countText: TextView
    lateinit var userAdsCountText: TextView
    lateinit var viewsText: TextView
    lateinit var extraCountText: TextView
    lateinit var placeholderText: TextView
    lateinit var mainProgress: ProgressBar
    lateinit var ad1Progress: ProgressBar
    lateinit var ad2Progress: ProgressBar
    lateinit var ad3Progress: ProgressBar

    /** The image callbacks name the four progress bars by position: first is the main image's. */
    val firstImage: ProgressBar get() = mainProgress
    val secondImage: ProgressBar get() = ad1Progress
    val thirdImage: ProgressBar get() = ad2Progress
    val fourthImage: ProgressBar get() = ad3Progress
}
