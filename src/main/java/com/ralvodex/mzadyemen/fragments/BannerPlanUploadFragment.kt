package com.ralvodex.mzadyemen.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.MutableLiveData
import app.binding2.ShopCardBinding
import app.config.DebugConfig
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.BannerSelectedList
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.models.purchaseBanner.BannerPlanInfo
import com.ralvodex.utils.BannerLoadListener
import com.ralvodex.utils.CameraGalleryPicker

import java.io.File

class BannerPlanUploadFragment : BaseFragment(), View.OnClickListener, BannerLoadListener {

    // ── Static Helpers ─────────────────────────────────────────────────────
    companion object {

        fun showBannerState(
            dataTop: LinearLayout,
            layoutModedataBottom: LinearLayout,
            isTab: Boolean,
            imageDelete: ImageView,
            textUploadingDesktop: CustomTextView
        ) {
            dataTop.visibility = View.VISIBLE
            layoutModedataBottom.visibility = View.GONE
            textUploadingDesktop.visibility = View.GONE
            // In every call shown here isTab is false, so the delete icon is shown. Passing true
            // hides it.
            if (isTab) imageDelete.visibility = View.GONE else imageDelete.visibility = View.VISIBLE
        }

        fun getExtension(selectedPath: String): String {
            // With no dot, lastIndexOf gives -1, so substring(0) returns the whole path. A dot
            // that sits only in a directory name yields the text after it, slashes included.
            val extensionIndex = selectedPath.lastIndexOf(".")
            val ext = selectedPath.substring(extensionIndex + 1)
            DebugConfig.d("BannerData", "selected_image_pathS -->$ext")
            return ext
        }

        /**
         * The match ignores case ("JPG" passes), and only png, jpeg and jpg count as images.
         * Anything else makes the caller clear the slot's path.
         */
        fun isImageFile(ext: String): Boolean =
            ext.equals("png", true) || ext.equals("jpeg", true) || ext.equals("jpg", true)
    }

    // ── View Binding & Launchers ───────────────────────────────────────────
    private lateinit var binding: ShopCardBinding

