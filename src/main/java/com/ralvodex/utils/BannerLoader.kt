/*
 * Fetches full-screen category banners from the server, and later opens the matching ones from
 * locally stored JSON. loadFullScreenBanners posts an empty JSON body to the banner endpoint with
 * a ResponseCallback that receives the shared preferences and the splash callback, or shows a
 * connection toast when offline. showFullScreenBanner reads the stored banner JSON and the
 * LOADED_BANNER_LIST ids from the same preferences helper. It picks the banners for a position
 * type and category, drops those already listed and launches FullBannerPagerActivity with the
 * rest.
 */
package com.ralvodex.utils

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import app.bidding.ResponseCallback
import app.config.DebugConfig
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.eltavik.ecomm.model.FullCategoryBanner
import com.google.gson.Gson
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.SplashPermissionCallback
import com.ralvodex.mzadyemen.fsbanner.FullBannerPagerActivity
import org.json.JSONObject

abstract class BannerLoader{
    companion object{
        // fetch the full screen banners from the server
        @JvmStatic fun loadFullScreenBanners(
            activity: FragmentActivity?,
            callback: SplashPermissionCallback?
        ) {
            val prefs = SharedPreferencesHelper.getInstance()
            if (!DebugConfig.isRelease) Log.d("FullBannerVersion", "   call API")
            // With a null activity nothing is requested, and the callback is not passed on.
            if (activity != null) {
                val bannerCallback = ResponseCallback(14, prefs, callback)

                if (AppUtility.isNetworkConnected()) {
                    ApiClient.postJsonWithRefresh(
                        activity,
                        "/get-category-full-screen-banner",
                        JSONObject(),
                        bannerCallback
                    )
                } else {
                    // When offline only a toast is shown; the callback is not handed anywhere, so
                    // this call gives it nothing.
                    Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show()
                }
            }
        }

        // Method to open the full-screen banner
        fun showFullScreenBanner(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>?,
            positionType: String,
            categoryId: String?
        ): Boolean {
            // A null category becomes an empty string, so banners that depend on a category match
            // only when their own id field is also empty.
            val catId = categoryId ?: ""
            val sharedPref = SharedPreferencesHelper.getInstance()
            // An empty value skips parsing entirely and leads to the false return below.
            val bannerJson = sharedPref.getString("FULL_BANNER_DATA", "") ?: ""
            val loadedBannerList = sharedPref.getStringArrayList("LOADED_BANNER_LIST")
                ?: ArrayList()

            val foundBanners = ArrayList<FullCategoryBanner.Banner>()

            if (bannerJson.isNotEmpty()) {
                val bannerResponse = Gson().fromJson(bannerJson, FullCategoryBanner::class.java)
                val foundByPosType = ArrayList<FullCategoryBanner.Banner>()

                for (bannerItem in bannerResponse.banner as List<FullCategoryBanner.Banner>) {
                    // Matching follows the banner's own position. "1" needs only the position to
                    // equal positionType. "3" also needs subCategoryId to equal the category. Any
                    // other value needs targetCatId to equal it. For example, positionType "3"
                    // with category "12" keeps a position-3 banner whose subCategoryId is "12",
                    // and skips a position-3 banner where only targetCatId is "12".
                    when (bannerItem.position) {
                        "1" -> if (bannerItem.position.equals(positionType)) foundByPosType.add(
                            bannerItem
                        )

                        "3" -> if (bannerItem.position.equals(positionType) && bannerItem.subCategoryId == catId) foundByPosType.add(
                            bannerItem
                        )

                        else -> if (bannerItem.position == positionType && (bannerItem.targetCatId == catId)) foundByPosType.add(
                            bannerItem
                        )
                    }
                }

                // Filter out banners that have already been loaded
                val filteredBanners = ArrayList<FullCategoryBanner.Banner>()
                for (b in foundByPosType) {
                    // Ids listed in LOADED_BANNER_LIST are excluded; this method only reads that
                    // list and never adds to it.
                    if (!loadedBannerList.contains(b.id)) {
                        filteredBanners.add(b)
                    }
                }
                foundBanners.addAll(filteredBanners)
            }

            // Check if any banners were found and start the activity
            if (foundBanners.isEmpty()) {
                if (!DebugConfig.isRelease) Log.d(
                    "FullBannerVersion",
                    "openFullScreenBanner=$foundBanners"
                )
                // False tells the caller that no banner screen was opened.
                return false
            }

            // Launch Activity
            try {
                // Only building the intent and launching it sit inside the try, so an exception
                // there is printed and reported as false.
                val intent =
                    Intent(activity, FullBannerPagerActivity::class.java)
                intent.putExtra("mzad_fullscreen_banner_list", foundBanners)

                // Reuse a running instance on top and clear the activities above it
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                // Use the launcher if provided, otherwise start activity directly
                if (launcher != null) {
                    // Both launch paths pass zero animation resources, so the banner screen opens
                    // with no transition.
                    launcher.launch(
                        intent,
                        ActivityOptionsCompat.makeCustomAnimation(activity, 0, 0)
                    )
                } else {
                    activity.startActivity(
                        intent,
                        ActivityOptionsCompat.makeCustomAnimation(activity, 0, 0).toBundle()
                    )
                }
                // True as soon as the launch call returns without throwing.
                return true

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }


}
