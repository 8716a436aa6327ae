/*
 * Routes an activity result back into a banner upload fragment, choosing the handling by a mode
 * fixed at construction so that one class can serve several launchers. Each branch works directly
 * on the fragment's state: the loaded banner count, the selected banner list, the submit flag, and
 * its upload and plan result calls. Modes 0 and 1 do nothing unless the result is RESULT_OK, while
 * any other mode acts on both outcomes. The fragment's binding, bannerType, selectedBanners and
 * mActivity must be ready before a result arrives, because the branches read them without checks.
 */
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
                    // The count drops before the type lookup, so if bannerType matches none of the
                    // eight names, loadedBanners still decreases but no slot view is reset.
                    fragment.loadedBanners--
                    // Show the empty state of the slot again
                    when (fragment.bannerType) {
                        "appSizeAr" -> BannerPlanUploadFragment.showBannerState(fragment.binding.linearLayout6, fragment.binding.linearLayout1, true, fragment.binding.imageView2, fragment.binding.textView5)
                        "appSizeEn"-> BannerPlanUploadFragment.showBannerState(fragment.binding.linearLayout7, fragment.binding.linearLayout2, true, fragment.binding.imageView5, fragment.binding.textView6)
                        "tabletSizeEn" -> BannerPlanUploadFragment.showBannerState(fragment.binding.linearLayout11, fragment.binding.linearLayout15, true, fragment.binding.imageView17, fragment.binding.textView35)
                        "tabletSizeAr" -> BannerPlanUploadFragment.showBannerState(fragment.binding.linearLayout10, fragment.binding.linearLayout14, true, fragment.binding.imageView14, fragment.binding.textView34)
                        "desktopSizeEn" -> BannerPlanUploadFragment.showBannerState(fragment.binding.linearLayout9, fragment.binding.linearLayout5, true, fragment.binding.imageView11, fragment.binding.textView17)
                        "desktopSizeAr" -> BannerPlanUploadFragment.showBannerState(fragment.binding.linearLayout8, fragment.binding.linearLayout4, true, fragment.binding.imageView8, fragment.binding.textView16)
                        "webSquareEn" -> BannerPlanUploadFragment.showBannerState(fragment.binding.linearLayout13, fragment.binding.linearLayout17, true, fragment.binding.imageView23, fragment.binding.textView47)
                        "webSquareAr" -> BannerPlanUploadFragment.showBannerState(fragment.binding.linearLayout12, fragment.binding.linearLayout16, true, fragment.binding.imageView20, fragment.binding.textView46)
                    }
                    // Remove only the first entry of the current banner type
                    val selectedBanners = fragment.selectedBanners
                    // The loop stops right after removeAt. The range is fixed at the starting
                    // size, so going on past a removal would shift later entries and could index
                    // past the end. For example, with matches at index 0 and 3, only index 0 is
                    // removed.
                    for (i in 0 until selectedBanners.size) {
                        if (selectedBanners[i].bannerType == fragment.bannerType) {
                            selectedBanners.removeAt(i)
                            break
                        }
                    }
                    // Check if banner has all needed files
                    if(fragment.isBannerComplete()){
                        fragment.canSubmit.value = true
                    }else{
                        fragment.updateSaveState()
                    }

                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    var mSelectedPaths: ArrayList<Uri>? = null
                    if (data != null) {
                        // On Tiramisu and later, the typed IntentCompat lookup is used, and older
                        // versions use the deprecated untyped getter. Both read the same
                        // "intent_path" extra as a list of Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            mSelectedPaths = androidx.core.content.IntentCompat.getParcelableArrayListExtra(data, "intent_path", Uri::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            mSelectedPaths = data.getParcelableArrayListExtra<Uri>("intent_path")
                        }
                    }
                    val mPaths: ArrayList<String> = ArrayList()

                    // A missing intent or extra leaves the list null, so onImagesSelected is
                    // skipped entirely. An empty list still calls it, with an empty path list.
                    if (mSelectedPaths != null) {
                        for (r in mSelectedPaths) {
                            // A null path from getPathFromUri throws at the !!, so none of the
                            // batch's paths reach the fragment.
                            val path: String = CameraGalleryPicker.getPathFromUri(r, fragment.mActivity)!!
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

                    // On a successful result, the upload goes on by calling uploadBanner(2). A
                    // cancelled or failed result instead hands the fragment's planData back
                    // through returnPlanResult.
                    fragment.uploadBanner(2)
                }else{
                    fragment.returnPlanResult(fragment.planData)
                }
            }
        }
    }
}
