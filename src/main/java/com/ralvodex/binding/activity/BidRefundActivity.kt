/*
 * Lists the user's bid refund requests and reloads them whenever a local broadcast with the
 * BID_REFUND_REQUEST action arrives. onCreate builds the header and RecyclerView, attaches
 * BidRefundClickListener with codes 0 and 1, starts the first load and then registers the
 * receiver, which onDestroy unregisters. Each load shows the url view and posts an empty JSON body
 * to the refund-requests endpoint, and BidRefundCallback handles the reply. isFromPush, read from
 * the launch intent, decides whether back navigation opens the home tab screen before finishing.
 */
package com.ralvodex.binding.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutBinding
import com.ralvodex.custom.CustomTextView
import app.analytics.EventTracker
import app.bid.BidRefundCallback
import app.bid.BidRefundClickListener
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.firebase.perf.metrics.b
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import org.json.JSONObject
import app.refund.LayoutViewBinding

class BidRefundActivity : BaseActivity() {
    lateinit var binding: LayoutViewBinding
    val pendingItems: ArrayList<Any?> = arrayListOf()
    /**
     * True only when the launch intent carried IS_FROM_PUSH set to true; onBackPressed reads it.
     */
    private var isFromPush = false

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))

    }

    /**
     * Every broadcast triggers a reload; only those carrying a notificationID extra also schedule
     * the delayed work below.
     */
    private val notificationReciever = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras != null && intent.extras!!.containsKey("notificationID")) {
                // Posts a runnable built from b with this activity and the intent, to run 500 ms
                // later on the receiving thread's looper; the reload below does not wait for it.
                Handler(Looper.myLooper()!!).postDelayed(b(20, this@BidRefundActivity, intent), 500)
            }

            loadRefundRequests()
        }
    }

    companion object {
        const val defaultFlag = 0
    }

    /**
     * When opened from a push, the home tab screen is started first; finish runs in both cases.
     */
    override fun onBackPressed() {
        if (isFromPush)
            startActivity(Intent(this, QatarAuctionHomeTabActivityNew::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        binding = LayoutViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtility.applyWindowInsets(this, if (UIKitConstants.isNightTheme(this)) R.color.navigation_bar_night else R.color.navigation_bar_light)
        if(intent != null && intent.hasExtra("IS_FROM_PUSH")) isFromPush = intent.getBooleanExtra("IS_FROM_PUSH", false)
        (binding.payload as View).requestFocus()
        AppUtility.applyTheme(this)
        (binding.url as View).visibility = View.GONE
        ((binding.extra as LayoutBinding).second as View).visibility = View.GONE
        ((binding.extra as LayoutBinding).third as CustomTextView).text = getString(R.string.refund_request)
        val linearLayoutManager = LinearLayoutManager(this)
        (binding.tid as RecyclerView).layoutManager = linearLayoutManager
        ((binding.extra as LayoutBinding).first as View).setOnClickListener(BidRefundClickListener(this, 0))
        (binding.query as View).setOnClickListener(BidRefundClickListener(this, 1))
        loadRefundRequests()
        // Registered only after binding is set, because onReceive calls loadRefundRequests, which
        // reads binding.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReciever, IntentFilter("BID_REFUND_REQUEST"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReciever)
    }
    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(
            BidRefundActivity@this,
            "MzadRefundRequestPage"
        )
    }
    fun loadRefundRequests() {
        (binding.url as View).visibility = View.VISIBLE
        val bidRefundCallback = BidRefundCallback(this)
        val baseUrl = BiddingRequests.LANNOTIX_CHECKOUT_URL
        // The body is an empty JSON object, and the reply arrives later on the callback, which
        // holds this activity.
        ApiClient.postJsonWithRefresh(this, "/bidding/get-refund-requests", JSONObject(), bidRefundCallback)
    }
}
