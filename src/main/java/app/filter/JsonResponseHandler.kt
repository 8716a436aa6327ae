/*
 * Routes the start, failure and JSON-object success callbacks of the loopj async HTTP client for
 * many screens through one handler, where the integer id chooses the branch and the untyped target
 * is cast to the screen, dialog or User that branch expects. onStart mostly switches the target
 * into a loading layout, onFailure reverts that layout and may toast the raw response text, and
 * onSuccess parses the JSON and fills the target's views, adapters and fields, with several ids
 * handed to the private helpers at the end. Several success branches also cache the raw body in
 * SharedPreferencesHelper under fixed keys, along with the device language and a last-update time
 * from SharedData. The id and target must agree, because a mismatched pair fails at the cast with
 * a ClassCastException. Ids missing from a when reach the superclass in onStart and onFailure,
 * while in onSuccess every unlisted id, 29 included, runs the final else branch for
 * RepostPackageListActivity.
 */
package app.filter

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import app.analytics.EventTracker
import app.config.DebugConfig
import com.squareup.picasso.Picasso
import app.map.cluster.GoogleClusterManager
import app.map.cluster.LocationAdItem
import backpress.MapCameraListener
import backpress.MapInfoWindowAdapter
import app.ui.adapters.AdAdapter
import app.ui.adapters.ImageGridAdapter
import app.widget.DeferredTask
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.huawei.hms.maps.model.LatLng
import com.ralvodex.filters.CityChooserNew
import com.ralvodex.filters.FilterChooserNew
import com.ralvodex.filters.MapChooser
import com.ralvodex.filters.RegionChooserNew
import com.ralvodex.models.CategoryUserPackagePackages
import com.ralvodex.models.CategoryUserPackageFreePlan
import com.ralvodex.models.HMSMapClusterItem
import com.ralvodex.models.MapClusterItem
import com.ralvodex.models.Product
import com.ralvodex.models.ReasonModel
import com.ralvodex.models.SharedData
import com.ralvodex.models.CategorySortByFilters
import com.ralvodex.models.WriteOnImageCategory
import com.ralvodex.models.callback.DataLoadFromPrefAPI
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AccountOverviewActivity
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew
import com.ralvodex.mzadyemen.activities.AdsLimitPkgListActivity
import com.ralvodex.mzadyemen.activities.BannerPlanPurchaseSuccessActivity
import com.ralvodex.mzadyemen.activities.BannerPlanUploadMainActivity
import com.ralvodex.mzadyemen.activities.BannerSelectAdActivity
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.activities.CategoryPagerAdapter
import com.ralvodex.mzadyemen.activities.CategoryPrefLoadCallback
import com.ralvodex.mzadyemen.activities.CompanyRegisterActivity
import com.ralvodex.mzadyemen.activities.CountrySelectionActivity
import com.ralvodex.mzadyemen.activities.DeleteAccountActivity
import com.ralvodex.mzadyemen.activities.EditProfileActivity
import com.ralvodex.mzadyemen.activities.ImageGridActivity
import com.ralvodex.mzadyemen.activities.ListOfFollowActivity
import com.ralvodex.mzadyemen.activities.MapViewActivity
import com.ralvodex.mzadyemen.activities.MapViewCallbacks
import com.ralvodex.mzadyemen.activities.MapsActivity
import com.ralvodex.mzadyemen.activities.MultiCallbackHandler
import com.ralvodex.mzadyemen.activities.MyProductsActivity
import com.ralvodex.mzadyemen.activities.PaidPackageAdListActivity
import com.ralvodex.mzadyemen.activities.ProjectAdsActivity
import com.ralvodex.mzadyemen.activities.PromotedAdsCategoryListActivity
import com.ralvodex.mzadyemen.activities.PromotedAdsPackageActivity
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew
import com.ralvodex.mzadyemen.activities.ReportActivityNew
import com.ralvodex.mzadyemen.activities.RepostPackageListActivity
import com.ralvodex.mzadyemen.activities.SuccessActivity
import com.ralvodex.mzadyemen.activities.UiActionRunnable
import com.ralvodex.mzadyemen.dialogs.OpenWhatsAppDialog
import com.ralvodex.mzadyemen.hms.HMSMapViewActivity
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.CategoryJsonParser
import helpers.ViewInflater
import map.cluster.ClusterLoadTask
import map.cluster.HuaweiClusterManager
import org.json.JSONException
import org.json.JSONObject
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import java.util.Locale

/** Shared response handler; [handlerId] selects which screen [target] is and how the response is applied to it. */
class JsonResponseHandler(@JvmField val target: Any, @JvmField val handlerId: Int) : JsonHttpResponseHandler() {

