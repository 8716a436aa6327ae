package com.ralvodex.mzadyemen.activities

import app.analytics.EventTracker
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.enableEdgeToEdge
import app.binding2.TabbedPagerBinding
import app.categoryfilter.DatabaseHolder
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.models.Product
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.fragments.MyAdsFragment
import com.ralvodex.utils.AppUtility
import app.download.ImageDownloadTask
import java.net.MalformedURLException
import java.util.concurrent.Executors

/**
 * Hosts a MyAdsFragment inside the tabbed pager layout, with the detail panel and the second
 * header control hidden. The title is "RenewalRequest" when the "accountOverview" extra is true
 * and "autoRenewAds" otherwise. notificationId and accountOverview are handed to the fragment as
 * arguments. The fragment then calls back into populateData to fill the caption and into
 * shareProduct to share an ad image.
 */
class AutoRenewAdListingActivity : BaseActivity() {
    var accountOverview: Boolean = false
    var notificationId: String? = ""
    var notificationText: String? = ""
    lateinit var binding: TabbedPagerBinding
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        binding = TabbedPagerBinding.inflate(
            layoutInflater
        )
        setContentView(binding.getRoot())
        AppUtility.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(
                    this
                )) R.color.color_black else R.color.white
        )
        // A missing extra becomes "", so these fields are never null after this point.
        notificationId = intent.getStringExtra("notificationId") ?: ""
        notificationText = intent.getStringExtra("notificationText") ?: ""
        // Without the extra, accountOverview keeps its default of false and the autoRenewAds title
        // is used.
        if (intent.hasExtra("accountOverview")) {
            accountOverview = intent.getBooleanExtra("accountOverview", false)
        }
        if (accountOverview) {
            ((binding.tabBinding as app.binding.LayoutBinding).third as com.ralvodex.custom.CustomTextView).setText(
                getString(
                    R.string.RenewalRequest
                )
            )
        } else {
            ((binding.tabBinding as app.binding.LayoutBinding).third as com.ralvodex.custom.CustomTextView).setText(getString(R.string.autoRenewAds))
        }
        ((binding.tabBinding as app.binding.LayoutBinding).first as View).setOnClickListener(ActivityClickListener(this, 0))

        binding.detailPanel.setVisibility(View.GONE)
        binding.tabStrip.setVisibility(View.VISIBLE)
        ((binding.tabBinding as app.binding.LayoutBinding).second as View).setVisibility(View.GONE)
        // Only notificationId and accountOverview go to the fragment. notificationText is kept on
        // the activity and later replaced by populateData.
        val myAdsFragment = MyAdsFragment()
        val bundle = Bundle()
        bundle.putString("notificationId", notificationId)
        bundle.putBoolean("accountOverview", accountOverview)
        myAdsFragment.setArguments(bundle)

        // After recreation, the FragmentManager restores the fragment it already had. Adding it
        // again would put a second copy in frame_badge.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.frame_badge, myAdsFragment)
                .commitAllowingStateLoss()
        }

    }

    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this, "MzadAutoRenewNotification")
    }

    /**
     * Shows the auto-renew notice of [product], the first ad of the list, in the caption.
     */
    fun populateData(product: Product) {
        notificationText = product.autoRenewNotificationText
        binding.captionView.text = notificationText
    }

    fun shareProduct(product: Product) {
        // When the storage permission check fails, nothing is shared and nothing is shown.
        if (AppUtility.checkStoragePermissions(this)) {
            try {
                val is3g = AppUtility.is3gConnection()
                var imageToShare: String? = null
                // Picks the image URL. A non-empty shareImageUrl always wins; otherwise a 3G
                // connection gets productMainImageNewSizeLow and any other connection gets
                // productMainImageNewSize.
                imageToShare =
                    if (TextUtils.isEmpty(product.shareImageUrl)) if (is3g) product.productMainImageNewSizeLow else product.productMainImageNewSize else product.shareImageUrl

                // Fetch the share image on a background thread and pass the result to the callback
                val bitmapImageListener =
                    DatabaseHolder(8, this, product)

                val shareTask: ImageDownloadTask =
                    ImageDownloadTask(imageToShare!!, bitmapImageListener)
                // The download runs on its own single-thread executor so the UI thread is not
                // blocked. The listener receives the result when the download finishes.
                val executorShare = Executors.newSingleThreadExecutor()
                executorShare.submit(shareTask)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }
}
