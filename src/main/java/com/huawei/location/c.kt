/*
 * Implements one callback object that serves many unrelated screens and also sets up an HTTP
 * client, choosing its behaviour from the integer mode and the untyped target fixed at
 * construction. Most methods cast target to the type their mode expects, so a mode and target that
 * don't match fail with a ClassCastException at the first call, not at construction. The Int and
 * HttpClientConfig constructors create the target themselves: a main-dispatcher coroutine scope
 * for mode 29, otherwise a configured client object with mode forced to 1. The two-argument
 * constructor takes a caller-supplied target. Several handlers write class-level fields of host
 * activities and fragments, so their effects reach every screen that reads those fields. The
 * companion converts category advertise types to and from JSON using the same four keys.
 */
package com.huawei.location

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.analytics.l
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import binding.HeaderBinding
import bitmap.BitmapCallback
import app.callbacks.LoadMoreListener
import com.beldetro.pro.uikit.ActionSheetDialog
import com.beldetro.pro.uikit.AppConstants
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.comkit.FileClientService
import com.google.gson.Gson
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse
import com.huawei.location.router.RouterResponse
import com.huawei.location.router.entity.StatusInfo
import com.ralvodex.filters.CityChooserNew
import com.ralvodex.filters.PropertySubCategoriesChooser
import com.ralvodex.filters.RegionChooserNew
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.models.MultiChoiceListener
import com.ralvodex.models.PlanCategory
import com.ralvodex.models.Product
import com.ralvodex.models.SubCategory
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import com.ralvodex.models.categoryProjects.Banners
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.models.categoryProjects.CategoryGroup
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AutoRenewAdListingActivity
import com.ralvodex.mzadyemen.activities.ChooseSubCategoryNew
import com.ralvodex.mzadyemen.activities.EditProfileActivity
import com.ralvodex.mzadyemen.activities.MyProductsActivity
import com.ralvodex.mzadyemen.activities.ProductDetailsActivity
import com.ralvodex.mzadyemen.activities.ProjectAdsActivity
import com.ralvodex.mzadyemen.activities.PromotedPackageSelectActivity
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew
import com.ralvodex.mzadyemen.activities.SubCategoryRunnable
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogNew
import com.ralvodex.mzadyemen.fragments.UserProductListFragment
import com.ralvodex.mzadyemen.fragments.EntrySheetActionListener
import com.ralvodex.mzadyemen.fragments.CategoryFragment
import com.ralvodex.mzadyemen.fragments.CategoriesHomeFragment
import com.ralvodex.mzadyemen.fragments.MyAdsActionListener
import com.ralvodex.mzadyemen.fragments.MyAdsFragment
import com.ralvodex.mzadyemen.fragments.ProfileFragment
import com.ralvodex.mzadyemen.fragments.ProductSheetActionListener
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment
import com.ralvodex.mzadyemen.fragments.SheetListActionListener
import com.ralvodex.mzadyemen.fragments.UserAdsActionListener
import com.ralvodex.mzadyemen.fragments.UserProfileFragment
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.RetryingImageLoadCallback
import com.ralvodex.utils.ResponseCallback
import com.ralvodex.utils.UploadCoroutine
import app.share.ShareUtils
import common.Startup
import app.config.DebugConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.binding.LayoutBinding
import httpbase.HttpClientConfig
import com.squareup.picasso.Callback
import interceptors.KindInterceptor
import interceptors.LevelInterceptor
import java.net.MalformedURLException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import anim.keyframe.PrefFetchHandler
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import profile.ProfileImageCallback
import request.BaseRequest
import app.ui.adapters.SubCategoryAdapter
import app.ui.adapters.FilterListAdapter
import app.ui.adapters.ProductAdapter
import setup.HttpSetup
import taskcall.TaskCallback
import upload.UploadCallback