    /**
     * Runs before the request goes out. Only ids 3, 5, 13, 15, 18, 19, 29 and the else branch call
     * super.onStart; the other branches replace the superclass behaviour completely.
     */
    override fun onStart() {
        when (handlerId) {
            // Hides the hint text and the list so that only the loading bar shows until the
            // failure or success branch for id 1 runs.
            1 -> { // 1: CityChooserDialog
                val dialog = target as CityChooserDialog
                dialog.binding.hintText.visibility = View.GONE
                dialog.binding.loadingBar.visibility = View.VISIBLE
                dialog.binding.listContainer.visibility = View.GONE
            }
            2 -> { // 2: RegionChooserDialog
                val dialog = target as RegionChooserDialog
                dialog.binding.hintText.visibility = View.GONE
                dialog.binding.loadingBar.visibility = View.VISIBLE
                dialog.binding.listContainer.visibility = View.GONE
            }
            // The loading bar shown here is hidden again by both the failure branch and the
            // success branch for id 3.
            3 -> { // 3: HMSMapViewActivity
                super.onStart()
                (target as HMSMapViewActivity).loadingBar.visibility = View.VISIBLE
            }
            // The hiding of the list and header mirrors id 7. The loading bar is turned off again
            // in the id 4 failure branch.
            4 -> { // 4: CityChooserNew
                val activity = target as CityChooserNew
                (activity.binding.listView as View).visibility = View.GONE
                (activity.binding.loadingBar as View).visibility = View.VISIBLE
                (activity.binding.headerView as View).visibility = View.GONE
            }
            // progressBar is nullable and is dereferenced with !!, so the request must not start
            // before the activity has assigned it. Otherwise a NullPointerException is thrown
            // here.
            5 -> { // 5: FilterChooserNew
                super.onStart()
                val activity = target as FilterChooserNew
                activity.progressBar!!.visibility = View.VISIBLE
            }
            // Same layout switch as id 4, applied to the region chooser's binding.
            7 -> { // 7: RegionChooserNew
                val activity = target as RegionChooserNew
                (activity.binding.listView as View).visibility = View.GONE
                (activity.binding.loadingBar as View).visibility = View.VISIBLE
                (activity.binding.headerView as View).visibility = View.GONE
            }
            // Id 9 does nothing here, not even super.onStart, so the categories request runs with
            // no loading state.
            9 -> { /* 9: AddEditAdvertiseActivityNew — nothing to show */ }
            // isLoading becomes true while the request is in flight and is reset to false only in
            // the id 12 success branch.
            12 -> { // 12: BannerSelectAdActivity
                val activity = target as BannerSelectAdActivity
                activity.isLoading = true
                val adapter = activity.adapter
                // The label appears only when an adapter already exists and holds no filtered ads.
                // With a null adapter or a non-empty list, the label's visibility is left as it
                // was.
                if (adapter != null && adapter.filteredAds.size == 0) {
                    activity.binding.label.visibility = View.VISIBLE
                }
            }
            // The progress bar shown here is hidden in both the failure branch and the success
            // branch for id 13.
            13 -> { // 13: CompanyRegisterActivity
                super.onStart()
                val activity = target as CompanyRegisterActivity
                activity.progressBar.visibility = View.VISIBLE
            }
            // binding.second stays visible until either the failure branch or the success branch
            // for id 15 sets it back to GONE.
            15 -> { // 15: DeleteAccountActivity
                super.onStart()
                val activity = target as DeleteAccountActivity
                (activity.binding.second as View).visibility = View.VISIBLE
            }
            // Opens the image loader with the loading_profile text. Both outcomes for id 16 hide
            // it again, but only when its dialog is still showing.
            16 -> { // 16: EditProfileActivity
                val activity = target as EditProfileActivity
                activity.imageLoader.show(activity.resources.getString(R.string.loading_profile))
            }
            // On success the bar is hidden after the grid is built. On failure a UiActionRunnable
            // is posted instead of the bar being hidden directly.
            17 -> { // 17: ImageGridActivity
                val activity = target as ImageGridActivity
                activity.progressBar.visibility = View.VISIBLE
            }
            // The spinner appears only while the follow list is still empty. Loading a later page
            // therefore leaves the existing rows on screen without a full-screen spinner.
            18 -> { // 18: ListOfFollowActivity
                super.onStart()
                val activity = target as ListOfFollowActivity
                if (activity.follows.isEmpty()) {
                    activity.progressBar.visibility = View.VISIBLE
                }
            }
            // Google map counterpart of id 3. Both id 19 outcomes hide the bar again.
            19 -> { // 19: MapViewActivity
                super.onStart()
                val activity = target as MapViewActivity
                activity.progressBar.visibility = View.VISIBLE
            }
            // Reveals the rl_loader view only inside a loading dialog that the activity is already
            // showing. This branch never opens the dialog itself.
            21 -> { // 21: MyProductsActivity
                val activity = target as MyProductsActivity
                val loadingDialog = activity.loadingDialog
                if (loadingDialog != null && loadingDialog.isShowing) {
                    loadingDialog.findViewById<View>(R.id.rl_loader).visibility = View.VISIBLE
                }
            }
            // Both the failure branch and showPaidPackages hide this bar again.
            22 -> { // 22: PaidPackageAdListActivity
                val activity = target as PaidPackageAdListActivity
                activity.binding.progressBar.visibility = View.VISIBLE
            }
            23 -> { // 23: ProjectAdsActivity
                val activity = target as ProjectAdsActivity
                // An empty product list means the first page is loading, so the list gives way to
                // the loading bar. Later pages keep the list visible, and showProjectAds restores
                // both views.
                if (activity.products.size == 0) {
                    activity.recyclerView.visibility = View.GONE
                    activity.loadingBar.visibility = View.VISIBLE
                }
            }
            // Both the failure branch and showPromotedAds set secondaryView back to GONE.
            25 -> { // 25: PromotedAdsPackageActivity
                val activity = target as PromotedAdsPackageActivity
                (activity.binding.secondaryView as View).visibility = View.VISIBLE
            }
            // Same handling as id 21, applied to the loading dialog of
            // QatarAuctionHomeTabActivityNew.
            26 -> { // 26: QatarAuctionHomeTabActivityNew
                val activity = target as QatarAuctionHomeTabActivityNew
                val loadingDialog = activity.loadingDialog
                if (loadingDialog != null && loadingDialog.isShowing) {
                    loadingDialog.findViewById<View>(R.id.rl_loader).visibility = View.VISIBLE
                }
            }
            // Shows progress and hides the subtitle and the list. In this class the success and
            // failure branches hide only the progress bar again.
            29 -> { // 29: RepostPackageListActivity
                super.onStart()
                val activity = target as RepostPackageListActivity
                activity.binding.progressBar.visibility = View.VISIBLE
                activity.binding.subtitleText.visibility = View.GONE
                activity.binding.listLayout.visibility = View.GONE
            }
            else -> super.onStart()
        }
    }

