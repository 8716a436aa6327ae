package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventTracker
import app.binding2.ShopCardBinding
import app.config.DebugConfig
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.BannerSelectedList
import com.ralvodex.models.SharedData
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.models.purchaseBanner.BannerPlanInfo
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BannerAboutActivity
import com.ralvodex.mzadyemen.activities.BannerPlanUploadMainActivity
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogDeleteAccount
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.BannerLoadListener
import com.ralvodex.utils.CameraGalleryPicker
import com.ralvodex.utils.FileUtility

import java.io.File
import java.net.URI
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

// Loads the banner plan into the form, checks image previews and dimensions,
// and uploads the banner with its fields.
/**
 * Screen for one banner plan. Holds an image path per banner size and routes each preview, clear
 * and action tap by view id.
 */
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
    lateinit var binding: ShopCardBinding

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
    lateinit var imageSystemUtility: CameraGalleryPicker
    var planData: BannerPlanData? = null
    private var bannerIndex: Int = 0
    private var pageIndex: Int = 0
    // Chosen from the plan's position and placement in loadPlanData()
    /**
     * Compared with loadedBanners after updateBannerViews to decide whether canSubmit is set to
     * false.
     */
    private var layoutMode: Int = 0
    /**
     * Counts the non-empty saved banners filled in by the latest updateBannerViews call, at most
     * two per visible group.
     */
    private var loadedBanners: Int = 0
    private var bannerType: String = ""
    val selectedBanners = ArrayList<BannerSelectedList>()

    private var appArPath: String = ""
    private var appEnPath: String = ""
    private var tabletArPath: String = ""
    private var imagePath: String = ""

    /**
     * Each path holds the raw saved banner string from the plan. It is an empty string until a
     * saved banner for that slot is filled in.
     */
    var tabletEnPath: String = ""
    var webSqrArPath: String = ""
    var webSqrEnPath: String = ""

    private var deskArPath: String = ""
    private var deskEnPath: String = ""
    private var draftDescription = ""
    private var sourceType: String = ""
    private var bannerId: String = ""

    var uploadType = 0

    /**
     * Starts false, so saving stays off until updateSaveState runs after an accepted image.
     */
    val canSubmit = MutableLiveData(false)

    var isEnabled = true
    var isEnglishTitleValid = true
    private var isVisible = true

    var lastPath: String = ""
    var selectedFilePath: String = ""
    var bannerInfo: BannerPlanInfo? = null

    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(baseActivity, "PurchaseBannerPlanEditPage")
    }

    // Handles a picked banner image: checks the file, previews it in the slot for the selected
    // banner type, records its path and updates the save state.
    override fun onImagesSelected(selection: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST") val paths = selection as ArrayList<String>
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

    fun getStatusText(): String {
        // A null planType or status falls through to verified; only status 0 or 3 on a purchased
        // plan is not verified.
        return if (planData?.planType.equals("purchased"))
            if (arrayListOf(0, 3).contains(
                    planData?.plansData?.bannersData?.status ?: -1
                )
            ) getString(R.string.not_verified) else getString(R.string.verified)
        else getString(R.string.verified)
    }


    // A banner is complete when its id and names are set and every image required
    // for its position and placement is present.
    fun isBannerComplete(): Boolean {

        if (TextUtils.isEmpty(planData?.plansData?.bannersData?.bannerId) || TextUtils.isEmpty(
                planData?.plansData?.bannersData?.bannerNameAr
            ) || TextUtils.isEmpty(planData?.plansData?.bannersData?.bannerNameEn)
        ) {
            return false
        }
        // Past the check above, planData, plansData and bannersData are non-null, because
        // TextUtils.isEmpty treats a null bannerId as empty.
        val positionId = planData!!.positionId
        val placementId = planData!!.placementId
        val data = planData!!.plansData!!.bannersData!!
        val selected: MutableList<String?> = java.util.ArrayList()
        // && binds tighter than ||, so this reads (position not 0 and not 3) or placement not
        // "both"; only position 0 or 3 with "both" reaches the else branch, which needs all eight
        // images.
        if (positionId != 0 && positionId != 3 || placementId != "both") {
            if (positionId == 1 && placementId == "both") {
                selected.addAll(
                    listOf(
                        data.appAr,
                        data.tabletAr,
                        data.webAr,
                        data.appEn,
                        data.tabletEn,
                        data.webEn
                    )
                )
            } else if (positionId == 1 && placementId == "web") {
                selected.addAll(listOf(data.webAr, data.webEn))
            } else if (positionId == 3 && placementId == "web") {
                selected.addAll(listOf(data.webSquareAr, data.webSquareEn))
            } else {
                // Every other combination, e.g. position 2 with any placement, needs only the app
                // and tablet images.
                selected.addAll(listOf(data.appAr, data.tabletAr, data.appEn, data.tabletEn))
            }
        } else {
            selected.addAll(
                listOf(
                    data.appAr,
                    data.tabletAr,
                    data.webAr,
                    data.webSquareAr,
                    data.appEn,
                    data.tabletEn,
                    data.webEn,
                    data.webSquareEn
                )
            )
        }
        if (selected.isEmpty())
            return true
        else
            for (item in selected) {
                if (TextUtils.isEmpty(item))
                    return false
            }
        return true
    }

    fun setImagePath(bType: String) {
        // bannerType is updated even when storage permission is missing and no album opens.
        bannerType = bType
        if (AppUtility.checkStoragePermissions(mActivity)) {
            imageSystemUtility.launchAlbum(1)
        }
    }


    fun returnPlanResult(data: BannerPlanData?) {
        val intent = Intent()
        // Throws if the host activity is of another type.
        intent.putExtra("position", (activity as BannerPlanUploadMainActivity).position)
        // Throws when data is null.
        intent.putExtra("bannerPlan", data!!)
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity.finish()
    }

    /**
     * Sets the visibility of each banner group and fills in the banners already
     * saved in the plan for every visible group.
     */
    fun updateBannerViews(
        appTabletViewsVisibility: Int,
        tabletViewsVisibility: Int,
        deskViewsVisibility: Int,
        webSquareViewsVisibility: Int
    ) { //0=visible, 8=GONE
        // Reset so the count covers only the groups shown by this call. It is compared with
        // layoutMode at the end, so a stale count from an earlier call would skew that check.
        this.loadedBanners = 0
        //update app views
        binding.relativeLayout2.visibility = appTabletViewsVisibility
        binding.relativeLayout3.visibility = appTabletViewsVisibility
        binding.cardView1.visibility = appTabletViewsVisibility
        binding.cardView2.visibility = appTabletViewsVisibility

        //update tablet views
        binding.relativeLayout8.visibility = tabletViewsVisibility
        binding.relativeLayout9.visibility = tabletViewsVisibility
        binding.cardView8.visibility = tabletViewsVisibility
        binding.cardView9.visibility = tabletViewsVisibility

        //update web desk size views
        binding.relativeLayout4.visibility = deskViewsVisibility
        binding.relativeLayout5.visibility = deskViewsVisibility
        binding.cardView4.visibility = deskViewsVisibility
        binding.cardView5.visibility = deskViewsVisibility

        //update web square views
        binding.relativeLayout10.visibility = webSquareViewsVisibility
        binding.relativeLayout11.visibility = webSquareViewsVisibility
        binding.cardView10.visibility = webSquareViewsVisibility
        binding.cardView11.visibility = webSquareViewsVisibility

        //update banners if not empty
        if(planData?.plansData?.bannersData != null && !TextUtils.isEmpty(planData?.plansData?.bannersData?.bannerId)){
            // A group's saved banners are counted and filled in only when that group is VISIBLE.
            // Hidden groups add nothing to loadedBanners. Their path fields are not cleared here,
            // so they keep any value set earlier.
            if(appTabletViewsVisibility == View.VISIBLE){
                //update app ar banner views
                if (planData?.plansData?.bannersData!!.appAr.trim().isNotEmpty()) {

                    showBannerState(binding.appArBannerLL, binding.noAppArBannerLL, false, binding.appArDelIV, binding.appBanerArErrTV)
                    loadedBanners += 1
                    appArPath = planData?.plansData?.bannersData!!.appAr
                    // java.net.URI throws URISyntaxException on strings that are not valid URI
                    // syntax, such as one with an unescaped space. Nothing here catches it.
                    val uri = URI(appArPath)
                    // uri.path drops the scheme, host and query, and File.name keeps the last
                    // segment. For example, "/uploads/plan/banner_ar.png?v=3" shows as
                    // "banner_ar.png".
                    val fileName = File(uri.path).name
                    binding.appArFileNmIV.text = fileName
                    applyFilePreview(getExtension(appArPath), binding.appArBannerTypeIV, binding.appArErrorMsgTV, binding.appArErrorIV)

                    binding.textView4.visibility = View.VISIBLE
                    binding.progressBar1.visibility = View.VISIBLE
                    // A banner already saved in the plan is shown as a finished upload, so its
                    // progress is fixed at 100 instead of being driven by an upload.
                    binding.progressBar1.progress = 100
                    binding.progressBar1.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }


                //update app en banner views
                if (planData?.plansData?.bannersData!!.appEn.trim().isNotEmpty()) {
                    showBannerState(binding.appEnBannerLL, binding.noAppEnBannerLL, false, binding.appEnDelIV, binding.appBanerEnErrTV)
                    appEnPath = planData?.plansData?.bannersData!!.appEn
                    loadedBanners += 1
                    val uri = URI(appEnPath)
                    val fileName = File(uri.path).name
                    binding.appEnFileNmIV.text = fileName
                    applyFilePreview(getExtension(appEnPath), binding.appEnBannerTypeIV, binding.appEnErrorMsgTV, binding.appEnErrorIV)

                    binding.textView10.visibility = View.VISIBLE
                    binding.progressBar2.visibility = View.VISIBLE
                    binding.progressBar2.progress = 100
                    binding.progressBar2.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }
            }

            // Same steps as the app group, applied to the tablet slots and their own views and
            // progress bars.
            if(tabletViewsVisibility == View.VISIBLE){
                if (planData?.plansData?.bannersData!!.tabletAr.trim().isNotEmpty()) {
                    showBannerState(binding.tabArBannerLL, binding.noTabArBannerLL, false, binding.tabArDelIV, binding.tabBanerArErrTV)
                    tabletArPath = planData?.plansData?.bannersData!!.tabletAr
                    loadedBanners += 1
                    val uri = URI(tabletArPath)
                    val fileName = File(uri.path).name
                    binding.tabArFileNmIV.text = fileName
                    applyFilePreview(getExtension(tabletArPath), binding.tabArBannerTypeIV, binding.tabArErrorMsgTV, binding.tabArErrorIV)

                    binding.textView33.visibility = View.VISIBLE
                    binding.progressBar5.visibility = View.VISIBLE
                    binding.progressBar5.progress = 100
                    binding.progressBar5.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }

                //update tabletEn banner views
                if (planData?.plansData?.bannersData!!.tabletEn.trim().isNotEmpty()) {
                    showBannerState(binding.tabEnBannerLL, binding.noTabEnBannerLL, false, binding.tabEnDelIV, binding.tabBanerEnErrTV)
                    tabletEnPath = planData?.plansData?.bannersData!!.tabletEn
                    loadedBanners += 1
                    val uri = URI(tabletEnPath)
                    val fileName = File(uri.path).name
                    binding.tabEnFileNmIV.text = fileName
                    applyFilePreview(getExtension(tabletEnPath), binding.tabEnBannerTypeIV, binding.tabEnErrorMsgTV, binding.tabEnErrorIV)

                    binding.textView39.visibility = View.VISIBLE
                    binding.progressBar6.visibility = View.VISIBLE
                    binding.progressBar6.progress = 100
                    binding.progressBar6.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }
            }

            // Same steps for the desktop slots, reading webAr and webEn.
            if(deskViewsVisibility == View.VISIBLE){
                if (planData?.plansData?.bannersData!!.webAr.trim().isNotEmpty()) {
                    showBannerState(binding.deskArBannerLL, binding.noDeskArBannerLL, false, binding.deskArDelIV, binding.deskBanerArErrTV)
                    deskArPath = planData?.plansData?.bannersData!!.webAr
                    loadedBanners += 1
                    val uri = URI(deskArPath)
                    val fileName = File(uri.path).name
                    binding.deskArFileNmIV.text = fileName
                    applyFilePreview(getExtension(deskArPath), binding.deskArBannerTypeIV, binding.deskArErrorMsgTV, binding.deskArErrorIV)

                    binding.textView15.visibility = View.VISIBLE
                    binding.progressBar3.visibility = View.VISIBLE
                    binding.progressBar3.progress = 100
                    binding.progressBar3.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }

                //update webEn banner views
                if (planData?.plansData?.bannersData!!.webEn.trim().isNotEmpty()) {
                    showBannerState(binding.deskEnBannerLL, binding.noDeskEnBannerLL, false, binding.deskEnDelIV, binding.deskBanerEnErrTV)
                    deskEnPath = planData?.plansData?.bannersData!!.webEn
                    loadedBanners += 1
                    val uri = URI(deskEnPath)
                    val fileName = File(uri.path).name
                    binding.deskEnFileNmIV.text = fileName
                    applyFilePreview(getExtension(deskEnPath), binding.deskEnBannerTypeIV, binding.deskEnErrorMsgTV, binding.deskEnErrorIV)

                    binding.textView21.visibility = View.VISIBLE
                    binding.progressBar4.visibility = View.VISIBLE
                    binding.progressBar4.progress = 100
                    binding.progressBar4.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }
            }

            // Same steps for the web square slots, reading webSquareAr and webSquareEn.
            if(webSquareViewsVisibility == View.VISIBLE){
                if (planData?.plansData?.bannersData!!.webSquareAr.trim().isNotEmpty()) {
                    showBannerState(binding.webArBannerLL, binding.noWebArBannerLL, false, binding.webArDelIV, binding.webBanerArErrTV)
                    webSqrArPath = planData?.plansData?.bannersData!!.webSquareAr
                    loadedBanners += 1
                    val uri = URI(webSqrArPath)
                    val fileName = File(uri.path).name
                    binding.webArFileNmIV.text = fileName
                    applyFilePreview(getExtension(webSqrArPath), binding.webArBannerTypeIV, binding.webArErrorMsgTV, binding.webArErrorIV)

                    binding.textView45.visibility = View.VISIBLE
                    binding.progressBar7.visibility = View.VISIBLE
                    binding.progressBar7.progress = 100
                    binding.progressBar7.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }

                //update webSquareEn banner views
                if (planData?.plansData?.bannersData!!.webSquareEn.trim().isNotEmpty()) {
                    showBannerState(binding.webEnBannerLL, binding.noWebEnBannerLL, false, binding.webEnDelIV, binding.webBanerEnErrTV)
                    webSqrEnPath = planData?.plansData?.bannersData!!.webSquareEn
                    loadedBanners += 1
                    val uri = URI(webSqrEnPath)
                    val fileName = File(uri.path).name
                    binding.webEnFileNmIV.text = fileName
                    applyFilePreview(getExtension(webSqrEnPath), binding.webEnBannerTypeIV, binding.webEnErrorMsgTV, binding.webEnErrorIV)

                    binding.textView51.visibility = View.VISIBLE
                    binding.progressBar8.visibility = View.VISIBLE
                    binding.progressBar8.progress = 100
                    binding.progressBar8.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }
            }
        }


        // Submit is turned off only when the saved banner count exactly equals layoutMode. For
        // example, layoutMode 2 with the app group visible and both appAr and appEn saved gives
        // loadedBanners 2, so canSubmit becomes false. In every other case canSubmit keeps
        // whatever value it already had.
        if(this.layoutMode == this.loadedBanners){
            this.canSubmit.value = false
        }
    }

    /**
     * Mode 1 shows the status text. Any other value shows the select-plan text, which onClick
     * compares against to decide whether button1 selects a plan or submits.
     */
    fun updateButtonText(mode: Int) {
        // Single button mode-controlled button text
        if (mode == 1) {
            binding.button1.text = getStatusText()
        } else {
            binding.button1.text = getString(R.string.select_banner_plan)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.plan_info) {
            // The receiving activity must read the plan info under this exact extra key.
            startActivity(Intent(mActivity, BannerAboutActivity::class.java).apply { putExtra("/get-plan-banner-info", bannerInfo) })

        } else if (v.id==R.id.button1){
            // An alpha of exactly 1.0f is treated as enabled, so a dimmed button1 ignores taps.
            if (binding.button1.alpha==1.0f){
                // The label is compared with the localized string, so the mode follows whatever
                // updateButtonText last set.
                if (binding.button1.text==getString(R.string.select_banner_plan)) {
                    // The host must be BannerPlanUploadMainActivity, otherwise this cast throws.
                    val mainActivity = mActivity as BannerPlanUploadMainActivity

                    // The plan is stored on the activity before paging, so page 1 can read it once
                    // shown.
                    mainActivity.bannerPlan = planData

                    (mainActivity.binding.tertiary as ViewPager2).setCurrentItem(1)
                } else {

                    // A null or false value means nothing is uploaded.
                    if (canSubmit.value==true) {
                        val divisor = if (selectedBanners.size > 0) 75 / selectedBanners.size else 1
                        uploadBanner(0)
                    }
                }
            }
        } else if (v.id == R.id.button_two) {
            val divisor = if (selectedBanners.size > 0) 75 / selectedBanners.size else 1
            // Unlike button1, this path checks neither alpha nor canSubmit before uploading.
            uploadBanner(1)
        } else if (v.id == R.id.app_ar_preview) {
            // These size keys are the same strings that the clear branches store in bannerType.
            setImagePath("appSizeAr")
        } else if (v.id == R.id.app_en_preview) {
            setImagePath("appSizeEn")
        } else if (v.id == R.id.tablet_ar_preview) {
            setImagePath("tabletSizeAr")
        } else if (v.id == R.id.tablet_en_preview) {
            setImagePath("tabletSizeEn")
        } else if (v.id == R.id.desktop_ar_preview) {
            setImagePath("desktopSizeAr")

        } else if (v.id == R.id.desktop_en_preview) {
            setImagePath("desktopSizeEn")
        } else if (v.id == R.id.web_square_ar_preview) {
            setImagePath("webSquareAr")
        } else if (v.id == R.id.web_square_en_preview) {
            setImagePath("webSquareEn")
        } else {

            if (v.id == R.id.button_three) {
                // The path is emptied before the confirmation is shown, so it stays empty even if
                // the dialog is dismissed. bannerType names the slot that was cleared.
                appArPath = ""
                bannerType = "appSizeAr"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.clear) {
                appEnPath = ""
                bannerType = "appSizeEn"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.clear_one) {
                tabletArPath = ""
                bannerType = "tabletSizeAr"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.clear_two) {
                imagePath = ""
                bannerType = "tabletSizeEn"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.clear_desktop_ar) {
                deskArPath = ""
                bannerType = "desktopSizeAr"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.clear_three) {
                deskEnPath = ""
                bannerType = "desktopSizeEn"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.button_3) {
                draftDescription = ""
                bannerType = "webSquareAr"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            } else if (v.id == R.id.clear_three) {
                sourceType = ""
                bannerType = "webSquareEn"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            }

        }
    }

    fun applyFilePreview(
        type: String,
        imageView: ImageView,
        textView: CustomTextView,
        imageErrorView: ImageView
    ) {
        // The extension check ignores case, so "PNG" and "Jpeg" are accepted.
        if (type.equals("png", ignoreCase = true)) {
            imageView.setImageResource(R.drawable.green_ic)
            textView.visibility = View.GONE
            imageErrorView.visibility = View.GONE
        } else if (type.equals("jpg", ignoreCase = true) || type.equals("jpeg", ignoreCase = true)) {
            imageView.setImageResource(R.drawable.grey_ic)
            textView.visibility = View.GONE
            imageErrorView.visibility = View.GONE
        } else {
            // An unsupported type clears deskEnPath, so a rejected file is not kept as the chosen
            // path.
            deskEnPath = ""
            textView.visibility = View.VISIBLE
            imageErrorView.visibility = View.VISIBLE
            textView.text = resources.getString(R.string.invalid_file_format)
            imageView.setImageResource(R.drawable.invalid_ic)
        }
    }

    fun checkImageDimensions(
        fileSize: Long,
        imgPreview: ImageView,
        txtSize: CustomTextView,
        txtSuccess: CustomTextView,
        txtError: CustomTextView,
        txtNote: CustomTextView,
        imgError: ImageView,
        progressBar: ProgressBar,
        bitmap: Bitmap?,  // Nullable Bitmap
        bannerPath: String
    ): Boolean {
        // True means rejected, so callers get false for an accepted image.
        var invalid = false
        txtSize.text = resources.getString(R.string.file_size, fileSize)
        // A size above 200 fails before the dimensions are checked.
        if (fileSize > 200) {
            txtSize.setTextColor(resources.getColor(R.color.errorBg))
            txtSuccess.visibility = View.GONE
            txtError.visibility = View.VISIBLE
            imgError.visibility = View.VISIBLE
            txtNote.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            txtError.text = resources.getString(R.string.invalid_file_size)
            imgPreview.setImageResource(R.drawable.invalid_ic)
            invalid = true

        } else {
            // The bitmap is dereferenced only once the size is within the limit, so a null bitmap
            // throws here and not on oversized files. Width and height are joined as "W×H" and
            // must match exactly, e.g. an "app" banner passes only at 1280×510. Any other
            // bannerPath is always invalid.
            val dimensions = bitmap!!.width.toString() + "×" + bitmap.height
            val valid = when (bannerPath) {
                "app" -> dimensions == "1280×510"
                "web" -> dimensions == "1024×1024"
                "tab" -> dimensions == "1800×216"
                "desk" -> dimensions == "2232×230"
                else -> false
            }
            if (!valid) {
                txtSize.setTextColor(resources.getColor(R.color.errorBg))
                txtSuccess.visibility = View.GONE
                txtError.visibility = View.VISIBLE
                imgError.visibility = View.VISIBLE
                txtNote.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                txtError.text = resources.getString(R.string.invalid_file_size)
                imgPreview.setImageResource(R.drawable.invalid_ic)
                invalid = true
            } else {
                txtSize.setTextColor(resources.getColor(R.color.appPrimaryColorCopy))
                txtSuccess.visibility = View.GONE
                txtError.visibility = View.GONE
                imgError.visibility = View.GONE
                txtNote.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                progressBar.progress = 100
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(
                        baseActivity,
                        R.drawable.progress_color
                    )
            }
        }
        return invalid
    }

    fun loadPlanData() {
        // Picked images are dropped, so the submit check starts from only the loaded titles.
        selectedBanners.clear()
        canSubmit.value=false
        // planData must be set before this runs. Otherwise these dereferences throw.
        bannerIndex = planData!!.planId
        pageIndex = planData!!.purchaseId
        val getBannerData=planData?.plansData?.bannersData
        if (getBannerData != null) {
            binding.editText2.setText(getBannerData.bannerNameEn)
            binding.editText1.setText(getBannerData.bannerNameAr)
            // Validity is read back from the fields after setText, so it reflects exactly what the
            // inputs now hold.
            selectedFilePath = binding.editText2.text.toString()
            lastPath = binding.editText1.text.toString()
            isEnglishTitleValid = AppUtility.isLatinOnly(selectedFilePath)
            isEnabled = AppUtility.isArabicOnly(lastPath)
            bannerId = getBannerData.bannerId
        }
        // Branch order matters. Position 3 with "both" is caught by the first branch before the
        // position 3 "web" branch. Every other combination, including an unexpected placement,
        // falls through to layoutMode 4.
        val pId = planData!!.positionId
        val placementId = planData!!.placementId
        if ((pId == 0 || pId == 3) && placementId == "both") {
            layoutMode = 8
            updateBannerViews(0,0,0,0)
        } else if (pId == 1 && placementId == "both") {
            layoutMode = 6
            updateBannerViews(0,0,0,8)
        } else if (pId == 1 && placementId == "web") {
            layoutMode = 2
            updateBannerViews(8,8,0,8)
        } else if (pId == 3 && placementId == "web") {
            layoutMode = 2
            updateBannerViews(8,8,8,0)
        } else {
            layoutMode = 4
            updateBannerViews(0,0,8,8)
        }
    }


    fun updateSaveState(){
        var canSubmitbanner=false
            // Titles are compared case-insensitively with Locale.ROOT, so the device language
            // cannot change the result. A missing saved title compares as "".
            if (TextUtils.isEmpty(bannerId) && (binding.editText1.text.length>0 || binding.editText2.text.length>0)) {
                canSubmitbanner=true
            }
            // Submitting is allowed once a title differs from the saved one or a banner image was picked
            canSubmitbanner = binding.editText1.text.lowercase(Locale.ROOT) != (planData?.plansData?.bannersData?.bannerNameAr?.lowercase(Locale.ROOT) ?: "") ||
                binding.editText2.text.lowercase(Locale.ROOT) != (planData?.plansData?.bannersData?.bannerNameEn?.lowercase(Locale.ROOT) ?: "") ||
                selectedBanners.isNotEmpty()
        canSubmit.value =canSubmitbanner


    }

    fun uploadBanner(email: Int) {
        var arabicText = if (binding.editText1.text.toString().trim().isNotEmpty())
            binding.editText1.text.toString() else ""
        var englishText = if (binding.editText2.text.toString().trim().isNotEmpty())
            binding.editText2.text.toString() else ""

        var planId = bannerIndex.toString()
        var purchaseId = pageIndex.toString()

        val uiUpdater = BannerUploadResponseHandler(this,email)

        val formBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        try {
            formBuilder.addFormDataPart("planId", planId)
            formBuilder.addFormDataPart("purchaseId", purchaseId)

            // Blank titles are left out of the form rather than sent as empty fields.
            if (arabicText.trim { it <= ' ' }.isNotEmpty()) {
                formBuilder.addFormDataPart("titleAr", arabicText)
            }
            if (englishText.trim { it <= ' ' }.isNotEmpty()) {
                formBuilder.addFormDataPart("titleEn", englishText)
            }

            // bannerId is sent only when the loaded plan already had one.
            if (!TextUtils.isEmpty(bannerId)) {
                formBuilder.addFormDataPart("bannerId", bannerId)
            }
            for (i in selectedBanners.indices) {
                val imagePath=selectedBanners[i].bannerPath
                val imageType=selectedBanners[i].bannerType

                if (imagePath.trim { it <= ' ' }.isNotEmpty()) {
                    // A path containing "http" is taken as an already uploaded image and sent as a
                    // text field under its type name. Any other path is read from disk as a file
                    // part.
                    if(imagePath.contains("http")){
                        formBuilder.addFormDataPart(imageType, imagePath)
                    }
                    else{
                        val file = File(imagePath)
                        if(!DebugConfig.isLogDisabled) Log.d("AppAr",
                            file.toString() + ">" + file.absolutePath)
                        if(!DebugConfig.isLogDisabled)Log.d("AppAr",
                            file.toString() + "TYPE -->" + imageType)
                        if(!DebugConfig.isLogDisabled)Log.d("AppAr",
                            file.toString() + "IMAGE_PATH -->" + imagePath)
                        // The media type comes from the file extension. If it cannot be parsed,
                        // the part goes out with no content type.
                        formBuilder.addFormDataPart(imageType, file.name,
                            file.asRequestBody(FileUtility.getFileExtension(file.absolutePath).toMediaTypeOrNull()))
                    }
                }
            }
            SharedData.addAdditionalParams(baseActivity,formBuilder)
        } catch (e: Exception) {
            if(!DebugConfig.isLogDisabled)Log.d("Exception", "ERROR --> " + e.message)
            e.printStackTrace()
        }
        // The request is sent even after a caught exception, carrying whatever parts were added
        // before it. planId and purchaseId are always added first, so build() never sees an empty
        // form.
        ApiClient.postMultipartWithRefresh(baseActivity, "/upload-banner",
                formBuilder.build(), uiUpdater)
    }

}
