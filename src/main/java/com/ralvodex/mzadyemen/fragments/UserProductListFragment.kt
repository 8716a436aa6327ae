/*
 * Shows a user's listings in a two-column grid and handles the actions offered on them.
 * onCreateView inflates the layout, builds a ListingAdapter over the ads list and adds a scroll
 * listener for later pages. It then takes the user from the arguments or the stored login and
 * requests the first page through ApiRequests.fetchUserAds with productCallback. callPhone and
 * showPhotoDialog start calling and photo export. Results from another screen come back through
 * onActivityResult, which updates like and comment counts in ads and the follow state shown in the
 * adapter's first item.
 */
package com.ralvodex.mzadyemen.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.pro.uikit.MyProductPageListDataModel
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.google.android.material.textview.MaterialTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.HomeBaseActivity
import com.ralvodex.models.Product
import com.ralvodex.models.ServerResultNotification
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import app.ui.adapters.ListingAdapter
import app.callbacks.HomeNotificationRegistry
import app.callbacks.LoadMoreListener
import app.callbacks.NotificationListener
import app.dispatch.MessageHandler
import app.download.ImageDownloadTask
import java.util.concurrent.Executors

class UserProductListFragment : BaseFragment(), NotificationListener {

    var loadMoreLayout: LinearLayout? = null
    var user: User? = null
    var progressBar: ProgressBar? = null
    var recyclerView: RecyclerView? = null
    /**
     * Starts at 0 and is sent as the last-id argument of the first fetch.
     */
    var lastId: Long = 0
    var isFromUserProduct: Boolean = false
    var isLoading: Boolean = false
    var adapter: ListingAdapter? = null
    var locationHelper: HomeNotificationRegistry? = null
    var pendingPhone: String? = null
    var progressDialog: Dialog? = null
    var searchQuery: String? = null
    var keyword: String = ""
    /**
     * Rows of the grid; onActivityResult replaces entries by index and then refreshes the adapter.
     */
    val ads = ArrayList<MyProductPageListDataModel>()
    /**
     * String flag, "1" or "0", copied into adapter.mode by toggleFollowStatus.
     */
    var followMode: String = "0"
    var isMyProduct: Boolean = true
    var category: String = ""
    /**
     * Number of listings asked for in each fetchUserAds request.
     */
    val PAGE_SIZE = 50
    var pageIndex = 1
    val REQUEST_CODE = 111
    var lat: String = "25.3"
    var lng: String = "51.6"
    var citySelected: String = ""

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Response handler passed to fetchUserAds in onCreateView.
     */
    val productCallback = ProfileResponseHandler(this, 1)

    val uiHandler2 = MessageHandler(this, Looper.getMainLooper(), 0x10)