    /**
     * Only the String-body failure overload is overridden, so failures that loopj delivers as a
     * parsed JSONObject or JSONArray go to the superclass's other overloads. Every listed branch
     * calls super.onFailure before reverting its loading state.
     */
    override fun onFailure(statusCode: Int, headers: Array<Header>, responseString: String, throwable: Throwable) {
        when (handlerId) {
            // Reports the failure through onPrefFetchFailed. Unlike the success path, no cache
            // keys are written.
            0 -> { // 0: DataLoadFromPrefAPI
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as DataLoadFromPrefAPI
                activity.onPrefFetchFailed()
            }
            1 -> { // 1: CityChooserDialog
                super.onFailure(statusCode, headers, responseString, throwable)
                val dialog = target as CityChooserDialog
                // The dialog may already be detached when the response arrives. The isAdded check
                // keeps requireActivity from being reached in that state, and the catch discards
                // any other exception. The loading bar is hidden afterwards in either case.
                try {
                    if (dialog.isAdded) {
                        dialog.requireActivity().runOnUiThread(DispatchRunnable(1, dialog, responseString))
                    }
                } catch (e: Exception) {
                    // ignore
                }
                dialog.binding.loadingBar.visibility = View.GONE
            }
            // Unlike id 1 there is no isAdded check here. The exception requireActivity throws for
            // a detached dialog is caught and ignored, and the loading bar is still hidden after
            // the try.
            2 -> { // 2: RegionChooserDialog
                super.onFailure(statusCode, headers, responseString, throwable)
                val dialog = target as RegionChooserDialog
                try {
                    dialog.requireActivity().runOnUiThread(DispatchRunnable(2, dialog, responseString))
                } catch (e: Exception) {
                    // ignore
                }
                dialog.binding.loadingBar.visibility = View.GONE
            }
            // Hides the loading bar and logs the raw body with an F: prefix. The user sees no
            // message.
            3 -> { // 3: HMSMapViewActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as HMSMapViewActivity
                activity.loadingBar.visibility = View.GONE
                Log.e("LOG_LOCATION", "F:$responseString")
            }
            4 -> { // 4: CityChooserNew
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as CityChooserNew
                // The loading bar is hidden directly after the UI-thread post, not inside the
                // posted runnable.
                activity.runOnUiThread(com.google.firebase.perf.metrics.b(2, activity, responseString))
                (activity.binding.loadingBar as View).visibility = View.GONE
            }
            // Only the progress bar is reverted, and no message is shown.
            5 -> { // 5: FilterChooserNew
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as FilterChooserNew
                activity.progressBar!!.visibility = View.GONE
            }
            7 -> { // 7: RegionChooserNew
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as RegionChooserNew
                activity.runOnUiThread(com.google.firebase.perf.metrics.b(4, activity, responseString))
                (activity.binding.loadingBar as View).visibility = View.GONE
            }
            // Hides the loading bar and toasts the raw response text as received, so an empty body
            // produces an empty toast.
            8 -> { // 8: AccountOverviewActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as AccountOverviewActivity
                (activity.binding.loadingBar as View).visibility = View.GONE
                Toast.makeText(activity, responseString, Toast.LENGTH_SHORT).show()
            }
            // Hides the progress bar and toasts the raw body, the same pattern as id 8.
            10 -> { // 10: AdsLimitPkgListActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as AdsLimitPkgListActivity
                activity.binding.progressBar.visibility = View.GONE
                Toast.makeText(activity, responseString, Toast.LENGTH_SHORT).show()
            }
            // Hides the label that onStart may have shown, then posts UiActionRunnable with code 3
            // on the UI thread.
            12 -> { // 12: BannerSelectAdActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                com.google.android.gms.internal.gtm.a.k(":", responseString, "errorResponseApprovedAds:", "key", "value")
                val activity = target as BannerSelectAdActivity
                activity.binding.label.visibility = View.GONE
                activity.runOnUiThread(UiActionRunnable(activity, 3))
            }
            // Apart from the log call, only the progress bar is reverted.
            13 -> { // 13: CompanyRegisterActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                com.google.android.gms.internal.gtm.a.k("jsonresponseCr ", responseString, "logdata", "key", "value")
                val activity = target as CompanyRegisterActivity
                activity.progressBar.visibility = View.GONE
            }
            // Nothing is hidden in this branch; it only toasts the raw body.
            14 -> { // 14: CountrySelectionActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as CountrySelectionActivity
                Toast.makeText(activity, responseString, Toast.LENGTH_SHORT).show()
            }
            15 -> { // 15: DeleteAccountActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as DeleteAccountActivity
                (activity.binding.second as View).visibility = View.GONE
            }
            // Hides the image loader only while its dialog is showing, then toasts
            // not_connect_internet whatever the status code was, so a 500 reply shows the same
            // text as a dropped connection. The toast context is the loader's context cast to
            // BaseActivity.
            16 -> { // 16: EditProfileActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as EditProfileActivity
                val progressDialog = activity.imageLoader.dialog as Dialog?
                if (progressDialog != null && progressDialog.isShowing) {
                    activity.imageLoader.hide()
                }
                Toast.makeText(activity.imageLoader.context as BaseActivity, activity.resources.getString(R.string.not_connect_internet), Toast.LENGTH_SHORT).show()
            }
            // The posted runnable receives this handler rather than the activity, together with
            // code 6. The progress bar is not hidden in this branch.
            17 -> { // 17: ImageGridActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as ImageGridActivity
                activity.runOnUiThread(UiActionRunnable(this, 6))
            }
            18 -> { // 18: ListOfFollowActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as ListOfFollowActivity
                activity.progressBar.visibility = View.GONE
            }
            // Same as id 3 for the Google map screen: the bar is hidden and the body is logged
            // under LOG_LOCATION.
            19 -> { // 19: MapViewActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as MapViewActivity
                activity.progressBar.visibility = View.GONE
                Log.e("LOG_LOCATION", "F:$responseString")
            }
            // Hides the loader view and dismisses the dialog only if it is showing, then toasts
            // the raw body in every case.
            21 -> { // 21: MyProductsActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as MyProductsActivity
                val loadingDialog = activity.loadingDialog
                if (loadingDialog != null && loadingDialog.isShowing) {
                    loadingDialog.findViewById<View>(R.id.rl_loader).visibility = View.GONE
                    loadingDialog.dismiss()
                }
                Toast.makeText(activity, responseString, Toast.LENGTH_SHORT).show()
            }
            22 -> { // 22: PaidPackageAdListActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as PaidPackageAdListActivity
                activity.binding.progressBar.visibility = View.GONE
            }
            // Hides the loading bar and logs the body, then posts DeferredTask with this handler
            // and code 13. The recycler that onStart hid for the first page is not made visible
            // again in this branch.
            23 -> { // 23: ProjectAdsActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as ProjectAdsActivity
                activity.loadingBar.visibility = View.GONE
                Log.e("jsonResponseJSON-", "$responseString")
                activity.runOnUiThread(DeferredTask(this, 13))
            }
            25 -> { // 25: PromotedAdsPackageActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as PromotedAdsPackageActivity
                (activity.binding.secondaryView as View).visibility = View.GONE
            }
            // Same dialog handling and toast as id 21.
            26 -> { // 26: QatarAuctionHomeTabActivityNew
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as QatarAuctionHomeTabActivityNew
                val loadingDialog = activity.loadingDialog
                if (loadingDialog != null && loadingDialog.isShowing) {
                    loadingDialog.findViewById<View>(R.id.rl_loader).visibility = View.GONE
                    loadingDialog.dismiss()
                }
                Toast.makeText(activity, responseString, Toast.LENGTH_SHORT).show()
            }
            // Hides formLayout and toasts the raw body. The activity stays open, unlike the
            // success paths in handleReportResponse.
            28 -> { // 28: ReportActivityNew
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as ReportActivityNew
                (activity.binding.formLayout as View).visibility = View.GONE
                Toast.makeText(activity, responseString, Toast.LENGTH_SHORT).show()
            }
            // Reverts only the progress bar; the subtitle and list that onStart hid stay hidden
            // here. The raw body is toasted.
            29 -> { // 29: RepostPackageListActivity
                super.onFailure(statusCode, headers, responseString, throwable)
                val activity = target as RepostPackageListActivity
                activity.binding.progressBar.visibility = View.GONE
                Toast.makeText(activity, responseString, Toast.LENGTH_SHORT).show()
            }
            else -> super.onFailure(statusCode, headers, responseString, throwable)
        }
    }

