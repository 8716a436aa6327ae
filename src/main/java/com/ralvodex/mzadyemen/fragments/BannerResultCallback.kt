package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ralvodex.utils.CameraGalleryPicker

/**
 * Activity result callback shared by [BannerPlanUploadFragment].
 *
 * [mode] selects the handling:
 *  0 = on success, clears the slot of the current banner type and drops it from the selection
 *  1 = on success, resolves the picked image uris to paths and hands them to the fragment
 *  other = on success, continues the banner upload; otherwise returns the plan result
 */
class BannerResultCallback(
    val fragment: BannerPlanUploadFragment,
    val mode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Runs only on RESULT_OK, so a cancelled result leaves the count, the slot and
                    // the selection unchanged.
                    fragment.bannerCount--
                    // Show the empty state of the slot again
                    when (fragment.currentBannerType) {
                        "appSizeAr" -> BannerPlanUploadFragment.showBannerUploadState(fragment.binding.noAppArBannerLL, fragment.binding.appArBannerLL, true, fragment.binding.appArDelIV, fragment.binding.appBanerArErrTV)
                        "appSizeEn"-> BannerPlanUploadFragment.showBannerUploadState(fragment.binding.noAppEnBannerLL, fragment.binding.appEnBannerLL, true, fragment.binding.appEnDelIV, fragment.binding.appBanerEnErrTV)
                        "tabletSizeEn" -> BannerPlanUploadFragment.showBannerUploadState(fragment.binding.noTabEnBannerLL, fragment.binding.tabEnBannerLL, true, fragment.binding.tabEnDelIV, fragment.binding.tabBanerEnErrTV)
                        "tabletSizeAr" -> BannerPlanUploadFragment.showBannerUploadState(fragment.binding.noTabArBannerLL, fragment.binding.tabArBannerLL, true, fragment.binding.tabArDelIV, fragment.binding.tabBanerArErrTV)
                        "desktopSizeEn" -> BannerPlanUploadFragment.showBannerUploadState(fragment.binding.noDeskEnBannerLL, fragment.binding.deskEnBannerLL, true, fragment.binding.deskEnDelIV, fragment.binding.deskBanerEnErrTV)
                        "desktopSizeAr" -> BannerPlanUploadFragment.showBannerUploadState(fragment.binding.noDeskArBannerLL, fragment.binding.deskArBannerLL, true, fragment.binding.deskArDelIV, fragment.binding.deskBanerArErrTV)
                        "webSquareEn" -> BannerPlanUploadFragment.showBannerUploadState(fragment.binding.noWebEnBannerLL, fragment.binding.webEnBannerLL, true, fragment.binding.webEnDelIV, fragment.binding.webBanerEnErrTV)
                        "webSquareAr" -> BannerPlanUploadFragment.showBannerUploadState(fragment.binding.noWebArBannerLL, fragment.binding.webArBannerLL, true, fragment.binding.webArDelIV, fragment.binding.webBanerArErrTV)
                    }
                    // Remove only the first entry of the current banner type
                    val selectedBanners = fragment.selectedBanners
                    // The range end is computed once, so removing and then continuing would run
                    // past the shrunk list. Stopping right after the first match keeps one removal
                    // per result.
                    for (i in 0 until selectedBanners.size) {
                        if (selectedBanners[i].bannerType == fragment.currentBannerType) {
                            selectedBanners.removeAt(i)
                            break
                        }
                    }
                    // Check if banner has all needed files
                    if(fragment.isBannerComplete()){
                        // A complete banner shows submit directly. Otherwise the save button state
                        // is worked out again after the removal.
                        fragment.showSubmitButton.value = true
                    }else{
                        fragment.updateSaveButtonState()
                    }

                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    var mSelectedPaths: ArrayList<Uri>? = null
                    if (data != null) {
                        // Android 13 (API 33) and up take a separate path for reading the uri
                        // list.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            mSelectedPaths = androidx.core.text.util.b.y(data)
                        } else {
                            // Older versions read the uri list from the "intent_path" extra. A
                            // missing extra leaves the list null.
                            @Suppress("DEPRECATION")
                            mSelectedPaths = data.getParcelableArrayListExtra<Uri>("intent_path")
                        }
                    }
                    // Paths are added in the same order as the picked uris.
                    val mPaths: ArrayList<String> = ArrayList()

                    // With no uri list, onImagesSelected is never called. An empty list still
                    // calls it with no paths.
                    if (mSelectedPaths != null) {
                        for (r in mSelectedPaths) {
                            val path: String = CameraGalleryPicker.getRealPathFromURI(r, fragment.mActivity)
                            mPaths.add(path)
                        }
                        fragment.onImagesSelected(mPaths)
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    if (fragment.selectedBanners.size > 0) {
                        val percentOfOneBanner: Int = 75 / fragment.selectedBanners.size
                    }

                    // Any result other than RESULT_OK skips this upload step and returns planData
                    // instead.
                    fragment.uploadBanner(2)
                }else{
                    fragment.returnPlanResult(fragment.planData)
                }
            }
        }
    }
}
