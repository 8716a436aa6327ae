package com.ralvodex.binding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.MainScreenBinding
import com.beldetro.pro.uikit.UserHelper
import com.google.android.material.appbar.AppBarLayout
import com.lannevan.AutoScrollViewPager
import com.ralvodex.binding.activity.BidMyBidsTabActivity
import com.ralvodex.binding.activity.BidWatchlistActivity
import com.ralvodex.binding.model.BiddingCategories
import com.ralvodex.binding.model.CreditDetailResponse
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.SharedData
import com.ralvodex.models.categoryProjects.Banners
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.RegistrationActivity
import com.ralvodex.mzadyemen.activities.ResponseCallback
import com.ralvodex.mzadyemen.fragments.BaseFragment
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.SquareRelativeLayout
import eldefen.ActivityResultHandler
import eldefen.BannersHandler
import eldefen.CategoriesResponseHandler
import eldefen.ClickHandler
import eldefen.CreditDetailsResponseHandler
import eldefen.ScrollVisibilityListener
import org.json.JSONObject

/**
 * The bids tab of the home screen (also hosted alone by BiddingActivity): "Bidding" banners, the
 * user's available credit with the wallet, refund and support buttons, the my-bids and watchlist
 * tiles, and the grid of auction categories. Its requests and clicks are served by the eldefen
 * helpers.
 */
class BiddingMainHomeFragment : BaseFragment() {
    companion object {
        @JvmField
        var initialCount = 0
    }

    lateinit var binding: MainScreenBinding

    /** The last tapped banner, replayed by ActivityResultHandler after a login. */
    var selectedBanner: Banners? = null

    /** The last categories response, whatever its status. */
    var categories: BiddingCategories? = null

    /** Passed to WalletActivity as "creditInfo"; null until the credit details load. */
    var creditDetail: CreditDetailResponse.CreditDetailDataResponse? = null