    /**
     * Launchers are registered as fields so they exist at construction, because the Activity
     * Result API rejects registration once the fragment has started.
     */
    val callPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ContactOptionsListener(this, 0) as ActivityResultCallback<Map<String, Boolean>>
    )

    val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ContactOptionsListener(this, 1) as ActivityResultCallback<Map<String, Boolean>>
    )

    val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ContactOptionsListener(this, 2) as ActivityResultCallback<ActivityResult>
    )

    val commentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ContactOptionsListener(this, 3) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.fragment_myproducts, viewGroup, false)
        this.progressBar = rootView.findViewById<ProgressBar>(R.id.progress_bar)
        this.recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        this.loadMoreLayout = rootView.findViewById<LinearLayout>(R.id.loadmore_layout)
        if (!isFromUserProduct) {
            val registry = HomeNotificationRegistry.getInstance(activity)
            locationHelper = registry
            if (registry != null) {
                registry.listener = this
            }
        }
        // Two columns per row.
        val gridLayoutManager = GridLayoutManager(requireActivity(), 2)
        this.recyclerView?.layoutManager = gridLayoutManager
        val requireActivity = requireActivity()
        val imagePickerCallback = ImagePickerCallback(this)
        val productAdapter = ListingAdapter()
        productAdapter.hidden = true
        productAdapter.mode = "0"
        productAdapter.disabled = true
        // The adapter is given ads, the list that onActivityResult later edits.
        productAdapter.items = ads
        productAdapter.activity = requireActivity
        productAdapter.fragment = imagePickerCallback
        this.adapter = productAdapter
        this.recyclerView?.setAdapter(productAdapter)
        gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup()
        this.recyclerView?.addOnScrollListener(
            LoadMoreListener(gridLayoutManager, this, 13)
        )
        val arguments = arguments
        if (arguments == null || !arguments.containsKey("isFromUserProduct")) {
            if (UserHelper.isRegistered()) {
                user = UserHelper.getStoredUser()
            }
            this.isMyProduct = true
        } else {
            isFromUserProduct = arguments.getBoolean("isFromUserProduct")
            user = arguments.getParcelable("USER")
            isMyProduct = arguments.getBoolean("isMyProduct")
            this.category = arguments.getString("category_id")!!
        }
        // Cleared before the first request goes out.
        this.isLoading = false
        val currentActivity = activity
        // First page request with lastId 0 and pageIndex 1. A user must be set by now; with no
        // arguments and no registered user, user!! throws.
        ApiRequests.fetchUserAds(
            currentActivity,
            0,
            this.PAGE_SIZE,
            this.lastId,
            this.pageIndex,
            this.user!!,
            false,
            this.category,
            "",
            "",
            this.productCallback
        )
        return rootView
    }

    fun callPhone(phone: String) {
        // The number is kept in pendingPhone while the permission request is pending.
        pendingPhone = phone
        // Dialing needs both CALL_PHONE and READ_PHONE_STATE granted. If
        // either is missing, both are requested.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // pendingPhone is cleared before dialing, so a stored number is dialed at most once.
            pendingPhone?.let {
                pendingPhone = null
                AppUtility.callPhone(requireActivity(), it)
            }
        } else {
            callPermissionLauncher.launch(
                arrayOf<String>(
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE
                )
            )
        }
    }

    /**
     * Shows a non-cancelable progress dialog and then downloads the user's photo on a background
     * thread, which reports to an ImagePickerCallback.
     */
    fun showPhotoDialog() {
        val string = getString(R.string.message_exporting_products)
        // The dialog is built on the first call and reused later; only its title text is set again
        // on each call.
        if (progressDialog == null) {
            val inflate = LayoutInflater.from(requireContext())
                .inflate(R.layout.progress_dialog, null as ViewGroup?)
            val appCompatDialog = Dialog(requireContext(), R.style.Custom_Dialog)
            progressDialog = appCompatDialog
            // The feature must be requested before setContentView.
            appCompatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            appCompatDialog.setCancelable(false)
            appCompatDialog.setContentView(inflate)
            val window = appCompatDialog.getWindow()
            if (window != null) {
                androidx.appcompat.graphics.drawable.a.x(window, 0)
            }
        }
        val findViewById = progressDialog!!.findViewById<MaterialTextView>(R.id.title)
        if (findViewById != null) {
            findViewById.text = string
        }
        progressDialog!!.show()
        // Requires user to be set; a null user throws here, after the dialog is already showing.
        val userPhoto: String = user!!.userPhoto
        val imagePickerCallback = ImagePickerCallback(this)
        Executors.newSingleThreadExecutor().submit(ImageDownloadTask(userPhoto, imagePickerCallback))
    }

    /** Tells the user that the listing could not be loaded. */
    fun showLoadError() {
        Toast.makeText(requireActivity(), R.string.error_message, Toast.LENGTH_LONG).show()
    }

    /**
     * Flips followMode between "1" and "0" while attached to an activity; any value other than
     * "1", including "", becomes "1". Item 0 is then redrawn with the new mode.
     */
    fun toggleFollowStatus() {
        if (activity != null) {
            followMode = if (followMode.equals("1", ignoreCase = true)) "0" else "1"
        }
        val productAdapter = adapter
        productAdapter?.mode = followMode
        productAdapter?.notifyItemChanged(0)
    }

    /**
     * Ignores the message text and null responses. Otherwise it passes the notification count to
     * the host activity when that activity is a HomeBaseActivity.
     */
    override fun onNotificationReceived(message: String, response: ServerResultNotification?) {
        if (response != null) {
            val notificationCount: String? = response.getNotificationCount()
            if (activity != null && activity is HomeBaseActivity) {
                (activity as HomeBaseActivity).updateNotificationCount(notificationCount)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only results for REQUEST_CODE (111) with RESULT_OK are handled, and such a result must
        // carry extras, since extras!! throws otherwise.
        if (requestCode == this.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val intExtra = intent!!.extras!!.getInt("like_count", -1)
            val intExtra2 = intent.extras!!.getInt("comment_count", -1)
            // -1 marks a count that was not returned. For example, like_count 5 with
            // index_position 2 sets ads[2].likeCount to "5" and leaves commentCount unchanged.
            if (intExtra != -1 || intExtra2 != -1) {
                val intExtra3 = intent.extras!!.getInt("index_position", 0)
                // A missing index_position falls back to 0, and an index outside ads is ignored.
                // The entry must be a Product, or the cast throws.
                if (ads.size > intExtra3) {
                    val product = ads[intExtra3] as Product
                    if (intExtra != -1) {
                        product.likeCount = "" + intExtra
                    }
                    if (intExtra2 != -1) {
                        product.commentCount = "" + intExtra2
                    }
                    ads[intExtra3] = product
                    adapter!!.notifyDataSetChanged()
                }
            }
            if (intent.hasExtra("isFollow")) {
                // followMode is set to the opposite of the returned value because
                // toggleFollowStatus flips it back. For example, isFollow "0" sets "1", which the
                // toggle turns back to "0". If no activity is attached, no flip happens and the
                // opposite value stays.
                followMode = if (intent.extras!!.getString("isFollow")
                        .equals("0", ignoreCase = true)
                ) "1" else "0"
                toggleFollowStatus()
            }
            // The returned follow count text becomes the adapter's followLabel, and the first item
            // is redrawn to show it.
            if (intent.hasExtra("FollowCount")) {
                val string = intent.extras!!.getString("FollowCount")
                val productAdapter = adapter
                productAdapter?.followLabel = string
                productAdapter?.notifyItemChanged(0)
            }
        }
    }
}
