/*
 * Shows the bid history of one lot. onCreate reads the lot_id and lot_details extras and fills the
 * header with the lot name, the highest bid and an image chosen by connection speed. It then sets
 * up a vertical list backed by BidHistoryAdapter and bidList, attaches a LoadMoreListener, and
 * requests the first page through BiddingRequests with a BidHistoryResponseHandler built on this
 * activity. currentPage, pageSize, hasMore and bidList are public fields beside that request
 * state.
 */
package com.ralvodex.binding.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutBinding
import com.ralvodex.custom.CustomTextView

import app.binding2.CardScreensBinding
import app.analytics.EventTracker
import app.bid.BidHistoryResponseHandler
import app.auction.list.BidHistoryAdapter
import app.callbacks.LoadMoreListener
import app.ui.adapters.ClickHandler

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.binding.model.BidDetail
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility

import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class BidHistoryActivity : BaseActivity() {

    companion object {
        const val ZERO_VALUE = 0
    }

    var currentPage: Int = 1
    val pageSize: Int = 20
    var hasMore: Boolean = true
    lateinit var adapter: BidHistoryAdapter
    val bidList: ArrayList<com.ralvodex.binding.model.LotHistoryResponse.Bid> = ArrayList()
    lateinit var binding: CardScreensBinding
    var lotId : String? = null
    lateinit var bidDetails : BidDetail
    override fun attachBaseContext(newBase: Context) {
        // LocaleHelper wraps the base context before it is attached, so resources for this screen
        // resolve through the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Hides the list, statusView and footerView, then shows only the one passed in. A view
     * matching none of the three leaves all three hidden. For example,
     * displayView(binding.footerView) leaves only the footer visible.
     */
    fun displayView(view: View) {
        (binding.avatarImage as RecyclerView).visibility = View.GONE
        binding.statusView.visibility = View.GONE
        binding.footerView.visibility = View.GONE
        
        when(view) {
            binding.avatarImage -> (binding.avatarImage as RecyclerView).visibility = View.VISIBLE
            binding.statusView -> binding.statusView.visibility = View.VISIBLE
            binding.footerView -> binding.footerView.visibility = View.VISIBLE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        binding = CardScreensBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Picks the colour passed to the window-inset setup: black_light in night theme, otherwise
        // colorPrimary.
        val navBarContainerRes = if (UIKitConstants.isNightTheme(this)) R.color.black_light else R.color.colorPrimary
        AppUtility.applyWindowInsets(this, navBarContainerRes)
        initNotificationData()
        // A missing extra gives an empty string, while an extra that is present but null gives
        // null.
        lotId = if(intent != null && intent.hasExtra("lot_id")) intent.getStringExtra("lot_id") else ""
        // bidDetails is lateinit and is read right below for the title, price and image, so it
        // must be assigned before those lines.
        bidDetails = intent?.getSerializableExtra("lot_details") as BidDetail

        AppUtility.applyTheme(this)
        val isNightMode = LocaleHelper.isNightMode(this)
        val darkIcon = if (isNightMode) R.drawable.visibility_off_h3 else R.drawable.eye_dark_icon
        (binding.primaryButton as ImageView).setImageDrawable(ContextCompat.getDrawable(this, darkIcon))

        val gridLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (binding.avatarImage as RecyclerView).layoutManager = gridLayoutManager
        (binding.avatarImage as RecyclerView).setNestedScrollingEnabled(false)

        // Scroll listener for loading further pages
        val loadMoreListener = LoadMoreListener(gridLayoutManager, this, 15)
        (binding.avatarImage as RecyclerView).addOnScrollListener(loadMoreListener)

        adapter = BidHistoryAdapter(this, bidList, 3, false)
        (binding.avatarImage as RecyclerView).adapter = adapter
        binding.footerView.visibility = View.VISIBLE
        // Both views are made visible here, but displayView on the next lines hides statusView and
        // the list again, leaving only the footer shown.
        binding.statusView.visibility = View.VISIBLE
        ((binding.sideImage as LayoutBinding).third as CustomTextView).text = getString(R.string.bid_history)
        ((binding.sideImage as LayoutBinding).first as View).setOnClickListener(ClickHandler(this,9))
        displayView(binding.footerView)

        binding.titleText.text = bidDetails.lotName
        // Locale.US grouping is used whatever the app locale, so 1234567 is shown as "1,234,567"
        // inside the auction_price string.
        val formattedPrice = NumberFormat.getInstance(Locale.US).format(bidDetails.lotHighestBid)
        val formattedPriceText  = getString(R.string.auction_price, formattedPrice)
        binding.subtitleText.text = formattedPriceText

        AppUtility.refreshNetworkType()
        AppUtility.refreshNetworkType()
        // Low-resolution image on a slow connection
        if (AppUtility.is3gConnection()) {
            // A null image URL is passed on as an empty string rather than null.
            AppUtility.loadImageQuietly(bidDetails.lotMainImageLow ?: "", binding.primaryButton as ImageView, binding.detailCard as ProgressBar)
        }
        else{
            AppUtility.loadImageQuietly(bidDetails.lotMainImage ?: "", binding.primaryButton as ImageView, binding.detailCard as ProgressBar)
        }

        val responseHandler = BidHistoryResponseHandler(this)
        // The first request uses currentPage 1 with pageSize 20.
        BiddingRequests.getLotBidsHistory(this, lotId, currentPage, pageSize,
            responseHandler)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only after creation, so returning to this screen logs another
        // view.
        EventTracker.logScreenView(this, "BiddingLotBidHistoryPage")
    }
}
