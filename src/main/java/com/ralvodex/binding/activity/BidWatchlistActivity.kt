/*
 * Hosts a WatchlistFragment in the fragment_holder container under a header titled with the
 * watchlist string. It logs a BiddingWatchlistPage screen view on each resume.
 */
package com.ralvodex.binding.activity

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.ralvodex.custom.CustomTextView
import androidx.activity.enableEdgeToEdge
import app.bidding.WatchlistFragment
import app.binding2.ConstraintFrameBinding
import app.analytics.EventTracker
import app.ui.adapters.ClickHandler
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility

class BidWatchlistActivity : BaseActivity() {
    private lateinit var binding: ConstraintFrameBinding

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    companion object {
        const val defaultFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        binding = ConstraintFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtility.applyWindowInsets(this, if (UIKitConstants.isNightTheme(this)) R.color.navigation_bar_night else R.color.navigation_bar_light)
        (binding.includedBinding.third as CustomTextView).text = getString(R.string.watchlist)
        // A fresh fragment is created on every onCreate; after recreation, replace swaps out any
        // restored one.
        val fragment = WatchlistFragment()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_holder, fragment)
            // The commit goes ahead even if state was already saved, but then the transaction can
            // be lost if the activity is destroyed before restore.
            commitAllowingStateLoss()
        }
        (binding.includedBinding.first as ImageView).setOnClickListener(ClickHandler(this, 11))
        initNotificationData()
    }
    override fun onResume() {
        super.onResume()
        // Logged in onResume, so returning to this screen from another one counts as a new view.
        EventTracker.logScreenView(
            BidWatchlistActivity@this,
            "BiddingWatchlistPage"
        )
    }
}
