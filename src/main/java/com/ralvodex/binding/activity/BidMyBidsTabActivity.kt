/*
 * Hosts a CategoryTabFragment under a toolbar titled with the my_bids string. onCreate binds the
 * root, fragment container and included toolbar into a ConstraintFrameBinding, then replaces the
 * container's content with a new CategoryTabFragment. Closing runs through the toolbar's first
 * view: its click goes to onClick, which drops clicks less than a second apart and otherwise
 * finishes. The system back press is turned into a click on that same view.
 */
package com.ralvodex.binding.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bidding.CategoryTabFragment
import app.binding.LayoutBinding
import app.binding2.ConstraintFrameBinding
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility

class BidMyBidsTabActivity : BaseActivity(),View.OnClickListener {
    /**
     * elapsedRealtime of the last accepted click; starting at 0 lets the first click through.
     */
    private var lastClickTime = 0L
    private lateinit var binding: ConstraintFrameBinding

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))

    }
    /**
     * Back becomes a click on the toolbar's first view, so it obeys the one-second guard in
     * onClick and is dropped within a second of the last accepted click; super.onBackPressed is
     * not called.
     */
    override fun onBackPressed() {
        (binding.includedBinding.first as ImageView).performClick()
    }

    /**
     * A my-bids row opens the lot from this activity (request 787); its result goes on to
     * CategoryTabFragment, which hands it to the page on screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // findFragmentById returns null when the container holds no fragment, and the ?. then
        // drops the result.
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        // mis-click prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        // when compares v with the toolbar's first view by equality; any other view does nothing.
        when(v){
           (binding.includedBinding.first ) as ImageView ->{
               finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        val view = layoutInflater.inflate(R.layout.bid_my_bids_tab_activity, null, false)
        val root = view as ConstraintLayout
        // missingId becomes toolbar only once the container was found but the toolbar was not, so
        // the throw names the first missing view.
        var missingId = R.id.fragment_container
        val fragmentContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_container)
        if (fragmentContainer != null) {
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            if (toolbarView != null) {
                val includedBinding = LayoutBinding.bind(toolbarView)
                binding = ConstraintFrameBinding(root, fragmentContainer, includedBinding, 0)
                setContentView(root)
                val navBgRes = if (UIKitConstants.isNightTheme(this)) R.color.textColorShadeB else R.color.white
                AppUtility.applyWindowInsets(this, navBgRes)
                (binding.includedBinding.third as CustomTextView).text=getString(R.string.my_bids)
                (binding.includedBinding.first as ImageView).setOnClickListener(this)

                // replace runs on every onCreate, recreation included, so any restored fragment in
                // the container is swapped for a new CategoryTabFragment; commitAllowingStateLoss
                // lets the commit proceed even after state was saved.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, CategoryTabFragment())
                    .commitAllowingStateLoss()
                initNotificationData()
                return
            }
            missingId = R.id.toolbar
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