    // Launchers: registered as property initializers, as the Activity Result API requires.
    /** Login before my bids. */
    val myBidsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0)
    )

    /** Login before the support chat. */
    val bidLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1)
    )

    /** Login whose result replays the action named by "attr_login_request_code". */
    val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2)
    )

    /** Login before a banner that needs a user; the stored banner is opened again on RESULT_OK. */
    val bannerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 3)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = bind(inflater.inflate(R.layout.fragment_bidding_main_home, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collapsed bar appears only when the app bar is fully scrolled away.
        binding.appBarLayout.addOnOffsetChangedListener(
            ScrollVisibilityListener(binding.appBarLayout, binding.linearLayout3)
        )
        binding.recyclerView.layoutManager =
            GridLayoutManager(mActivity, SharedData.getCategoryGridColumnCount(mActivity))

        // Listeners
        binding.linearLayout4.setOnClickListener(ClickHandler(this, 0))
        binding.imageView1.setOnClickListener(ClickHandler(this, 1))
        binding.squareLayout1.setOnClickListener(ClickHandler(this, 2))
        binding.squareLayout2.setOnClickListener(ClickHandler(this, 3))
        binding.cardView2.setOnClickListener(ClickHandler(this, 4))
        binding.cardView3.setOnClickListener(ClickHandler(this, 5))
        binding.linearLayout3.setOnClickListener(ClickHandler(this, 6))
        binding.linearLayout2.setOnClickListener(ClickHandler(this, 7))

        loadBanners()
        loadCategories()
    }

    override fun onResume() {
        super.onResume()
        // Lets the support button open the chat again after coming back.
        dialogEnabled = true
        loadCreditDetails()
    }

    /**
     * Banners are requested only while the shared list is empty; otherwise the handler works from
     * the banners already held.
     */
    fun loadBanners() {
        val handler = BannersHandler(this)
        if (BaseFragment.banners.isEmpty()) {
            binding.progressBar1.visibility = View.VISIBLE
            BiddingRequests.getBanners(mActivity, ResponseCallback(this, 1, handler, mActivity))
        } else {
            handler.onResponse(JSONObject())
        }
    }

    fun loadCategories() {
        binding.progressBar1.visibility = View.VISIBLE
        ApiClient.postJsonWithRefresh(
            mActivity,
            "/bidding/get-categories",
            JSONObject(),
            CategoriesResponseHandler(this)
        )
    }

    /** The credit belongs to a signed-in user, so guests skip the request. */
    fun loadCreditDetails() {
        if (!UserHelper.isRegistered()) return
        ApiClient.postJsonWithRefresh(
            mActivity,
            "/bidding/get-credit-detail",
            JSONObject(),
            CreditDetailsResponseHandler(this)
        )
    }

    /** Shows either the category grid or the empty state. */
    fun showSection(view: View) {
        binding.recyclerView.visibility =
            if (view === binding.recyclerView) View.VISIBLE else View.GONE
        binding.linearLayout1.visibility =
            if (view === binding.linearLayout1) View.VISIBLE else View.GONE
    }

    fun openMyBids() {
        if (!UserHelper.isRegistered()) {
            myBidsLauncher.launch(Intent(mActivity, RegistrationActivity::class.java), loginAnimation())
            return
        }
        startActivity(Intent(mActivity, BidMyBidsTabActivity::class.java))
    }

    fun openWatchlist() {
        if (!UserHelper.isRegistered()) {
            // Code 789 makes the login result open the watchlist.
            openLoginForResult(789)
            return
        }
        startActivity(Intent(mActivity, BidWatchlistActivity::class.java))
    }

    /**
     * requestCode travels to RegistrationActivity as "attr_login_request_code" and comes back in
     * the result, where ActivityResultHandler(this, 2) picks the action to repeat.
     */
    fun openLoginForResult(requestCode: Int) {
        val intent = Intent(mActivity, RegistrationActivity::class.java)
        intent.putExtra("attr_login_request_code", requestCode)
        loginLauncher.launch(intent, loginAnimation())
    }

    /** Banners of click type 9 (post an ad) need a user first. */
    fun onBannerClick(banner: Banners) {
        if (banner.clickType == 9 && !UserHelper.isRegistered()) {
            bannerLauncher.launch(Intent(mActivity, RegistrationActivity::class.java), loginAnimation())
            return
        }
        AppUtility.openNotificationTarget(
            requireActivity(), banner.id, banner.clickType, banner.userId,
            banner.productId, banner.categoryId, banner.categoryName, banner.productWebsiteUrl,
            banner.isSimpleView, banner.isAd, ArrayList<Any>(), banner.bannerVideo.toString()
        )
    }

    private fun loginAnimation(): ActivityOptionsCompat =
        ActivityOptionsCompat.makeCustomAnimation(requireActivity(), R.anim.push_up_in, R.anim.push_up_out)

    /** Binds the layout by hand; a missing child view aborts with its resource name. */
    private fun bind(view: View): MainScreenBinding {
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return MainScreenBinding(
            view as CoordinatorLayout,
            find<CardView>(R.id.cardView1),
            find<AppBarLayout>(R.id.appBarLayout),
            find<RelativeLayout>(R.id.relativeLayout1),
            find<CardView>(R.id.cardView2),
            find<SquareRelativeLayout>(R.id.squareLayout1),
            find<CardView>(R.id.cardView3),
            find<SquareRelativeLayout>(R.id.squareLayout2),
            find<ImageView>(R.id.imageView1),
            find<LinearLayout>(R.id.linearLayout1),
            find<LinearLayout>(R.id.linearLayout2),
            find<LinearLayout>(R.id.linearLayout3),
            find<LinearLayout>(R.id.linearLayout4),
            find<ProgressBar>(R.id.progressBar1),
            find<RecyclerView>(R.id.recyclerView),
            find<CustomTextView>(R.id.textView1),
            find<CustomTextView>(R.id.textView2),
            find<CustomTextView>(R.id.textView3),
            find<CustomTextView>(R.id.textView4),
            find<AutoScrollViewPager>(R.id.viewPager)
        )
    }
}