    /**
     * Only bodies that parse as a JSONObject reach this overload. The ids from 20 on are mostly
     * handed to the private helpers below, with the statusCode and headers passed along.
     */
    override fun onSuccess(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        when (handlerId) {
            // The last-update time, the raw motors-and-models payload and the language it was
            // fetched in are cached before the callback runs. The cache is therefore already
            // written even if onPrefFetchSuccess throws.
            0 -> { // 0: DataLoadFromPrefAPI — onPrefFetchSuccess
                UserHelper.saveLastUpdateTimeForModelListValue(SharedData.currentlastUpdateTimeForMotorList)
                SharedPreferencesHelper.getInstance().setString("MotorsAndModelData", response.toString())
                SharedPreferencesHelper.getInstance().setString("MotorsAndModelCurrentLanguage", Locale.getDefault().language)
                (target as DataLoadFromPrefAPI).onPrefFetchSuccess(response)
            }
            1 -> { // 1: CityChooserDialog
                val dialog = target as CityChooserDialog
                try {
                    // Nothing is cached or loaded once the dialog is detached. Any exception,
                    // including one raised while parsing in loadCitiesFromJson, posts
                    // DispatchRunnable with code 0 and the exception, but only while the dialog is
                    // still attached.
                    if (dialog.isAdded) {
                        SharedPreferencesHelper.getInstance().setString("CityRegionsData", response.toString())
                        SharedPreferencesHelper.getInstance().setString("CityRegionCurrentLanguage", LocaleHelper.getLanguage(dialog.requireActivity()))
                        UserHelper.saveLastUpdateTimeForCitiesValue(SharedData.currentlastUpdateTimeForCities)
                        dialog.loadCitiesFromJson(response, 0)
                    }
                } catch (e: Exception) {
                    if (dialog.isAdded) {
                        dialog.requireActivity().runOnUiThread(DispatchRunnable(0, dialog, e))
                    }
                }
            }
            2 -> { // 2: RegionChooserDialog
                val dialog = target as RegionChooserDialog
                try {
                    // This first write runs before requireActivity on the next line. If the dialog
                    // is detached, the raw data is cached, but the language, update time and city
                    // list are not, because requireActivity throws and the catch finds isAdded
                    // false.
                    SharedPreferencesHelper.getInstance().setString("CityRegionsData", response.toString())
                    SharedPreferencesHelper.getInstance().setString("CityRegionCurrentLanguage", LocaleHelper.getLanguage(dialog.requireActivity()))
                    UserHelper.saveLastUpdateTimeForCitiesValue(SharedData.currentlastUpdateTimeForCities)
                    dialog.loadCities(response, 0)
                } catch (e: Exception) {
                    if (dialog.isAdded) {
                        dialog.requireActivity().runOnUiThread(DispatchRunnable(3, dialog, e))
                    }
                }
            }
            3 -> { // 3: HMSMapViewActivity
                val activity = target as HMSMapViewActivity
                // locationAds is replaced before any map work. The result count written at the end
                // of this branch therefore reflects the new response even when the markers are not
                // redrawn.
                activity.loadingBar.visibility = View.GONE
                activity.locationAds = CategoryJsonParser.parseLocationAds(response)
                val adItems = activity.locationAds.getLocationItems()
                // A pending-load flag consumes exactly one response: the flag is cleared and the
                // markers are left as they were, while the data and the count are still updated.
                // The next response with the flag false rebuilds the clusters.
                if (activity.hasPendingLoad) {
                    activity.hasPendingLoad = false
                } else if (activity.map != null) {
                    activity.map.setOnInfoWindowClickListener(activity.clusterRenderer)
                    // Each redraw clears the map and builds a fresh HuaweiClusterManager using the
                    // current night-mode setting. Its info window adapter and the camera-idle
                    // listener are set again, so no state carries over from the previous manager.
                    activity.map.clear()
                    activity.clusterManager = HuaweiClusterManager(
                        activity,
                        activity.map,
                        LocaleHelper.isNightMode(activity)
                    )
                    activity.clusterManager.markerHandler.infoWindowAdapter = MapInfoWindowAdapter(activity)
                    activity.map.setOnCameraIdleListener(MapCameraListener(activity, 3))

                    // Wraps each location item in a cluster item. The marker title joins the
                    // item's title and the product_id string with a space, e.g. title Car gives
                    // "Car <product_id text>".
                    val items = ArrayList<HMSMapClusterItem>()
                    for (i in adItems.indices) {
                        val lat = (adItems[i] as LocationAdItem).latitude.toDouble()
                        val lng = (adItems[i] as LocationAdItem).longitude.toDouble()
                        val latLng = LatLng(lat, lng)
                        val markerTitle = "${(adItems[i] as LocationAdItem).title} ${activity.getString(R.string.product_id)}"
                        val adItem = adItems[i] as LocationAdItem
                        items.add(HMSMapClusterItem(latLng, markerTitle, adItem))
                    }

                    val clusterManager = activity.clusterManager
                    clusterManager.map = activity.map
                    // Any clustering task still stored on the manager is cancelled, with
                    // interruption allowed, before a new one starts. executeOnExecutor returns the
                    // task, which is kept in runningTask so that the next response can cancel it
                    // in turn.
                    if (clusterManager.runningTask != null) {
                        clusterManager.runningTask.cancel(true)
                    }
                    clusterManager.runningTask = ClusterLoadTask(clusterManager, items, 0).executeOnExecutor(clusterManager.executor, *arrayOfNulls<Void>(0))
                } else {
                    // Reached when no pending load is flagged and the map is still null. Markers
                    // stay untouched, but the count below is still updated.
                    Toast.makeText(activity, "error!", Toast.LENGTH_SHORT).show()
                }
                activity.resultCountText.text = activity.getString(R.string.results_count, "" + activity.locationAds.getLocationItems().size)
            }
            4 -> { // 4: CityChooserNew
                val activity = target as CityChooserNew
                // Caches the raw body, the language and the update time, then builds the list from
                // the response with 0. Any exception is posted with code 3 to a runnable on the UI
                // thread.
                try {
                    SharedPreferencesHelper.getInstance().setString("CityRegionsData", response.toString())
                    SharedPreferencesHelper.getInstance().setString("CityRegionCurrentLanguage", LocaleHelper.getLanguage(activity))
                    UserHelper.saveLastUpdateTimeForCitiesValue(SharedData.currentlastUpdateTimeForCities)
                    val defaultCode = CityChooserNew.DEFAULT_CODE
                    activity.loadCities(response, 0)
                } catch (e: Exception) {
                    activity.runOnUiThread(com.google.firebase.perf.metrics.b(3, activity, e))
                }
            }
            5 -> { // 5: FilterChooserNew
                val activity = target as FilterChooserNew
                // The response is parsed with a flag that is true only when the device language
                // code is exactly en.
                activity.progressBar!!.visibility = View.GONE
                activity.retryButton!!.visibility = View.VISIBLE
                val sortByFilters = CategoryJsonParser.parseSortByFilters(response, Locale.getDefault().language == "en")
                // Filters are rebuilt only when the first parsed entry's category id equals the
                // activity's categoryId as text, e.g. categoryId 12 must match the string 12. An
                // empty list or a different id leaves the current filters in place. A null item
                // list yields an emptied container.
                if (sortByFilters.isNotEmpty() && (sortByFilters.get(0) as CategorySortByFilters).getCategoryId() == "" + activity.categoryId) {
                    activity.filtersContainer?.removeAllViews()
                    activity.populateFilters((sortByFilters.get(0) as CategorySortByFilters).sortByFilterItems ?: ArrayList())
                }
                println("loaddata onSuccess-$response")
            }
            // Reverse-geocode result. The address comes from data.results[0], or from results[1]
            // when the first contains Unnamed. An empty results array changes nothing. If the
            // second entry is missing, the first address is kept, the exception is printed and
            // updateAddressText is skipped.
            6 -> { // 6: MapChooser
                val chooser = target as MapChooser
                if (response != null) {
                    try {
                        Log.d("currentLocation", response.toString())
                        val results = response.getJSONObject("data").getJSONArray("results")
                        if (results.length() > 0) {
                            chooser.address = results.getJSONObject(0).getString("formatted_address")
                            if (chooser.address.contains("Unnamed")) {
                                chooser.address = results.getJSONObject(1).getString("formatted_address")
                            }
                            chooser.updateAddressText()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            7 -> { // 7: RegionChooserNew
                val activity = target as RegionChooserNew
                // Same caching as id 4, followed by loadRegions. Exceptions are posted with code
                // 5.
                try {
                    SharedPreferencesHelper.getInstance().setString("CityRegionsData", response.toString())
                    SharedPreferencesHelper.getInstance().setString("CityRegionCurrentLanguage", LocaleHelper.getLanguage(activity))
                    UserHelper.saveLastUpdateTimeForCitiesValue(SharedData.currentlastUpdateTimeForCities)
                    val defaultCode = RegionChooserNew.DEFAULT_CODE
                    activity.loadRegions(response, 0)
                } catch (e: Exception) {
                    activity.runOnUiThread(com.google.firebase.perf.metrics.b(5, activity, e))
                }
            }
            8 -> { // 8: AccountOverviewActivity
                // Only status 0 is handled. Any other status or missing data leaves the screen as
                // it is, and the loading bar stays visible.
                val parsed = CategoryJsonParser.parseCategoryUserPackageResponse(response)
                if (parsed.status != null && parsed.status == 0) {
                    val activity = target as AccountOverviewActivity
                    (activity.binding.loadingBar as View).visibility = View.GONE
                    if (parsed.data != null) {
                        // Page 1 takes the free plans as selectedPackages and empties the adapter,
                        // so that rows from an earlier session are not kept.
                        if (activity.currentPage == 1) {
                            activity.selectedPackages = parsed.data!!.getFree() as ArrayList<Any>
                            activity.packageAdapter.packageList.clear()
                            activity.packageAdapter.notifyDataSetChanged()
                        }
                        val responseData = parsed.data!!
                        // pendingPackages holds only this page's rows. Before the first expired
                        // package, a synthetic row carrying the free plans is added once, provided
                        // the banner is not yet enabled and free plans exist. For example, [A
                        // active, B expired, C expired] gives [A, free row, B, C].
                        activity.pendingPackages.clear()
                        val packages = responseData.getPackages()
                        for (i3 in packages.indices) {
                            if ((packages.get(i3) as CategoryUserPackagePackages).isExpired == 1 && !activity.isBannerEnabled && !activity.selectedPackages.isEmpty()) {
                                activity.isBannerEnabled = true
                                val pkg = CategoryUserPackagePackages()
                                pkg.freePlanLimitModal = activity.selectedPackages as ArrayList<CategoryUserPackageFreePlan>
                                activity.pendingPackages.add(pkg)
                            }
                            activity.pendingPackages.add(packages.get(i3))
                        }
                        // An empty first page still shows a single free-plan row, even when
                        // selectedPackages is empty, and it does not set isBannerEnabled. An empty
                        // later page adds that row only if no earlier page did. Both cases set
                        // isLoading to false.
                        if (activity.currentPage == 1 && packages.isEmpty()) {
                            val pkg = CategoryUserPackagePackages()
                            pkg.freePlanLimitModal = activity.selectedPackages as ArrayList<CategoryUserPackageFreePlan>
                            activity.pendingPackages.add(pkg)
                            activity.isLoading = false
                        } else if (activity.currentPage > 1 && packages.isEmpty()) {
                            if (!activity.isBannerEnabled) {
                                activity.isBannerEnabled = true
                                val pkg = CategoryUserPackagePackages()
                                pkg.freePlanLimitModal = activity.selectedPackages as ArrayList<CategoryUserPackageFreePlan>
                                activity.pendingPackages.add(pkg)
                            }
                            activity.isLoading = false
                        }
                        // The new rows are appended and announced as a range. With 5 rows already
                        // present and 4 pending, notifyItemRangeInserted receives (5, 4).
                        val positionStart = activity.packageAdapter.packageList.size
                        activity.packageAdapter.packageList.addAll(activity.pendingPackages as ArrayList<CategoryUserPackagePackages>)
                        activity.packageAdapter.notifyItemRangeInserted(positionStart, activity.packageAdapter.packageList.size - positionStart)
                        // Only a non-empty page advances currentPage and sets isLoading back to
                        // true.
                        if (!packages.isEmpty()) {
                            activity.currentPage++
                            activity.isLoading = true
                        }
                    }
                }
            }
            9 -> { // 9: AddEditAdvertiseActivityNew
                // The raw categories JSON is cached before parseCategories receives the same text.
                SharedPreferencesHelper.getInstance().setString("Categories", response.toString())
                val defaultValue = AddEditAdvertiseActivityNew.defaultValue
                (target as AddEditAdvertiseActivityNew).parseCategories(response.toString())
            }
            10 -> { // 10: AdsLimitPkgListActivity
                // The !! makes a null parse result throw a NullPointerException. Status 0 with
                // data replaces the adapter's list and calls updateLoadingState with false. Status
                // 0 with no data calls it with true, and any other status calls it with false.
                val parsed = CategoryJsonParser.parseCategoryPackageResponse(response)!!
                val activity = target as AdsLimitPkgListActivity
                activity.binding.progressBar.visibility = View.GONE
                if (parsed.status != null && parsed.status == 0) {
                    if (!parsed.data.isEmpty()) {
                        val data = parsed.data
                        if (!data.isEmpty()) {
                            activity.packageAdapter.packageList = data
                            activity.packageAdapter.notifyDataSetChanged()
                        }
                        AdsLimitPkgListActivity.updateLoadingState(activity, false)
                    } else {
                        AdsLimitPkgListActivity.updateLoadingState(activity, true)
                    }
                } else {
                    AdsLimitPkgListActivity.updateLoadingState(activity, false)
                }
            }
            11 -> { // 11: BannerPlanPurchaseSuccessActivity
                val parsed = CategoryJsonParser.parseSingleBannerPlan(response)!!
                // Only status 0 acts. The parsed plan is marked as purchased and sent to
                // BannerPlanUploadMainActivity as bannerPlan, with bannerPlanPurchase set to true.
                if (parsed.status == 0) {
                    parsed.data.planType = "purchased"

                    val activity = target as BannerPlanPurchaseSuccessActivity
                    val intent = Intent(activity, BannerPlanUploadMainActivity::class.java)
                    intent.putExtra("bannerPlan", parsed.data)
                    intent.putExtra("bannerPlanPurchase", true)
                    // When this screen was itself opened with a bannerPlanPurchase extra of any
                    // value, the intent goes back as its RESULT_OK data with
                    // bannerPlanPurchaseNextStep added. Otherwise the upload screen is started and
                    // a back press leaves this one.
                    if (activity.intent.hasExtra("bannerPlanPurchase")) {
                        intent.putExtra("bannerPlanPurchase", true)
                        intent.putExtra("bannerPlanPurchaseNextStep", true)
                        activity.setResult(android.app.Activity.RESULT_OK, intent)
                        activity.finish()
                    } else {
                        activity.startActivity(intent)
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
            12 -> { // 12: BannerSelectAdActivity
                val logResponse = "Response :$response"
                val activity = target as BannerSelectAdActivity
                // A response that arrives after the activity is destroyed is dropped completely,
                // including the isLoading reset at the end of this branch.
                if (!activity.isDestroyed) {
                    ViewInflater.logResponse("Response :", response, "approvedAds:", "key", "value")
                    val parsed = CategoryJsonParser.parseServerResultProduct(response, true)
                    val products = parsed.getProducts()
                    val newProducts = ArrayList(products)
                    // A page shorter than pageSize sets isSearchPending, e.g. 7 items with a
                    // pageSize of 20.
                    if (newProducts.size < activity.pageSize) {
                        activity.isSearchPending = true
                    }
                    activity.binding.label.visibility = View.GONE
                    // On page 1 an empty result shows the badge in place of the list. A non-empty
                    // result tells the old adapter its rows were removed, then installs a new
                    // AdAdapter on the caption view, which is cast to RecyclerView.
                    if (activity.page == 1) {
                        if (newProducts.isEmpty()) {
                            (activity.binding.caption as View).visibility = View.GONE
                            (activity.binding.badge as View).visibility = View.VISIBLE
                        } else {
                            (activity.binding.caption as View).visibility = View.VISIBLE
                            (activity.binding.badge as View).visibility = View.GONE
                            val adAdapter = activity.adapter
                            if (adAdapter != null) {
                                adAdapter.notifyItemRangeRemoved(0, adAdapter.filteredAds.size)
                            }
                            activity.adapter = AdAdapter(activity, MultiCallbackHandler(activity, 6))
                            (activity.binding.caption as androidx.recyclerview.widget.RecyclerView).adapter = activity.adapter
                        }
                    }
                    // New products are added to both ads and filteredAds. The insert range starts
                    // at the previous filteredAds size and spans the number of new products.
                    if (newProducts.isNotEmpty()) {
                        val adAdapter = activity.adapter
                        if (adAdapter != null) {
                            val positionStart = adAdapter.filteredAds.size
                            adAdapter.ads.addAll(newProducts)
                            adAdapter.filteredAds.addAll(newProducts)
                            adAdapter.notifyItemRangeInserted(positionStart, newProducts.size)
                        }
                    }
                    activity.isLoading = false
                }
            }
            13 -> { // 13: CompanyRegisterActivity
                ViewInflater.logResponse("jsonresponseCr: ", response, "logdata", "key", "value")
                val activity = target as CompanyRegisterActivity
                activity.progressBar.visibility = View.GONE
                // Both fields start with defaults and are read in separate try blocks, so a
                // missing statusMsg keeps the location_alert_message text. org.json's getString
                // converts numbers, so a numeric status of 0 also counts as "0".
                var statusCode2 = "" + activity.getString(R.string.location_alert_message)
                var status = "1"
                try {
                    status = response.getString("status")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                try {
                    statusCode2 = response.getString("statusMsg")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // On success the SuccessActivity gets an icon and two texts, and this activity
                // finishes. Any other status toasts statusMsg or the default text and keeps the
                // form open.
                if (status == "0") {
                    val intent = Intent(activity, SuccessActivity::class.java)
                    intent.putExtra("ICON", R.drawable.ic_success)
                    intent.putExtra("SUCCESS_STR", activity.getString(R.string.company_added_successfully))
                    intent.putExtra("BUTTON_STR", activity.getString(R.string.startageain))
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    Toast.makeText(activity, statusCode2, Toast.LENGTH_SHORT).show()
                }
            }
            14 -> { // 14: CountrySelectionActivity
                val response2 = CategoryJsonParser.parseParentCountryModel(response.toString())!!
                val parentCountryModel = response2
                val activity = target as CountrySelectionActivity
                // Status 1 toasts the server message and caches nothing. Any other status appends
                // the countries to the existing list, refreshes it and caches the raw body under
                // COUNTRY_DATA.
                if (parentCountryModel.getStatus() == 1) {
                    Toast.makeText(activity, parentCountryModel.getMessage(), Toast.LENGTH_SHORT).show()
                } else {
                    activity.countries.addAll(parentCountryModel.getCountries())
                    activity.refreshCountries()
                    SharedPreferencesHelper.getInstance().setString("COUNTRY_DATA", response.toString())
                }
            }
            15 -> { // 15: DeleteAccountActivity
                // The body is not inspected. Any JSON-object success hides the overlay and
                // finishes with RESULT_OK.
                val activity = target as DeleteAccountActivity
                (activity.binding.second as View).visibility = View.GONE
                activity.setResult(android.app.Activity.RESULT_OK)
                activity.finish()
            }
            16 -> { // 16: EditProfileActivity
                Log.e("jsonResponse", ">$response")
                val activity = target as EditProfileActivity
                // The loader is hidden before the body is read, so it is already gone even when
                // the status key is missing and the JSONException is only printed.
                val progressDialog = activity.imageLoader.dialog as Dialog?
                if (progressDialog != null && progressDialog.isShowing) {
                    activity.imageLoader.hide()
                }
                try {
                    val status = response.getInt("status")
                    // Status 0 saves editedUser locally, syncs it and finishes with RESULT_OK.
                    // Status 1 opens OpenWhatsAppDialog with statusMsg and IS_WHATSAPP set to "0",
                    // leaving this screen open. Any other status toasts message_alert_title.
                    if (status == 0) {
                        Toast.makeText(activity.imageLoader.context as BaseActivity, activity.resources.getString(R.string.user_data_updated_successfully), Toast.LENGTH_SHORT).show()
                        UserHelper.saveUser(activity.editedUser)
                        EditProfileActivity.syncBeldeTroUser(activity, activity.editedUser)
                        activity.setResult(android.app.Activity.RESULT_OK)
                        activity.finish()
                    } else if (status == 1) {
                        val msg = response.getString("statusMsg")
                        val intent = Intent(activity, OpenWhatsAppDialog::class.java)
                        intent.putExtra("title_dialog", activity.getString(R.string.activate_account_small))
                        intent.putExtra("msg_dialog", msg)
                        intent.putExtra("IS_WHATSAPP", "0")
                        activity.startActivity(intent)
                    } else {
                        Toast.makeText(activity.imageLoader.context as BaseActivity, activity.resources.getString(R.string.message_alert_title), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            17 -> { // 17: ImageGridActivity
                ViewInflater.logResponse("jsonresponseImage", response, "jsonresponseImage", "key", "value")
                val finalResult = ArrayList<WriteOnImageCategory>()
                val activity = target as ImageGridActivity
                // selectedImages points at finalResult before parsing starts. The addAll later
                // fills the same list that the grid adapter is given.
                activity.selectedImages = finalResult
                val categoryList = ArrayList<WriteOnImageCategory>()
                // Numeric fields are read as text and passed to Integer.parseInt, so 12 or "12"
                // works but 12.5 throws. Any exception ends the loop silently and keeps the
                // entries parsed before it, e.g. a bad third image out of five leaves two.
                try {
                    val images = response.getJSONArray("images")
                    for (i3 in 0 until images.length()) {
                        val `object` = images.getJSONObject(i3)
                        val category = WriteOnImageCategory()
                        category.setImageId(Integer.parseInt(`object`.getString("ImageId")))
                        category.setimageXPosition(Integer.parseInt(`object`.getString("imageXPosition")))
                        category.setimageYPosition(Integer.parseInt(`object`.getString("imageYPosition")))
                        category.setimageCaharacterLimit(Integer.parseInt(`object`.getString("imageCharacterLimit")))
                        category.setimageFontSize(Integer.parseInt(`object`.getString("imageFontSize")))
                        category.setImageUrl(`object`.getString("ImageUrl"))
                        category.settxtColor(`object`.getString("imageTextColor"))
                        categoryList.add(category)
                    }
                } catch (e: Exception) {
                }
                finalResult.addAll(categoryList)
                // Each response builds a new adapter. The adapter's listener is the activity and
                // its column width is the full screen width as a float. The grid is then shown and
                // the progress bar hidden.
                val gridAdapter = ImageGridAdapter()
                gridAdapter.listener = activity
                gridAdapter.images = activity.selectedImages as ArrayList<WriteOnImageCategory>
                gridAdapter.columnWidth = AppUtility.getScreenWidth(activity).toFloat()
                activity.imageRecycler.adapter = gridAdapter
                activity.progressBar.visibility = View.GONE
                activity.imageRecycler.visibility = View.VISIBLE
            }
            18 -> { // 18: ListOfFollowActivity
                val activity = target as ListOfFollowActivity
                activity.progressBar.visibility = View.GONE
                // The three keys are checked in order and each overwrites follows. A body with
                // both followers and blockedUsers therefore yields only the blocked users.
                var follows: List<Any> = ArrayList<Any>()
                try {
                    if (response.has("followers")) {
                        follows = CategoryJsonParser.parseFollowsList(response.getJSONArray("followers"))
                    }
                    if (response.has("followings")) {
                        follows = CategoryJsonParser.parseFollowsList(response.getJSONArray("followings"))
                    }
                    if (response.has("blockedUsers")) {
                        follows = CategoryJsonParser.parseFollowsList(response.getJSONArray("blockedUsers"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Non-empty results are appended to the existing list. contentLayout is shown only
                // when this response is empty and nothing was loaded before.
                if (follows.isNotEmpty()) {
                    activity.follows.addAll(follows)
                    activity.adapter.notifyDataSetChanged()
                } else if (activity.follows.isEmpty()) {
                    activity.contentLayout.visibility = View.VISIBLE
                }
            }
            19 -> { // 19: MapViewActivity
                val activity = target as MapViewActivity
                // Google map counterpart of id 3. cameraMoved plays the role of hasPendingLoad,
                // CategoryPrefLoadCallback is the marker presenter, the task is built with 1
                // instead of 0 and is stored in lastTask.
                activity.progressBar.visibility = View.GONE
                activity.locationAds = CategoryJsonParser.parseLocationAds(response)
                val adItems = activity.locationAds.getLocationItems()
                if (activity.cameraMoved) {
                    activity.cameraMoved = false
                } else if (activity.googleMap != null) {
                    activity.googleMap.setOnInfoWindowClickListener(activity.mapCallback)
                    activity.googleMap.clear()
                    activity.clusterManager = GoogleClusterManager(
                        activity,
                        activity.googleMap,
                        LocaleHelper.isNightMode(activity)
                    )
                    activity.clusterManager.markerHandler.mapPresenter = CategoryPrefLoadCallback(activity)
                    activity.googleMap.setOnCameraIdleListener(MapViewCallbacks(activity, 3))

                    val items = ArrayList<MapClusterItem>()
                    for (i in adItems.indices) {
                        val lat = (adItems.get(i) as LocationAdItem).latitude.toDouble()
                        val lng = (adItems.get(i) as LocationAdItem).longitude.toDouble()
                        val latLng = com.google.android.gms.maps.model.LatLng(lat, lng)
                        val markerTitle = "${(adItems.get(i) as LocationAdItem).title} ${activity.getString(R.string.product_id)}"
                        val adItem = adItems.get(i) as LocationAdItem
                        items.add(MapClusterItem(latLng, markerTitle, adItem))
                    }

                    val clusterManager = activity.clusterManager
                    clusterManager.mapRef = activity.googleMap
                    if (clusterManager.lastTask != null) {
                        clusterManager.lastTask.cancel(true)
                    }
                    clusterManager.lastTask = ClusterLoadTask(clusterManager, items, 1).executeOnExecutor(clusterManager.executor, *arrayOfNulls<Void>(0))
                } else {
                    Toast.makeText(activity, "error!", Toast.LENGTH_SHORT).show()
                }
                activity.resultsCountText.text = activity.getString(R.string.results_count, "" + activity.locationAds.getLocationItems().size)
            }
            20 -> { // 20: MapsActivity
                resolveAddress(statusCode, headers, response)
            }
            21 -> { // 21: MyProductsActivity
                showModifyAdResult(statusCode, headers, response)
            }
            22 -> { // 22: PaidPackageAdListActivity
                showPaidPackages(statusCode, headers, response)
            }
            23 -> { // 23: ProjectAdsActivity
                showProjectAds(statusCode, headers, response)
            }
            24 -> { // 24: PromotedAdsCategoryListActivity
                val responseStr = response.toString()
                // Caches the raw body under its key, then hands the same text to loadCategories
                // with 0.
                SharedPreferencesHelper.getInstance().setString("YemenPlanCategories", responseStr)
                val uiOptions = PromotedAdsCategoryListActivity.categories
                val activity = target as PromotedAdsCategoryListActivity
                activity.loadCategories(0, responseStr)
            }
            25 -> { // 25: PromotedAdsPackageActivity
                showPromotedAds(statusCode, headers, response)
            }
            26 -> { // 26: QatarAuctionHomeTabActivityNew
                showAuctionHomeResult(statusCode, headers, response)
            }
            27 -> { // 27: target is a User
                // Here the target is the User to be saved, not a screen.
                saveUserIfValid(statusCode, headers, response)
            }
            28 -> { // 28: ReportActivityNew
                handleReportResponse(statusCode, headers, response)
            }
            else -> { // RepostPackageListActivity
                val parsed = CategoryJsonParser.parseRepostPackageResponse(response)!!
                val activity = target as RepostPackageListActivity
                activity.binding.progressBar.visibility = View.GONE
                // Same outcome table as id 10: data replaces the adapter's packages and calls
                // showLoading with false, empty data calls it with true, and a non-zero status
                // calls it with false.
                if (parsed.status != null && parsed.status == 0) {
                    if (!parsed.data.isEmpty()) {
                        val data = parsed.data
                        if (!data.isEmpty()) {
                            activity.adapter!!.packages = data
                            activity.adapter!!.notifyDataSetChanged()
                        }
                        RepostPackageListActivity.showLoading(activity, false)
                    } else {
                        RepostPackageListActivity.showLoading(activity, true)
                    }
                } else {
                    RepostPackageListActivity.showLoading(activity, false)
                }
            }
        }
    }

    /**
     * Same address rule as id 6, except that the results length is not checked. An empty array
     * throws at index 0, the exception is printed and the address stays unchanged. The inner try
     * covers only writing the text view.
     */
    private fun resolveAddress(statusCode: Int, headers: Array<Header>, response: JSONObject?) {
        val activity = target as MapsActivity
        if (response != null) {
            try {
                val results = response.getJSONObject("data").getJSONArray("results")
                activity.address = results.getJSONObject(0).getString("formatted_address")
                if (activity.address.contains("Unnamed")) {
                    activity.address = results.getJSONObject(1).getString("formatted_address")
                }
                try {
                    activity.addressText.text = activity.address
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Logs only in non-release builds. The loader is dismissed before the body is read, so it is
     * gone even if parsing fails.
     */
    private fun showModifyAdResult(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        val logMessage = ViewInflater.logResponse("JSON_RESPONSE --> ", response, "Modify_Ad_Action", "key", "value")
        if (!DebugConfig.isRelease) {
            Log.d("Modify_Ad_Action", logMessage)
        }
        val activity = target as MyProductsActivity
        val loader = activity.loadingDialog
        if (loader != null && loader.isShowing) {
            loader.findViewById<View>(R.id.rl_loader).visibility = View.GONE
            loader.dismiss()
        }
        try {
            // The message is toasted for every status, and only status 0 resets to the user's ads.
            // A missing status or message is rethrown as a RuntimeException, which escapes
            // onSuccess.
            val status = response.getInt("status")
            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show()
            if (status == 0) {
                activity.resetToMyAds()
            }
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    private fun showPaidPackages(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        val activity = target as PaidPackageAdListActivity
        activity.binding.progressBar.visibility = View.GONE
        val parsed = CategoryJsonParser.parsePaidPackages(response)
        val responseData = parsed.data
        // A null or empty data list shows searchBar. Otherwise the pager is filled with one
        // fragment per category of the first entry.
        if (responseData != null && responseData.size > 0) {
            activity.binding.searchBar.visibility = View.GONE
            if (responseData.size > 0) {
                activity.adItems = responseData.get(0).getCategoriesData()
                responseData.get(0).getCategoriesData()
                activity.binding.pager.adapter = CategoryPagerAdapter(activity.supportFragmentManager, activity.adItems)
                // The offscreen limit equals the number of categories, so all pages stay alive,
                // e.g. 6 categories gives a limit of 6. The !! throws if that entry has no
                // categories.
                activity.binding.pager.offscreenPageLimit = responseData.get(0).getCategoriesData()!!.size
            }
            // The tab strip is attached only after the pager has its adapter.
            activity.binding.tabLayout.setViewPager(activity.binding.pager)
        } else {
            activity.binding.searchBar.visibility = View.VISIBLE
        }
    }

    private fun showProjectAds(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        Log.e("jsonResponseJSON", "" + response)
        val product = CategoryJsonParser.parseServerResultProduct(response, false)
        val lastUpdateTime = product.lastUpdateTime
        val activity = target as ProjectAdsActivity
        // lastUpdateTime is copied only when the parsed value is non-null.
        if (lastUpdateTime != null) {
            activity.lastUpdateTime = lastUpdateTime.toLong()
        }
        val products = product.products ?: ArrayList()
        // A non-empty page is appended and shows the banner. An empty first load shows countView
        // and sets isLoading to true. An empty later page changes neither view.
        if (products.size != 0) {
            activity.countView.visibility = View.GONE
            activity.bannerContainer.visibility = View.VISIBLE
            activity.products.addAll(products)
            activity.adapter.notifyDataSetChanged()
        } else if (activity.products.size == 0) {
            activity.countView.visibility = View.VISIBLE
            activity.bannerContainer.visibility = View.GONE
            activity.isLoading = true
        }
        activity.loadingBar.visibility = View.GONE
        activity.recyclerView.visibility = View.VISIBLE
        // Page 1 also sets up the recycler and asks the notification counter to refresh with the
        // REQUEST_REFRESH_NOTIFICIATION_COUNT key.
        if (activity.pageNumber == 1) {
            activity.setupRecyclerView()
            activity.notificationCounter.update(1, 1, "REQUEST_REFRESH_NOTIFICIATION_COUNT")
        }
        // Prefetch every product image
        for (item in activity.products as ArrayList<Product>) {
            // The loop covers the whole accumulated list, so page 3 with 20 items per page issues
            // 60 fetch calls.
            Picasso.get().load(item.imgUrl).fetch()
        }
    }

    private fun showPromotedAds(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        val activity = target as PromotedAdsPackageActivity
        (activity.binding.secondaryView as View).visibility = View.GONE
        Log.e("jsonresponse::", ":$response")
        // The !! throws on a null parse result. An empty page sets isLoading to true on every
        // page, but only page 1 shows the server message in place of the list.
        val parsed = CategoryJsonParser.parsePromoteAds(response)!!
        if (parsed.data.isEmpty()) {
            if (activity.pageNumber == 1) {
                (activity.binding.extra as android.widget.TextView).text = parsed.message
                (activity.binding.payload as View).visibility = View.VISIBLE
                (activity.binding.url as View).visibility = View.GONE
            }
            activity.isLoading = true
        } else {
            // New items are appended and announced as one range starting at the old item count,
            // then the list view replaces the empty view.
            val productsAdapter = activity.adapter!!
            val startPosition = productsAdapter.items.size
            productsAdapter.items.addAll(parsed.data)
            productsAdapter.notifyItemRangeInserted(startPosition, productsAdapter.items.size - startPosition)
            (activity.binding.payload as View).visibility = View.GONE
            (activity.binding.url as View).visibility = View.VISIBLE
        }
    }

    private fun showAuctionHomeResult(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        // Same flow as showModifyAdResult, including the log tag, but status 0 calls
        // resetHomeView.
        val logMessage = ViewInflater.logResponse("JSON_RESPONSE --> ", response, "Modify_Ad_Action", "key", "value")
        if (!DebugConfig.isRelease) {
            Log.d("Modify_Ad_Action", logMessage)
        }
        val activity = target as QatarAuctionHomeTabActivityNew
        val loader = activity.loadingDialog
        if (loader != null && loader.isShowing) {
            loader.findViewById<View>(R.id.rl_loader).visibility = View.GONE
            loader.dismiss()
        }
        try {
            val status = response.getInt("status")
            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show()
            if (status == 0) {
                activity.resetHomeView()
            }
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    private fun saveUserIfValid(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        try {
            // The target User is saved only when status is 0. A missing status is printed and
            // nothing is saved.
            if (response.getInt("status") == 0) {
                UserHelper.saveUser(target as User)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun handleReportResponse(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        val parsed = CategoryJsonParser.parseReportResponse(response.toString())!!
        val activity = target as ReportActivityNew
        // TextUtils.equals treats two nulls as equal, so a null status matches a null tag.
        // Statuses matching none of the three tags only hide the form, and the activity stays
        // open.
        if (TextUtils.equals(parsed.getStatus(), activity.zeroTag)) {
            if (activity.isCommentReport) {
                Toast.makeText(activity.application, "" + parsed.getMessage(), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(activity.application, "" + activity.application.getString(R.string.product_delete_success), Toast.LENGTH_LONG).show()
            }
            var sendProduct = activity.product
            var sendComment = activity.comment
            // The event id passed to EventTracker is 57 for comment reports and 55 otherwise. Only
            // the first selected reason is reported.
            var eventName = if (activity.isCommentReport) 57 else 55
            var reason = ""
            if (!activity.reasons.isEmpty()) {
                reason = (activity.reasons.get(0) as ReasonModel).reason!!
            }
            val bundle = Bundle()
            // A null product is replaced by a blank Product, so the field reads below have an
            // object to read from. The product id is added only when it is positive.
            if (sendProduct == null) {
                sendProduct = Product()
            }
            if (sendProduct.id > 0) {
                bundle.putString("product_id", "" + sendProduct.id)
            }
            if (!TextUtils.isEmpty(reason)) {
                bundle.putString("report_text", reason)
            }
            if (!TextUtils.isEmpty(sendProduct.productName)) {
                bundle.putString("product_name", sendProduct.productName)
            }
            // Prefixing with an empty string makes the text non-empty for any value, so both
            // category id keys are always added, e.g. 0 becomes "0".
            if (!TextUtils.isEmpty("" + sendProduct.categoryId)) {
                bundle.putString("mzad_category_id", "" + sendProduct.categoryId)
            }
            if (!TextUtils.isEmpty(sendProduct.categoryName)) {
                bundle.putString("mzad_category_name", sendProduct.categoryName)
            }
            if (!TextUtils.isEmpty("" + sendProduct.subcategoryId)) {
                bundle.putString("mzad_subcategory_id", "" + sendProduct.subcategoryId)
            }
            if (!TextUtils.isEmpty(sendProduct.productSubCategoryName)) {
                bundle.putString("mzad_subcategory_name", sendProduct.productSubCategoryName)
            }
            // The comment user number is sent with the country code in front, e.g. code 44 and
            // number 700 give 44700.
            if (sendComment != null) {
                if (!TextUtils.isEmpty("" + sendComment.commentId)) {
                    bundle.putString("comment_id", sendComment.commentId)
                }
                if (!TextUtils.isEmpty(sendComment.userNum)) {
                    bundle.putString("comment_user_number", sendComment.userCountryCode + sendComment.userNum)
                }
            }
            EventTracker.sendEvent(activity, bundle, eventName)
            // After the event is sent, SuccessActivity starts with no extras and the report screen
            // finishes.
            activity.startActivity(Intent(activity, SuccessActivity::class.java))
            activity.finish()
        } else if (TextUtils.equals(parsed.getStatus(), activity.oneTag)) {
            Toast.makeText(activity.application, "" + parsed.getMessage(), Toast.LENGTH_LONG).show()
            activity.finish()
        } else if (TextUtils.equals(parsed.getStatus(), activity.twoTag)) {
            Toast.makeText(activity.application, "" + parsed.getMessage(), Toast.LENGTH_LONG).show()
            activity.finish()
        }
        (activity.binding.formLayout as View).visibility = View.GONE
    }
}