/** Shared callback whose behaviour is chosen by [mode]. */
class c : TaskCallback, MultiChoiceListener, DataLoadFromPrefAPI,
    BitmapCallback, ProfileImageCallback, ResponseCallback, Callback {

    /** Selects which behaviour this callback uses. */
    @JvmField
    var mode: Int

    /** The object this callback acts on. */
    @JvmField
    val target: Any

    /**
     * Only two outcomes are possible: mode 29 gets a coroutine scope as target, and any other
     * value gets a new HTTP client with mode rewritten to 1.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            29 -> {
                // compressVideo needs this: it casts target to CoroutineScope and launches the
                // upload in it, so the work starts on the main dispatcher.
                target = CoroutineScope(Dispatchers.Main)
                CoroutineScope(Dispatchers.IO)
            }
            else -> {
                // Startup is initialized only on this path; the HttpClientConfig constructor skips
                // it.
                Startup.initialize()
                // The caller's value is discarded, so c(7) ends with mode 1 and later dispatch
                // treats it like any other mode-1 instance. newCall is the member that expects
                // this kind of target.
                this.mode = 1
                target = buildHttpClient(HttpClientConfig())
            }
        }
    }

    /**
     * Always mode 1, with a client built from the given config. It differs from the Int
     * constructor only in skipping Startup.initialize and in letting the caller choose the
     * interceptor flags.
     */
    constructor(config: HttpClientConfig) {
        this.mode = 1
        target = buildHttpClient(config)
    }

    /**
     * Used when the caller already holds the object its mode expects. Nothing checks the pair
     * here; a mismatch only shows when a method casts target.
     */
    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /** Builds the HTTP client with the configured interceptors and 10 s timeouts. */
    private fun buildHttpClient(config: HttpClientConfig): com.huawei.location.lite.common.http.a {
        val client = com.huawei.location.lite.common.http.a()
        val defaultInterceptorsEnabled = config.defaultInterceptorsEnabled
        val secondaryInterceptorEnabled = config.secondaryInterceptorEnabled
        val levelInterceptorEnabled = config.levelInterceptorEnabled
        client.interceptors = config.interceptors
        // When the config supplies no list, an empty list with capacity 8 is used, so the adds
        // below always have a list to append to.
        if (client.interceptors == null) {
            client.interceptors = ArrayList(8)
        }
        // Interceptors are appended after any that came with the config, in a fixed order:
        // KindInterceptor(2), then LevelInterceptor at level 0 if enabled, then KindInterceptor(0)
        // if enabled. With default interceptors off, the other two flags have no effect.
        if (defaultInterceptorsEnabled) {
            val interceptors = client.interceptors
            interceptors.add(KindInterceptor(2))
            if (levelInterceptorEnabled) {
                val levelInterceptor = LevelInterceptor()
                levelInterceptor.level = 0
                interceptors.add(levelInterceptor)
            }
            if (secondaryInterceptorEnabled) {
                interceptors.add(KindInterceptor(0))
            }
        }
        HttpSetup.initialize()
        // OkHttp's retry on connection failure is turned off, so a dropped or refused connection
        // is reported as an error at once instead of being retried. HTTP/2 is offered first, with
        // HTTP/1.1 as fallback.
        val builder = OkHttpClient.Builder()
            .connectionPool(com.huawei.location.lite.common.http.a.d)
            .retryOnConnectionFailure(false)
            .protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1)))
        // 10000 ms equals 10 s and is applied separately to read, write and connect. No overall
        // call timeout is set, so one request can take longer than 10 s in total.
        val timeout = 10000L
        val unit = TimeUnit.MILLISECONDS
        builder.readTimeout(timeout, unit)
        builder.writeTimeout(timeout, unit)
        builder.connectTimeout(timeout, unit)
        // The built OkHttpClient is assigned onto the returned object before it becomes this
        // instance's target.
        client.c = builder.build()
        return client
    }

    /**
     * Reports a finished location request without real data: the body is the Gson JSON of a newly
     * constructed RequestLocationUpdatesResponse, with status 0, 0 and message "success". Mode is
     * not checked, so target must be a RequestUpdatesExTaskCall.
     */
    override fun notifyComplete() {
        val response = RouterResponse(
            Gson().toJson(RequestLocationUpdatesResponse()),
            StatusInfo(0, 0, "success")
        )
        val taskCall = target as RequestUpdatesExTaskCall
        taskCall.onComplete(response)
    }

    /**
     * Passes the router response, which may be null, to doExecute unchanged. As in notifyComplete,
     * mode is ignored and target must be the task call.
     */
    override fun deliverResponse(response: RouterResponse?) {
        val taskCall = target as RequestUpdatesExTaskCall
        taskCall.doExecute(response)
    }

    /**
     * Turns a ResponseCallback success into the JsonHttpResponseHandler API, with status code 1
     * and an empty header array. Target must be that handler whatever the mode.
     */
    override fun onResponse(response: JSONObject) {
        // All logging in these two token callbacks is skipped when DebugConfig.logsDisabled is
        // true.
        if (!DebugConfig.logsDisabled) {
            Log.d("TOKEN_REFRESH_SUCCESS", "=== TOKEN REFRESH SUCCESS ===")
        }
        val handler = target as JsonHttpResponseHandler
        handler.onSuccess(1, arrayOf<Header>(), response)
    }

    /**
     * Forwards a failure with status 0, no headers, the message as response text and a new
     * Throwable carrying the same message. A null error gives a Throwable whose message is null.
     */
    override fun onError(error: String?) {
        if (!DebugConfig.logsDisabled) {
            Log.d("TOKEN_REFRESH_FAILURE", "=== TOKEN REFRESH FAILED ===")
            Log.d("TOKEN_REFRESH_FAILURE", "Error: $error")
        }
        val handler = target as JsonHttpResponseHandler
        handler.onFailure(0, arrayOf<Header>(), error, Throwable(error))
    }

    /**
     * Picasso load success. Modes 24 to 26 hide the progress bar of their own target type, and a
     * null progressBar is skipped by the safe call.
     */
    override fun onSuccess() {
        when (mode) {
            24 -> {
                val binding = target as HeaderBinding
                binding.progressBar?.visibility = View.GONE
            }
            25 -> {
                val handler = target as PrefFetchHandler
                handler.progressBar?.visibility = View.GONE
            }
            26 -> {
                val callback = target as RetryingImageLoadCallback
                callback.progressBar?.visibility = View.GONE
            }
            27 -> {
                target as HeaderBinding
            }
            else -> {
                // Every unlisted mode lands here, including 1 and 29, so such a target must be a
                // LayoutBinding. Both of its views are cast to View, and a null one is skipped.
                val holder = target as LayoutBinding
                (holder.holder as View?)?.visibility = View.GONE
                (holder.first as View?)?.visibility = View.GONE
            }
        }
    }

    /**
     * Mirrors onSuccess branch for branch: a failed image load hides the same indicators a
     * successful one does, and this callback shows no error state.
     */
    override fun onError(e: Exception?) {
        when (mode) {
            24 -> {
                val binding = target as HeaderBinding
                binding.progressBar?.visibility = View.GONE
            }
            25 -> {
                val handler = target as PrefFetchHandler
                handler.progressBar?.visibility = View.GONE
            }
            26 -> {
                val callback = target as RetryingImageLoadCallback
                callback.progressBar?.visibility = View.GONE
            }
            27 -> {
                target as HeaderBinding
            }
            else -> {
                val holder = target as LayoutBinding
                (holder.holder as View?)?.visibility = View.GONE
                (holder.first as View?)?.visibility = View.GONE
            }
        }
    }

    /**
     * While the profile photo loads, the progress bar takes the photo view's place. showContent
     * reverses this and also hides the add-photo icon.
     */
    override fun showProgress() {
        val activity = target as EditProfileActivity
        activity.progressBar.visibility = View.VISIBLE
        activity.photoView.visibility = View.GONE
    }

    /**
     * Mode is not consulted in the photo callbacks, so target must be an EditProfileActivity for
     * all of them.
     */
    override fun showContent() {
        val activity = target as EditProfileActivity
        activity.progressBar.visibility = View.GONE
        activity.photoView.visibility = View.VISIBLE
        activity.addPhotoIcon.visibility = View.GONE
    }

    /**
     * Receives the image to share. Mode 8 shares a product from its details screen; every other
     * mode shares a user profile from UserProfileFragment.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        when (mode) {
            8 -> {
                // shareBitmap falls back to the launcher icon when bitmap is null. shareWithImage
                // receives the argument as it came in, and only while AppUtility.isContextValid
                // accepts the activity.
                val activity = target as ProductDetailsActivity
                activity.shareBitmap = bitmap
                    ?: BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher)
                if (AppUtility.isContextValid(activity)) {
                    activity.shareWithImage(bitmap)
                }
            }
            else -> {
                // A null bitmap is replaced by the account-circle drawable, so a profile share
                // always has an image.
                val fragment = target as UserProfileFragment
                val resultBitmap = bitmap
                    ?: BitmapFactory.decodeResource(fragment.resources, R.drawable.ic_account_circle)
                // Draw the bitmap onto a fresh copy before it is saved
                val b2 = Bitmap.createBitmap(
                    resultBitmap.width,
                    resultBitmap.height,
                    resultBitmap.config
                )
                Canvas(b2).drawBitmap(resultBitmap, Matrix(), null)
                // The copy becomes a Uri stored on the fragment. That Uri is then shared along
                // with the fragment's share text and the profile URL of the stored user.
                fragment.shareImage = AppUtility.getImageUri(b2)
                val userImage = UserHelper.getStoredUser().userProfileUrl
                ShareUtils.shareProfile(
                    fragment.shareImage,
                    fragment.hostActivity,
                    fragment.shareText,
                    userImage
                )
            }
        }
    }

    /**
     * Only the progress bar is hidden; the photo view and the add-photo icon keep whatever
     * showProgress or showContent last set.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        val activity = target as EditProfileActivity
        activity.progressBar.visibility = View.GONE
    }

    /**
     * Registers the banner click with the server using a plain JsonHttpResponseHandler, so the
     * reply is not acted on here. It then opens the banner's destination through
     * AppUtility.handleBannerClick.
     */
    fun onBannerClick(advertisement: Banners) {
        val fragment = target as CategoriesHomeFragment
        ApiRequests.registerBannerClick(fragment.activity, advertisement.id, JsonHttpResponseHandler())
        val bannerVideo = advertisement.bannerVideo
        // requireActivity throws IllegalStateException if the fragment is detached. The
        // registration call above instead receives activity, which may be null.
        val activity = fragment.requireActivity()
        val id = advertisement.id
        val clickType = advertisement.clickType
        val userId = advertisement.userId
        val productId = advertisement.productId
        val categoryId = advertisement.categoryId
        val categoryName = advertisement.categoryName
        val url = advertisement.productWebsiteUrl
        val simpleView = advertisement.isSimpleView
        val ad = advertisement.isAd
        // Advertise types are looked up only for click type 3. For example, categoryId "14"
        // matches a category with catId 14, because catId is prefixed with "" and so compared as
        // text. Other click types, or no match, pass an empty list.
        val advertiseTypes: List<CategoryAdvertiseType> = if (advertisement.clickType == 3) {
            val catId = advertisement.categoryId
            var result: List<CategoryAdvertiseType> = ArrayList()
            // The first category in any group with a matching id wins
            groups@ for (i in fragment.categoryGroups.indices) {
                val cGroup = fragment.categoryGroups[i] as CategoryGroup
                for (j in cGroup.categories) {
                    if (catId == "" + j.catId) {
                        result = j.categoryAdvertiseTypes
                        break@groups
                    }
                }
            }
            result
        } else {
            ArrayList()
        }
        // Every banner field is passed as is, so handleBannerClick alone decides from clickType
        // where the click leads.
        AppUtility.handleBannerClick(
            activity,
            id,
            clickType,
            userId,
            productId,
            categoryId,
            categoryName,
            url,
            simpleView,
            ad,
            advertiseTypes,
            bannerVideo
        )
    }

    /**
     * Wraps the request together with the client held in target. This works only for instances
     * built by the HttpClientConfig constructor, or by the Int constructor with a mode other than
     * 29.
     */
    fun newCall(request: BaseRequest): com.huawei.location.lite.common.http.e {
        return com.huawei.location.lite.common.http.e(request, target as com.huawei.location.lite.common.http.a)
    }

    override fun multiSelectValues(values: ArrayList<String>) {
        when (mode) {
            2 -> {}
            else -> {}
        }
    }

    /**
     * A single choice ends the chooser screen: mode 2 finishes CityChooserNew with the tag and
     * value, and every other mode casts target to RegionChooserNew.
     */
    override fun selectSingleValue(tag: String, s: String) {
        when (mode) {
            2 -> {
                val activity = target as CityChooserNew
                activity.finishWithSelection(tag, s)
            }
            else -> {
                val activity = target as RegionChooserNew
                activity.finishWithSelection(tag, s)
            }
        }
    }

    private fun onPositionUpdated(position: Int) {
    }

    private fun onProductUpdated(position: Int, product: Product) {
    }

    /**
     * Called when category data can't be loaded from preferences. Mode 3 passes a runnable built
     * with this callback to runOnUiThread of PropertySubCategoriesChooser.
     */
    override fun onPrefFetchFailed() {
        when (mode) {
            3 -> {
                val activity = target as PropertySubCategoriesChooser
                activity.runOnUiThread(com.google.firebase.installations.b(this, 8))
            }
            else -> {
                val activity = target as ChooseSubCategoryNew
                // The progress bar is hidden before the runnable is queued. It is force-unwrapped,
                // so a null bar throws here.
                activity.progressBar!!.visibility = View.GONE
                // SubCategoryRunnable gets tag 2 on this failure path, while the success path
                // below posts it with tag 1.
                activity.runOnUiThread(SubCategoryRunnable(activity, 2))
            }
        }
    }

    /**
     * Fills a category chooser from a parsed JSON object. Mode 3 fills the filter list of
     * PropertySubCategoriesChooser, and every other mode fills the ChooseSubCategoryNew grid.
     */
    override fun onPrefFetchSuccess(jsonObject: JSONObject) {
        when (mode) {
            3 -> {
                val activity = target as PropertySubCategoriesChooser
                activity.categories.clear()
                // The parsed list replaces the one just cleared, so the clear only empties the old
                // list object.
                activity.categories = CategoryJsonParser.parseCategories(jsonObject)
                // Only the subcategories of the category at the index that updateCategoryName
                // returns for categoryId are listed. An index outside the parsed list throws here.
                activity.adapter = FilterListAdapter(
                    activity,
                    (activity.categories[activity.updateCategoryName(activity.categoryId)] as Category).subCategoryList as ArrayList<SubCategory>,
                    activity.filterMultiple
                )
                activity.listView.adapter = activity.adapter
                // filterIdValue holds earlier choices as comma-separated ids. "4,9," splits to "4"
                // and "9" because trailing empty parts are dropped, so ids 4 and 9 are marked
                // selected. A middle empty part, as in "4,,9", is skipped below, and a non-numeric
                // part throws NumberFormatException.
                val refId: Array<String> = activity.filterIdValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in refId.indices) {
                    if (refId[i].isNotEmpty()) activity.adapter.selectedIds.put(refId[i].toInt(), true)
                }
                // The adapter is notified only after the saved selection is restored; then the
                // content replaces the progress bar.
                activity.adapter.notifyDataSetChanged()
                activity.progressBar.visibility = View.GONE
                activity.contentLayout.visibility = View.VISIBLE
                activity.listView.visibility = View.VISIBLE
            }

            else -> {
                val activity = target as ChooseSubCategoryNew
                val categories = CategoryJsonParser.parseCategories(jsonObject)
                activity.categories = categories
                // indexOfFirst gives -1 when no parsed category has the activity's categoryId. In
                // that case the chips and subcategory items are left untouched, and only the page
                // text and scroll listener steps below run.
                val categoryIndex = categories.indexOfFirst { (it as Category).catId == activity.categoryId }

                if (categoryIndex != -1) {
                    val categoryAdvertiseTypes = ArrayList<Any?>()
                    try {
                        // An IndexOutOfBoundsException here is caught silently, which leaves the
                        // chip list empty.
                        categoryAdvertiseTypes.addAll((activity.categories!![categoryIndex] as Category).subCategoryAdvertiseTypes)
                    } catch (e: IndexOutOfBoundsException) {
                    }
                    activity.adapter!!.chipItems = categoryAdvertiseTypes
                    // Position 1 is refreshed after the chip items change; position 2 is refreshed
                    // further down once the header text is decided.
                    activity.adapter!!.notifyItemChanged(1)
                    try {
                        // A synthetic "all" entry with catId -1 and the localized "all" label is
                        // appended just before the category's real subcategories.
                        val subCategory = SubCategory()
                        subCategory.catId = -1
                        subCategory.catName = activity.getString(R.string.all)
                        activity.adapter.items?.add(subCategory)
                        activity.adapter.items?.addAll((activity.categories!![categoryIndex] as Category).subCategoryList)
                        // The runnable is queued on the RecyclerView with tag 1. If recyclerView
                        // is null, nothing is posted.
                        activity.recyclerView?.post(SubCategoryRunnable(activity, 1))
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                }

                // An exact category match wins; otherwise the default text (category -1) is used
                for (text in SharedPreferencesHelper.getInstance().getStringFromMzadTextSettings()) {
                    val textCategoryId = text.categoryId
                    // The loop stops at the first exact match. If several entries have id -1, the
                    // last one seen before any exact match is kept. If there is neither, pageText
                    // keeps its earlier value, and the isVisible check below reads that value.
                    if (textCategoryId != null && activity.categoryId == textCategoryId) {
                        activity.pageText = text
                        break
                    }
                    if (text.categoryId == -1) {
                        activity.pageText = text
                    }
                }

                // pageText is given to the adapter either way; only hasHeader differs. It is true
                // when isVisible is exactly 1 and false for any other value, including 0.
                if (activity.pageText.isVisible == 1) {
                    activity.adapter!!.pageText = activity.pageText
                    activity.adapter!!.hasHeader = true
                    activity.adapter!!.notifyItemChanged(2)
                } else {
                    activity.adapter!!.pageText = activity.pageText
                    activity.adapter!!.hasHeader = false
                    activity.adapter!!.notifyItemChanged(2)
                }

                // A new LoadMoreListener is added on each successful fetch. RecyclerView keeps
                // every listener added, so a second fetch on the same screen registers a second
                // one.
                activity.recyclerView!!.addOnScrollListener(LoadMoreListener(activity, activity.gridLayoutManager, 2))
                activity.progressBar!!.visibility = View.GONE
            }
        }
    }

    private fun onIndexChanged(position: Int) {
    }

    private fun onStateChanged(state: Int) {
    }

    /**
     * Shows a cancellable action sheet. Each item's listener carries the row position and an
     * action code, and the listener decides what that code does. Modes 9 and 18 show nothing.
     */
    fun showActionSheet(position: Int) {
        when (mode) {
            9 -> {
            }
            17 -> {
                val fragment = target as CategoryFragment
                // The sheet appears only when position is inside products; codes 0 to 4 follow
                // menu order.
                if (fragment.products.size > position) {
                    ActionSheetDialog(fragment.hostActivity)
                        .setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem(fragment.hostActivity.getString(R.string.refresh_ad), UserAdsActionListener(fragment, position, 0))
                        .addSheetItem(fragment.hostActivity.getString(R.string.edit_advertisment), UserAdsActionListener(fragment, position, 1))
                        .addSheetItem(fragment.hostActivity.getString(R.string.deleteAd), UserAdsActionListener(fragment, position, 2))
                        .addSheetItem(fragment.hostActivity.getString(R.string.share_ad), UserAdsActionListener(fragment, position, 3))
                        .addSheetItem(fragment.hostActivity.getString(R.string.promote_ad), UserAdsActionListener(fragment, position, 4))
                        .updateCancelButton(fragment.hostActivity.getString(R.string.cancel)).show()
                }
            }
            // Codes here don't follow menu order: refresh 2, edit 3, delete 4, share 0, promote 1.
            // When menu items are reordered, each code has to stay with its label.
            19 -> {
                val fragment = target as MyAdsFragment
                if (fragment.products.size > position) {
                    ActionSheetDialog(fragment.hostActivity)
                        .setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem(fragment.hostActivity.getString(R.string.refresh_ad), MyAdsActionListener(fragment, position, 2))
                        .addSheetItem(fragment.hostActivity.getString(R.string.edit_advertisment), MyAdsActionListener(fragment, position, 3))
                        .addSheetItem(fragment.hostActivity.getString(R.string.deleteAd), MyAdsActionListener(fragment, position, 4))
                        .addSheetItem(fragment.hostActivity.getString(R.string.share_ad), MyAdsActionListener(fragment, position, 0))
                        .addSheetItem(fragment.hostActivity.getString(R.string.promote_ad), MyAdsActionListener(fragment, position, 1))
                        .updateCancelButton(fragment.hostActivity.getString(R.string.cancel)).show()
                }
            }
            18 -> {
            }
            // Unlike modes 17 and 19, position is not range-checked here. The sheet offers only
            // refresh and remove, with a Close button instead of Cancel.
            20 -> {
                val fragment = target as MyAdsFragment
                ActionSheetDialog(fragment.hostActivity)
                    .setCancelable(true).setCanceledOnTouchOutside(true)
                    .addSheetItem(fragment.hostActivity.getString(R.string.refresh_ad), SheetListActionListener(fragment, position, 0))
                    .addSheetItem(fragment.hostActivity.getString(R.string.remove), SheetListActionListener(fragment, position, 1))
                    .updateCancelButton(fragment.hostActivity.getString(R.string.close)).show()
            }
            21 -> {
                val fragment = target as UserFavoritesFragment
                ActionSheetDialog(fragment.hostActivity)
                    .setCancelable(true).setCanceledOnTouchOutside(true)
                    .addSheetItem(fragment.hostActivity.getString(R.string.refresh_ad), ProductSheetActionListener(fragment, position, 0))
                    .addSheetItem(fragment.hostActivity.getString(R.string.view_ad), ProductSheetActionListener(fragment, position, 1))
                    .addSheetItem(fragment.hostActivity.getString(R.string.remove), ProductSheetActionListener(fragment, position, 2))
                    .updateCancelButton(fragment.hostActivity.getString(R.string.close)).show()
            }
            else -> {
                // Any other mode expects a CategoryFragment and uses EntrySheetActionListener
                // codes 0 and 1.
                val fragment = target as CategoryFragment
                ActionSheetDialog(fragment.hostActivity)
                    .setCancelable(true).setCanceledOnTouchOutside(true)
                    .addSheetItem(fragment.hostActivity.getString(R.string.refresh_ad), EntrySheetActionListener(fragment, position, 0))
                    .addSheetItem(fragment.hostActivity.getString(R.string.remove), EntrySheetActionListener(fragment, position, 1))
                    .updateCancelButton(fragment.hostActivity.getString(R.string.close)).show()
            }
        }
    }

    /**
     * Runs the action code chosen in an action sheet against the product at position. Mode 17
     * works on CategoryFragment, and every other mode works on MyAdsFragment.
     */
    fun onItemActionClick(position: Int, itemId: Int) {
        when (mode) {
            17 -> {
                val fragment = target as CategoryFragment
                // Mode 17 uses position as an index without a bounds check, so it must already be
                // inside products.
                val item = fragment.products[position] as Product
                when (itemId) {
                    0 -> {
                        fragment.selectedProduct = item
                        item.productLanguageParam
                        val isExpired = AppUtility.isExpired(item.expiredAt)
                        // The product is stored on the fragment and passed to updateAdStatus
                        // together with its expiry state from AppUtility.isExpired.
                        fragment.updateAdStatus(position, item, isExpired)
                    }
                    1 -> {
                        fragment.editAdvertise(item, item.productLanguageParam, item.isAd)
                    }
                    2 -> {
                        fragment.onDeleteAdvPressed(position, item, item.productName)
                    }
                    3 -> {
                        // Sharing needs a network and a host activity that isContextValid accepts.
                        // Without a network a long toast is shown, and a MalformedURLException
                        // from the share is only logged.
                        if (AppUtility.isNetworkAvailable()) {
                            if (AppUtility.isContextValid(fragment.hostActivity)) {
                                try {
                                    fragment.shareProductImage(item, fragment.hostActivity)
                                } catch (e: MalformedURLException) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            Toast.makeText(fragment.hostActivity, R.string.internet_connection, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            else -> {
                // Negative or out-of-range positions are ignored. For a valid one, the product and
                // its index are stored on the fragment before any action runs, so screens launched
                // below can read them later.
                if (position >= 0) {
                    val fragment = target as MyAdsFragment
                    if (fragment.products.size > position) {
                        val product = fragment.products[position] as Product
                        fragment.pendingProduct = product
                        fragment.itemCount = position
                        when (itemId) {
                            0 -> {
                                fragment.onRefreshAdvPressed(position, product, product.productLanguageParam, AppUtility.isExpired(product.expiredAt))
                            }
                            1 -> {
                                fragment.onEditAdvPressed(position, product, product.productLanguageParam, product.isAd)
                            }
                            2 -> {
                                fragment.onDeleteAdvPressed(position, product, product.productName)
                            }
                            3 -> {
                                if (AppUtility.isNetworkAvailable()) {
                                    // The first matching host shares the product: a
                                    // ProfileFragment parent, then a UserProfileFragment parent,
                                    // then MyProductsActivity, then AutoRenewAdListingActivity. If
                                    // none matches, nothing happens.
                                    val fragment2 = fragment.parentFragment
                                    if (fragment2 is ProfileFragment) {
                                        fragment2.shareProduct(product)
                                    } else if (fragment2 is UserProfileFragment) {
                                        fragment2.shareProduct(product)
                                    } else if (fragment.activity is MyProductsActivity) {
                                        (fragment.activity as MyProductsActivity).shareProduct(product)
                                    } else if (fragment.activity is AutoRenewAdListingActivity) {
                                        (fragment.activity as AutoRenewAdListingActivity).shareProduct(product)
                                    }
                                } else {
                                    Toast.makeText(fragment.hostActivity, R.string.internet_connection, Toast.LENGTH_LONG).show()
                                }
                            }
                            4 -> {
                                // Promotion applies only to ads that are neither star nor silver,
                                // where "1" in any case sets a flag. Both flags are
                                // force-unwrapped, so a null throws NullPointerException.
                                if (!(product.isStarAd!!.equals("1", ignoreCase = true) || product.isSilverAd!!.equals("1", ignoreCase = true))) {
                                    val category: PlanCategory = AppUtility.getPlanCategory(product.categoryId)
                                    if (category.isPlanCategory == 1) {
                                        // An empty ad_Status, or an ad_StatusNumber other than
                                        // "1,1,1", opens package selection. For example, "1,0,1"
                                        // launches PromotedPackageSelectActivity, while "1,1,1"
                                        // goes to the confirmation dialog.
                                        if (TextUtils.isEmpty(product.ad_Status) || !product.ad_StatusNumber!!.equals("1,1,1", ignoreCase = true)) {
                                            val intent = Intent(fragment.hostActivity, PromotedPackageSelectActivity::class.java)
                                            intent.putExtra("CAT_ID", "" + product.categoryId)
                                            intent.putExtra("PRODUCT_ID", "" + product.id)
                                            fragment.refreshLauncher.launch(intent)
                                        } else {
                                            // The dialog is launched only while the fragment is
                                            // added and still has a host activity; otherwise the
                                            // tap does nothing.
                                            if (fragment.isAdded && fragment.hostActivity != null) {
                                                val intent = Intent(fragment.hostActivity, ConfirmationDialogNew::class.java)
                                                // A pending featured request gets an attention
                                                // message with an empty first-button text. Otherwise
                                                // a yes/no confirmation is shown, and both variants
                                                // use "no" as the second button.
                                                if (product.isPendingFeatured == "1") {
                                                    intent.putExtra("title_dialog", fragment.hostActivity.getString(R.string.attention))
                                                    intent.putExtra("msg_dialog", fragment.getString(R.string.pending_featured_msg))
                                                    intent.putExtra("btn1_text_dialog", "")
                                                } else {
                                                    intent.putExtra("title_dialog", fragment.hostActivity.getString(R.string.confirmation))
                                                    intent.putExtra("msg_dialog", fragment.getString(R.string.promote_ad_confirm_msg))
                                                    intent.putExtra("btn1_text_dialog", fragment.hostActivity.getString(R.string.yes))
                                                }
                                                intent.putExtra("btn2_text_dialog", fragment.hostActivity.getString(R.string.no))
                                                intent.putExtra("isContactAction", true)
                                                fragment.confirmLauncher.launch(intent)
                                            }
                                        }
                                    } else {
                                        // Non-plan categories get a message naming the category
                                        // instead of any promotion screen.
                                        AppUtility.showPlanCategoryMessage(fragment.hostActivity, category.categoryName)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 17 opens the product's details with request code 1000 and last flag true; position is
     * not range-checked. Other modes let MyAdsFragment.openProductAt handle it.
     */
    fun onItemClick(position: Int) {
        when (mode) {
            17 -> {
                Log.e("log_item", ">$position")
                val fragment = target as CategoryFragment
                AppUtility.openProductDetails(fragment.hostActivity.applicationContext, fragment.hostActivity, fragment.products[position] as Product, (fragment.products[position] as Product).id, position, 1000, true)
            }
            else -> {
                val fragment = target as MyAdsFragment
                fragment.openProductAt(position)
            }
        }
    }

    fun onAdvertiseClick(position: Int, product: Product) {
        when (mode) {
            9 -> {
                val activity = target as ProjectAdsActivity
                if (position >= 0) {
                    // A product with its own advertise URL opens that URL in a view intent with no
                    // network check. Otherwise the click type decides: "0" and "2" open details,
                    // "1" opens the website, and any other value does nothing.
                    if ((activity.products[position] as Product).productAdvertiseUrl == "") {
                        if (AppUtility.isNetworkAvailable()) {
                            try {
                                val ads = activity.products[position] as Product
                                if (ads.clickType == "0") {
                                    AppUtility.openProductDetails(activity.applicationContext, activity, ads, ads.id, position, 1000, false)
                                } else if (ads.clickType == "1") {
                                    val myWebLink = Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.our_website_url))
                                    if (!ads.productAdvertiseUrl!!.equals("", ignoreCase = true)) {
                                        myWebLink.data = Uri.parse(ads.productAdvertiseUrl)
                                    }
                                    activity.startActivity(myWebLink)
                                } else if (ads.clickType == "2") {
                                    AppUtility.openProductDetails(activity.applicationContext, activity, ads, ads.id, position, 1000, false)
                                }
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                            }
                        } else {
                            Toast.makeText(activity, R.string.internet_connection, Toast.LENGTH_LONG).show()
                        }
                    } else {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((activity.products[position] as Product).productAdvertiseUrl)))
                    }
                }
            }
            // Same routing as mode 9 on the fragment's ads list, but with a bounds check on
            // position. Here click type "0" opens details with last flag true, and "2" passes
            // false.
            18 -> {
                val fragment = target as UserProductListFragment
                if (position >= 0) {
                    if (fragment.ads.size > position) {
                        if (!((fragment.ads[position] as Product).productAdvertiseUrl.isEmpty())) {
                            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((fragment.ads[position] as Product).productAdvertiseUrl)))
                        } else {
                            if (AppUtility.isNetworkAvailable()) {
                                try {
                                    when ((fragment.ads[position] as Product).clickType) {
                                        "0" -> AppUtility.openProductDetails(fragment.hostActivity.applicationContext, fragment.hostActivity, fragment.ads[position] as Product, (fragment.ads[position] as Product).id, position, 1000, true)
                                        "1" -> {
                                            val myWebIntent = Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.our_website_url))
                                            if (!(fragment.ads[position] as Product).productAdvertiseUrl!!.equals("", ignoreCase = true)) {
                                                myWebIntent.data = Uri.parse((fragment.ads[position] as Product).productAdvertiseUrl)
                                            }
                                            fragment.startActivity(myWebIntent)
                                        }
                                        "2" -> AppUtility.openProductDetails(fragment.hostActivity.applicationContext, fragment.hostActivity, fragment.ads[position] as Product, (fragment.ads[position] as Product).id, position, 1000, false)
                                        else -> {}
                                    }
                                } catch (e: NullPointerException) {
                                    e.printStackTrace()
                                }
                            } else {
                                // The offline toast uses the fragment's hostContext.
                                Toast.makeText(fragment.hostContext, R.string.internet_connection, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
            else -> {
                // Favourites open the given product object directly with request code 111. The
                // network is checked first, and the offline toast uses App.instance as its
                // context.
                if (AppUtility.isNetworkAvailable()) {
                    val fragment = target as UserFavoritesFragment
                    AppUtility.openProductDetails(fragment.hostActivity.applicationContext, fragment.hostActivity, product, product.id, position, 111, false)
                } else {
                    Toast.makeText(App.instance, R.string.internet_connection, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun onRefreshRequested() {
    }

    /**
     * Ends multi-select mode for MyAdsFragment. It restores the host's toolbars, clears the
     * selection state held in class-level fields, reloads the products and unticks every one. Mode
     * 17 does nothing.
     */
    fun resetSelection() {
        when (mode) {
            17 -> {
            }
            else -> {
                val fragment = target as MyAdsFragment
                val isHostHomeTab =
                    fragment.hostActivity is QatarAuctionHomeTabActivityNew
                // The layout changes depend on the host: the home-tab activity and
                // MyProductsActivity keep their toolbars and selection flags in different
                // class-level fields.
                if (isHostHomeTab) {
                    // homePager is force-unwrapped, so a null pager throws. Its top margin is set
                    // to 10 and the tab, empty-state and bottom bars are hidden.
                    val homePager = QatarAuctionHomeTabActivityNew.homePager!!
                    (homePager.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 10
                    ProfileFragment.tabContainer.visibility = View.GONE
                    ProfileFragment.tabLayout.visibility = View.GONE
                    QatarAuctionHomeTabActivityNew.emptyStateLayout.visibility = View.GONE
                    QatarAuctionHomeTabActivityNew.bottomBarLayout.visibility = View.GONE
                    MyAdsFragment.bottomLayout.visibility = View.GONE
                    QatarAuctionHomeTabActivityNew.toolbarLayout.visibility = View.VISIBLE

                    QatarAuctionHomeTabActivityNew.isSelectionMode = false

                    (fragment.hostActivity as QatarAuctionHomeTabActivityNew).setPostAdEnabled(false)
                    val context = fragment.hostActivity as AppCompatActivity
                    val colorResId: Int =
                        if (LocaleHelper.isNightMode(context)) R.color.status_bar_night else R.color.status_bar_day
                    val topNavigation: View = context.findViewById(R.id.QatarBottomNavView)
                    // The bottom navigation view gets a listener constructed with the day or night
                    // status-bar colour, then requests insets so the listener runs.
                    ViewCompat.setOnApplyWindowInsetsListener(topNavigation, l(colorResId, true, 3, context))
                    ViewCompat.requestApplyInsets(topNavigation)
                } else {
                    MyProductsActivity.headerLayout.visibility = View.GONE
                    MyAdsFragment.bottomLayout.visibility = View.GONE
                    MyProductsActivity.tabContainer.visibility = View.VISIBLE

                    MyProductsActivity.isSelectionMode = false

                    (fragment.hostActivity as MyProductsActivity).setActionLayoutEnabled(false)
                }

                MyAdsFragment.setHeaderState(0)

                // This runs after both branches have hidden bottomLayout, so it always ends up
                // VISIBLE. setHeaderState(0) is called first.
                MyAdsFragment.bottomLayout.visibility = View.VISIBLE
                MyAdsFragment.selectedCount = 0

                fragment.reloadProducts()
                // showActions is a class-level flag on ProductAdapter, so turning it back on
                // affects every list that reads it.
                ProductAdapter.showActions = true

                // Every product's selection flag is cleared before the shared adapter is redrawn.
                for (i in 0 until fragment.products.size) {
                    (fragment.products[i] as Product).selectedAd = false
                }

                MyAdsFragment.productAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Mode 17 ignores the call. Otherwise the product at position gets the negation of the passed
     * product's flag, so the caller must pass that same product.
     */
    fun toggleAdSelection(position: Int, product: Product) {
        if (mode == 17) {

        } else {
            val fragment = target as MyAdsFragment
            (fragment.products[position] as Product).selectedAd = !product.selectedAd
            // allSelected stays true only if every product is selected. For example, flags
            // true,false,true give false and the unchecked icon.
            var allSelected = true

            for (i in 0 until fragment.products.size) {
                if (!(fragment.products[i] as Product).selectedAd) {
                    allSelected = false
                    break
                }
            }

            val colorResId: Int = if (allSelected) {
                if (LocaleHelper.isNightMode(fragment.requireContext())) R.drawable.ic_check_all_night else R.drawable.ic_checked_light
            } else {
                if (LocaleHelper.isNightMode(fragment.requireContext())) R.drawable.ic_uncheck_all_night else R.drawable.ic_unchecked_light
            }

            val isHostHomeTab =
                fragment.hostActivity is QatarAuctionHomeTabActivityNew

            // The host's isSelectionMode is set to whether all products are selected, not whether
            // any are, and the toolbar icon follows the same value.
            if (isHostHomeTab) {
                QatarAuctionHomeTabActivityNew.isSelectionMode = allSelected
                QatarAuctionHomeTabActivityNew.themeIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        colorResId
                    )
                )
            } else {
                MyProductsActivity.isSelectionMode = allSelected
                MyProductsActivity.toolbarIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        colorResId
                    )
                )
            }
            // The action area turns on at full alpha as soon as one selected product is found. The
            // next loop turns it off at alpha 0.5 when none is. For example, false,true enables it
            // and false,false disables it.
            for (i in 0 until fragment.products.size) {
                if ((fragment.products[i] as Product).selectedAd) {
                    if (isHostHomeTab) {
                        QatarAuctionHomeTabActivityNew.postAdLayout.alpha = 1.0f
                        QatarAuctionHomeTabActivityNew.postAdLayout.setClickable(true)
                        QatarAuctionHomeTabActivityNew.postAdLayout.setEnabled(true)
                        QatarAuctionHomeTabActivityNew.postAdLayout.setEnabled(true)
                    } else {
                        MyProductsActivity.actionLayout.alpha = 1.0f
                        MyProductsActivity.actionLayout.setClickable(true)
                        MyProductsActivity.actionLayout.isEnabled = true
                        MyProductsActivity.actionLayout.setEnabled(true)
                    }

                    break
                }
            }

            var disableDelete = true

            for (i in 0 until fragment.products.size) {
                if ((fragment.products[i] as Product).selectedAd) {
                    disableDelete = false
                    break
                }
            }

            if (disableDelete) {
                if (isHostHomeTab) {
                    QatarAuctionHomeTabActivityNew.postAdLayout.alpha = 0.5f
                    QatarAuctionHomeTabActivityNew.postAdLayout.setClickable(false)
                    QatarAuctionHomeTabActivityNew.postAdLayout.setEnabled(false)
                    QatarAuctionHomeTabActivityNew.postAdLayout.setEnabled(false)
                } else {
                    MyProductsActivity.actionLayout.alpha = 0.5f
                    MyProductsActivity.actionLayout.setClickable(false)
                    MyProductsActivity.actionLayout.isEnabled = false
                    MyProductsActivity.actionLayout.setEnabled(false)
                }
            }
            // The shared product adapter is redrawn so row checkboxes match the flags.
            MyAdsFragment.productAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Modes 20 (CommentsFragment) and 22 (ProfileCommentsFragment): the icon of the comment row at
     * [position] opens the commented product, as a tap on the row does (see CommentHolder).
     */
    fun t(position: Int) {
        val activity: android.app.Activity
        val comments: java.util.ArrayList<*>
        // Any mode other than 20 casts target to ProfileCommentsFragment.
        if (mode == 20) {
            val fragment = target as com.ralvodex.mzadyemen.fragments.CommentsFragment
            activity = fragment.activity
            comments = fragment.commentAdapter.comments
        } else {
            val fragment = target as com.ralvodex.mzadyemen.fragments.ProfileCommentsFragment
            activity = fragment.activity
            comments = fragment.adapter.comments
        }
        // productId is text: an empty one becomes 0, and a non-numeric one makes parseInt throw
        // NumberFormatException. Details open with no product object, position -1 and request code
        // 111.
        val productId = (comments[position] as com.ralvodex.models.ProfileComment).productId
        AppUtility.openProductDetails(activity, activity, null, if (productId.isEmpty()) 0 else Integer.parseInt(productId), -1, 111, false)
    }

    /**
     * Compresses a video into a new app file and reports through compressionListener. target must
     * be a CoroutineScope, as in mode 29 from the Int constructor; any other target makes this
     * cast throw.
     */
    fun compressVideo(videoPath: String, context: FragmentActivity, compressionListener: UploadCallback) {
        val videoUri = videoPath.toString()
        // The name has the form VID_<current millis>.mp4, so two calls in the same millisecond get
        // the same name.
        val videoName = "VID_" + System.currentTimeMillis() + ".mp4"

        val filePath = FileClientService.getFilePath(videoName, context, "video/mp4").absolutePath
        // UploadCoroutine gets the source path, the output path that FileClientService resolved
        // from the name and the MIME type video/mp4, the name and the listener.
        val upload = UploadCoroutine(context, videoUri, filePath, videoName, compressionListener)
        // The target must be a CoroutineScope, and the compression runs inside that scope.
        (target as CoroutineScope).launch { upload.execute() }
    }

    companion object {

        /**
         * Builds one CategoryAdvertiseType per array element from four keys. A missing key or a
         * non-numeric price throws JSONException, and no partial list is returned. org.json's
         * getString also turns numbers into text, and getInt accepts numeric strings.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseCategoryTypes(jsonArray: JSONArray): ArrayList<CategoryAdvertiseType> {
            val arrayList = ArrayList<CategoryAdvertiseType>()
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.getJSONObject(i)
                val categoryAdvertiseTypeId = obj.getString("categoryAdvertiseTypeId")
                val categoryAdvertiseTypeName = obj.getString("categoryAdvertiseTypeName")
                val categoryAdvertiseTypeDefaultView: String = obj.getString("categoryAdvertiseTypeDefaultView")
                val categoryAdvertiseTypePriceWithComma = obj.getInt("categoryAdvertiseTypePriceWithComma")
                val category = CategoryAdvertiseType()
                category.categoryAdvertiseTypeId = categoryAdvertiseTypeId
                category.categoryAdvertiseTypeName = categoryAdvertiseTypeName
                category.categoryAdvertiseTypeDefaultView = categoryAdvertiseTypeDefaultView
                category.categoryAdvertiseTypePriceWithComma = categoryAdvertiseTypePriceWithComma
                arrayList.add(category)
            }
            return arrayList
        }

        /**
         * Writes the same four keys for each element and wraps the array under "category". To read
         * the result back, pass getJSONArray("category") to parseCategoryTypes. Each element must
         * be a CategoryAdvertiseType, or the cast throws ClassCastException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun categoryTypesToJson(
            owner: c,
            categories: ArrayList<*>
        ): JSONObject {
            val categoryJsonArray = JSONArray()
            for (categoryType in categories) {
                categoryType as CategoryAdvertiseType
                val categoryJson = JSONObject()
                categoryJson.put("categoryAdvertiseTypeId", categoryType.categoryAdvertiseTypeId)
                categoryJson.put("categoryAdvertiseTypeName", categoryType.categoryAdvertiseTypeName)
                categoryJson.put("categoryAdvertiseTypeDefaultView", categoryType.categoryAdvertiseTypeDefaultView)
                categoryJson.put("categoryAdvertiseTypePriceWithComma", categoryType.categoryAdvertiseTypePriceWithComma)
                categoryJsonArray.put(categoryJson)
            }
            val jsonObject = JSONObject()
            jsonObject.put("category", categoryJsonArray)
            return jsonObject
        }
    }
}