    /**
     * registerForActivityResult has to run while the fragment is being created. That is why all
     * three launchers are property initializers and not set up later.
     */
    private val deleteDialogLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // bannerType is still the slot chosen before the dialog opened, and that decides
                // which slot is cleared. An unrecognised type clears nothing.
                when (bannerType) {
                    "appSizeAr"     -> removeFile(binding.layoutModedataBottom1, binding.appArBannerLL, binding.textUploadingDesktop1, binding.imageDelete1, binding.imageLine1, binding.textButtonError1)
                    "appSizeEn"     -> removeFile(binding.layoutModedataBottom2, binding.appEnBannerLL, binding.textUploadingDesktop2, binding.imageDelete2, binding.imageLine2, binding.textButtonError2)
                    "desktopSizeAr" -> removeFile(binding.layoutModedataBottom3, binding.deskArBannerLL, binding.textUploadingDesktop3, binding.imageDelete3, binding.imageLine3, binding.textButtonError3)
                    "desktopSizeEn" -> removeFile(binding.layoutModedataBottom4, binding.deskEnBannerLL, binding.textUploadingDesktop4, binding.imageDelete4, binding.imageLine4, binding.textButtonError4)
                    "tabletSizeAr"  -> removeFile(binding.layoutModedataBottom5, binding.tabArBannerLL, binding.textUploadingDesktop5, binding.imageDelete5, binding.imageLine5, binding.textButtonError5)
                    "tabletSizeEn"  -> removeFile(binding.layoutModedataBottom6, binding.tabEnBannerLL, binding.textUploadingDesktop6, binding.imageDelete6, binding.imageLine6, binding.textButtonError6)
                    "webSquareAr"   -> removeFile(binding.layoutModedataBottom7, binding.webArBannerLL, binding.textUploadingDesktop7, binding.imageDelete7, binding.imageLine7, binding.textButtonError7)
                    "webSquareEn"   -> removeFile(binding.layoutModedataBottom8, binding.webEnBannerLL, binding.textUploadingDesktop8, binding.imageDelete8, binding.imageLine8, binding.textButtonError8)
                }
            } else {
                reactivateAfterDialog()
            }
        }

    private val fileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // With a successful result but no Intent data, the !! throws. Picks are passed on
                // only when layoutMode is 1; in any other mode they are dropped.
                if (layoutMode == 1) CameraGalleryPicker.onActivityResult(requireActivity(), this, result.data!!, result.resultCode)
            } else {
                reactivateAfterDialog()
            }
        }

    /**
     * Only a cancelled or failed capture is handled here. A successful one does nothing in this
     * callback.
     */
    private val imageCaptureLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) reactivateAfterDialog()
    }

    // ── State ──────────────────────────────────────────────────────────────
    private var formatHelper: CameraGalleryPicker? = null
    private var planData: BannerPlanData? = null
    private var bannerIndex: Int = 0
    private var pageIndex: Int = 0
    private var layoutMode: Int = 0
    private var loadedBanners: Int = 0
    private var bannerType: String = ""
    private val selectedBanners = ArrayList<BannerSelectedList>()

    private var appArPath: String = ""
    private var appEnPath: String = ""
    private var tabletArPath: String = ""
    private var imagePath: String = ""

    private var deskArPath: String = ""
    private var deskEnPath: String = ""
    private var draftDescription = ""
    private var sourceType: String = ""
    private var bannerId: String = ""

    /**
     * Starts false, so saving stays off until updateSaveState runs after an accepted image.
     */
    val canSubmit = MutableLiveData(false)

    private var isEnabled = true
    private var isVisible = true

    private var lastPath: String = ""
    private var selectedFilePath: String = ""
    private var bannerInfo: BannerPlanInfo? = null

    // Handles a picked banner image: checks the file, previews it in the slot for the selected
    // banner type, records its path and updates the save state.
    override fun onImagesSelected(paths: ArrayList<String>) {
        // Only the first path is used. An empty list throws here, before any state changes.
        DebugConfig.d("BannerData", "selected_image_pathS -->${paths[0]}")

        // The counter goes up before any check, so rejected or non-image picks are counted too.
        loadedBanners++
        val imageFile = File(paths[0])
        val ext = getExtension(paths[0])
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
        // Whole kilobytes by integer division, e.g. 1536 bytes gives 1 and 1023 bytes gives 0.
        val fileBytes = imageFile.length() / 1024
        DebugConfig.d("BannerData", "file_size kb -->$fileBytes")
        DebugConfig.d("BannerData", "Bitmap_Height -->${bitmap.height}")
        DebugConfig.d("BannerData", "Bitmap_Width -->${bitmap.width}")
        var isFound = false
        var foundIndex = 0
        // On an empty list 0..-1 is an empty range and the loop body never runs. The first entry
        // with a matching bannerType wins.
        for (i in 0..selectedBanners.count()-1) {
            if(selectedBanners[i].bannerType==bannerType) {
                isFound = true
                foundIndex = i
                break
            }
        }


        // Each slot follows the same order: store the path, show the preview, then clear the path
        // if the file is not an image or fails the dimension check. So the path field stays
        // non-empty only for an accepted image. A bannerType not listed here changes nothing
        // beyond the counter and the logs.
        when (bannerType) {
            "appSizeAr" -> {
                appArPath = paths[0]
                showBannerState(binding.appArBannerLL, binding.noAppArBannerLL, false, binding.appArDelIV, binding.appBanerArErrTV)
                applyFilePreview(ext, binding.appArBannerTypeIV, binding.appArErrorMsgTV, binding.appArErrorIV)
                binding.appArFileNmIV.text = imageFile.name
                if (isImageFile(ext)) {
                    // The family key ("app", "desk", "tab", "web") is shared by the Ar and En
                    // slots of a family, so both sides get the same check.
                    val rejected = checkImageDimensions(fileBytes, binding.appArBannerTypeIV, binding.appArSizeTV, binding.appArUploadTV,
                        binding.appArErrorMsgTV, binding.appBanerArErrTV, binding.appArErrorIV, binding.appARBannerProgress, bitmap, "app")
                    // The early return skips the list update and updateSaveState. The preview set
                    // up above stays on screen, and the save state is not recomputed for this
                    // pick.
                    if (rejected) { appArPath = ""; return }
                    // Replacing the matched entry instead of appending keeps at most one entry per
                    // bannerType in selectedBanners.
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])
                    updateSaveState()
                } else appArPath = ""
            }
            "appSizeEn" -> {
                appEnPath = paths[0]
                showBannerState(binding.appEnBannerLL, binding.noAppEnBannerLL, false, binding.appEnDelIV, binding.appBanerEnErrTV)
                applyFilePreview(ext, binding.appEnBannerTypeIV, binding.appEnErrorMsgTV, binding.appEnErrorIV)
                binding.appEnFileNmIV.text = imageFile.name
                if (isImageFile(ext)) {
                    val rejected = checkImageDimensions(fileBytes, binding.appEnBannerTypeIV, binding.appEnSizeTV, binding.appEnUploadTV,
                        binding.appEnErrorMsgTV, binding.appBanerEnErrTV, binding.appEnErrorIV, binding.appEnBannerProgress, bitmap, "app")
                    if (rejected) { appEnPath = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])
                    updateSaveState()
                } else appEnPath = ""
            }
            "desktopSizeAr" -> {
                deskArPath = paths[0]
                showBannerState(binding.deskArBannerLL, binding.noDeskArBannerLL, false, binding.deskArDelIV, binding.deskBanerArErrTV)
                applyFilePreview(ext, binding.deskArBannerTypeIV, binding.deskArErrorMsgTV, binding.deskArErrorIV)
                binding.deskArFileNmIV.text = imageFile.name
                if (isImageFile(ext)) {
                    val rejected = checkImageDimensions(fileBytes, binding.deskArBannerTypeIV, binding.deskArSizeTV, binding.deskArUploadTV,
                        binding.deskArErrorMsgTV, binding.deskBanerArErrTV, binding.deskArErrorIV, binding.deskARBannerProgress, bitmap, "desk")
                    if (rejected) { deskArPath = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])
                    updateSaveState()
                } else deskArPath = ""
            }
            "desktopSizeEn" -> {
                deskEnPath = paths[0]
                showBannerState(binding.deskEnBannerLL, binding.noDeskEnBannerLL, false, binding.deskEnDelIV, binding.deskBanerEnErrTV)
                applyFilePreview(ext, binding.deskEnBannerTypeIV, binding.deskEnErrorMsgTV, binding.deskEnErrorIV)
                binding.deskEnFileNmIV.text = imageFile.name
                if (isImageFile(ext)) {
                    val rejected = checkImageDimensions(fileBytes, binding.deskEnBannerTypeIV, binding.deskEnSizeTV, binding.deskEnUploadTV,
                        binding.deskEnErrorMsgTV, binding.deskBanerEnErrTV, binding.deskEnErrorIV, binding.deskEnBannerProgress, bitmap, "desk")
                    if (rejected) { deskEnPath = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])

                    updateSaveState()
                } else deskEnPath = ""
            }
            "tabletSizeAr" -> {
                tabletArPath = paths[0]
                showBannerState(binding.tabArBannerLL, binding.noTabArBannerLL, false, binding.tabArDelIV, binding.tabBanerArErrTV)
                applyFilePreview(ext, binding.tabArBannerTypeIV, binding.tabArErrorMsgTV, binding.tabArErrorIV)
                binding.tabArFileNmIV.text = imageFile.name
                if (isImageFile(ext)) {
                    val rejected = checkImageDimensions(fileBytes, binding.tabArBannerTypeIV, binding.tabArSizeTV, binding.tabArUploadTV,
                        binding.tabArErrorMsgTV, binding.tabBanerArErrTV, binding.tabArErrorIV, binding.tabARBannerProgress, bitmap, "tab")
                    if (rejected) { tabletArPath = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])
                    updateSaveState()
                } else tabletArPath = ""
            }
            "tabletSizeEn" -> {
                // The tabletSizeEn path is kept in imagePath.
                imagePath = paths[0]
                showBannerState(binding.tabEnBannerLL, binding.noTabEnBannerLL, false, binding.tabEnDelIV, binding.tabBanerEnErrTV)
                applyFilePreview(ext, binding.tabEnBannerTypeIV, binding.tabEnErrorMsgTV, binding.tabEnErrorIV)
                binding.tabEnFileNmIV.text = imageFile.name
                if (isImageFile(ext)) {
                    val rejected = checkImageDimensions(fileBytes, binding.tabEnBannerTypeIV, binding.tabEnSizeTV, binding.tabEnUploadTV,
                        binding.tabEnErrorMsgTV, binding.tabBanerEnErrTV, binding.tabEnErrorIV, binding.tabEnBannerProgress, bitmap, "tab")
                    if (rejected) { imagePath = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])
                    updateSaveState()
                } else imagePath = ""
            }
            "webSquareAr" -> {
                // The webSquareAr path is kept in draftDescription, and it is cleared the same way
                // as the other slot paths.
                draftDescription = paths[0]
                showBannerState(binding.webArBannerLL, binding.noWebArBannerLL, false, binding.webArDelIV, binding.webBanerArErrTV)
                applyFilePreview(ext, binding.webArBannerTypeIV, binding.webArErrorMsgTV, binding.webArErrorIV)
                binding.webArFileNmIV.text = imageFile.name
                if (isImageFile(ext)) {
                    val rejected = checkImageDimensions(fileBytes, binding.webArBannerTypeIV, binding.webArSizeTV, binding.webArUploadTV,
                        binding.webArErrorMsgTV, binding.webBanerArErrTV, binding.webArErrorIV, binding.webARBannerProgress, bitmap, "web")
                    if (rejected) { draftDescription = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])

                    updateSaveState()
                } else draftDescription = ""
            }
            "webSquareEn" -> {
                // The webSquareEn path is kept in sourceType.
                sourceType = paths[0]
                showBannerState(binding.webEnBannerLL, binding.noWebEnBannerLL, false, binding.webEnDelIV, binding.webBanerEnErrTV)
                applyFilePreview(ext, binding.webEnBannerTypeIV, binding.webEnErrorMsgTV, binding.webEnErrorIV)
                binding.webEnFileNmIV.text = imageFile.name
                if (isImageFile(ext)) {
                    val rejected = checkImageDimensions(fileBytes, binding.webEnBannerTypeIV, binding.webEnSizeTV, binding.webEnUploadTV,
                        binding.webEnErrorMsgTV, binding.webBanerEnErrTV, binding.webEnErrorIV, binding.webEnBannerProgress, bitmap, "web")
                    if (rejected) { sourceType = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])
                    updateSaveState()
                } else sourceType = ""
            }
        }
    }
}
