/*
 * Lets the user edit a banner plan. It fills two titles and up to eight image slots from the plan
 * passed in the fragment arguments, checks each picked image, and posts everything as a multipart
 * form. onCreateView binds the views, wires the clicks and the picker, then calls loadPlanData,
 * which sets layoutMode and calls updateBannerViews to show the images already saved. Each slot
 * tap stores its key in bannerType before the picker or delete dialog opens, and the result
 * callbacks read that field to find the slot. Accepted picks collect in selectedBanners,
 * updateSaveState turns them and the titles into canSubmit, and uploadBanner sends them.
 */
package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventTracker
import app.callbacks2.SwitchableCallback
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
import com.ralvodex.utils.OnImagesSelectedListener
import com.ralvodex.utils.CameraGalleryPicker
import com.ralvodex.utils.FileUtility

import java.io.File
import java.net.URI
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

// Loads the banner plan into the form, checks image previews and dimensions,
// and uploads the banner with its fields.
class BannerPlanUploadFragment : BaseFragment(), View.OnClickListener, OnImagesSelectedListener {

    // ── Static Helpers ─────────────────────────────────────────────────────
    companion object {

        /**
         * Switches one slot between its two layouts: dataTop is shown, the other layout and the
         * note text are hidden. isTab only decides the delete icon, which is hidden when true and
         * shown when false. removeFile passes true with the empty-state layout as dataTop. The
         * pick and load paths pass false with the file layout as dataTop.
         */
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
            if (isTab) imageDelete.visibility = View.GONE else imageDelete.visibility = View.VISIBLE
        }

        fun getExtension(selectedPath: String): String {
            // With no dot, lastIndexOf gives -1 and substring(0) returns the whole path, so
            // "photo" yields "photo". "dir/a.PNG" yields "PNG" with its case kept, and every
            // caller compares extensions case-insensitively.
            val extensionIndex = selectedPath.lastIndexOf(".")
            val ext = selectedPath.substring(extensionIndex + 1)
            DebugConfig.d("BannerData", "selected_image_pathS -->$ext")
            return ext
        }

        /**
         * "JPG" and "Png" both pass. Any other extension, including an empty one, is treated as a
         * non-image, and onImagesSelected then clears that slot's path without adding it to
         * selectedBanners.
         */
        fun isImageFile(ext: String): Boolean =
            ext.equals("png", true) || ext.equals("jpeg", true) || ext.equals("jpg", true)
    }

    // ── View Binding & Launchers ───────────────────────────────────────────
    lateinit var binding: ShopCardBinding

    /**
     * All three launchers are created as property initializers because the activity-result API
     * must register them before the fragment reaches the created state. On confirmation this one
     * clears the slot whose key onClick stored in bannerType just before launching the dialog.
     * Each branch passes the empty-state layout first and the file layout second, the reverse of
     * the order onImagesSelected gives showBannerState.
     */
    private val deleteDialogLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A key that matches no branch leaves the screen unchanged even when the dialog
                // was confirmed.
                when (bannerType) {
                    "appSizeAr"     -> removeFile(binding.linearLayout6, binding.linearLayout1, binding.textView5, binding.imageView2, binding.imageView3, binding.textView1)
                    "appSizeEn"     -> removeFile(binding.linearLayout7, binding.linearLayout2, binding.textView6, binding.imageView5, binding.imageView6, binding.textView7)
                    "desktopSizeAr" -> removeFile(binding.linearLayout8, binding.linearLayout4, binding.textView16, binding.imageView8, binding.imageView9, binding.textView12)
                    "desktopSizeEn" -> removeFile(binding.linearLayout9, binding.linearLayout5, binding.textView17, binding.imageView11, binding.imageView12, binding.textView18)
                    "tabletSizeAr"  -> removeFile(binding.linearLayout10, binding.linearLayout14, binding.textView34, binding.imageView14, binding.imageView15, binding.textView30)
                    "tabletSizeEn"  -> removeFile(binding.linearLayout11, binding.linearLayout15, binding.textView35, binding.imageView17, binding.imageView18, binding.textView36)
                    "webSquareAr"   -> removeFile(binding.linearLayout12, binding.linearLayout16, binding.textView46, binding.imageView20, binding.imageView21, binding.textView42)
                    "webSquareEn"   -> removeFile(binding.linearLayout13, binding.linearLayout17, binding.textView47, binding.imageView23, binding.imageView24, binding.textView48)
                }
            } else {
                // A cancelled or failed delete dialog only re-enables dialogs. The slot path that
                // onClick cleared before launching stays empty.
                reactivateAfterDialog()
            }
        }

    /**
     * Gallery results arrive here because onCreateView assigns this launcher to the picker's
     * albumLauncher.
     */
    private val fileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Each pick is handed on to onImagesSelected.
                BannerResultCallback(this, 1).onActivityResult(result)
            } else {
                // A cancelled pick leaves bannerType and every slot as they were.
                reactivateAfterDialog()
            }
        }

    /**
     * Camera results reach this launcher through cameraLauncher. Only the not-OK case has a
     * branch, and a successful capture does nothing here.
     */
    private val imageCaptureLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) reactivateAfterDialog()
    }

    // ── State ──────────────────────────────────────────────────────────────
    private var formatHelper: CameraGalleryPicker? = null
    /**
     * Created in onCreateView with this fragment as the OnImagesSelectedListener. That is how
     * finished picks reach onImagesSelected.
     */
    lateinit var imageSystemUtility: CameraGalleryPicker
    /**
     * Read from the "bannerPlan" argument. onCreateView, loadPlanData and isBannerComplete
     * dereference it with !!, so this screen needs that argument.
     */
    var planData: BannerPlanData? = null
    /**
     * Set to planData.planId by loadPlanData and sent by uploadBanner as the "planId" form field.
     */
    private var bannerIndex: Int = 0
    /**
     * Set to planData.purchaseId by loadPlanData and sent as the "purchaseId" form field.
     */
    private var pageIndex: Int = 0
    // Chosen from the plan's position and placement in loadPlanData()
    var layoutMode: Int = 0
    /**
     * Counts the images shown in the slots. updateBannerViews resets it to 0 and adds one per
     * saved image. onImagesSelected adds one per pick, accepted or not. removeFile subtracts one.
     */
    var loadedBanners: Int = 0
    /**
     * The current slot key, such as "appSizeAr". It steers onImagesSelected and
     * deleteDialogLauncher, and an entry's copy of it becomes the part name in uploadBanner.
     */
    var bannerType: String = ""
    /**
     * Holds at most one entry per slot, because onImagesSelected replaces a matching entry instead
     * of adding a second. Only accepted picks enter this list; images loaded from the saved plan
     * never do.
     */
    val selectedBanners = ArrayList<BannerSelectedList>()

    /**
     * Per-slot paths, filled from saved URLs or picked files and emptied on rejection or delete.
     * Picks for tabletSizeEn, webSquareAr and webSquareEn are stored in imagePath,
     * draftDescription and sourceType.
     */
    private var appArPath: String = ""
    private var appEnPath: String = ""
    private var tabletArPath: String = ""
    private var imagePath: String = ""

    /**
     * Only updateBannerViews writes these three, from the saved plan. Picks for the same slots go
     * to imagePath, draftDescription and sourceType instead.
     */
    var tabletEnPath: String = ""
    var webSqrArPath: String = ""
    var webSqrEnPath: String = ""

    private var deskArPath: String = ""
    private var deskEnPath: String = ""
    private var draftDescription = ""
    private var sourceType: String = ""
    /**
     * The saved banner id copied by loadPlanData. When it is non-empty, uploadBanner adds it as
     * the "bannerId" field.
     */
    private var bannerId: String = ""

    var uploadType = 0

    /**
     * Starts false, and loadPlanData resets it to false. updateBannerViews, updateSaveState and
     * removeFile change it, and button1 uploads only while it is true.
     */
    val canSubmit = MutableLiveData(false)

    /**
     * Both are computed in loadPlanData from the loaded titles. isEnabled records whether the
     * Arabic title passes AppUtility.isArabicOnly, and isEnglishTitleValid whether the English
     * title passes isLatinOnly.
     */
    var isEnabled = true
    var isEnglishTitleValid = true
    private var isVisible = true

    /**
     * lastPath holds the Arabic title text and selectedFilePath the English one. loadPlanData
     * copies both from the edit fields right after filling them.
     */
    var lastPath: String = ""
    var selectedFilePath: String = ""
    /**
     * Passed as an extra to BannerAboutActivity when the info card is tapped, so it is sent as
     * null until something assigns it.
     */
    var bannerInfo: BannerPlanInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtility.applyTheme(mActivity)

        // The cast on the next statement needs the layout root to be a RelativeLayout. The
        // constructor arguments are positional, so each id and each null must sit at the index
        // ShopCardBinding expects; a shifted entry binds the wrong view or fails at the cast.
        val view = inflater.inflate(R.layout.fragment_banner_plan_upload, container, false)
        // The views this screen does not use are left null.
        binding = ShopCardBinding(view as RelativeLayout,
            view.findViewById(R.id.app_ar_progress),
            view.findViewById(R.id.app_ar_selected),
            view.findViewById(R.id.app_ar_icon),
            view.findViewById(R.id.button_three),
            view.findViewById(R.id.app_ar_error_icon),
            view.findViewById(R.id.app_ar_error),
            view.findViewById(R.id.app_ar_file_name),
            view.findViewById(R.id.app_ar_file_size),
            view.findViewById(R.id.app_ar_uploaded),
            view.findViewById(R.id.app_ar_note),
            view.findViewById(R.id.app_en_note),
            view.findViewById(R.id.app_en_selected),
            view.findViewById(R.id.app_en_progress),
            view.findViewById(R.id.app_en_icon),
            view.findViewById(R.id.clear),
            view.findViewById(R.id.app_en_error_icon),
            view.findViewById(R.id.app_en_error),
            view.findViewById(R.id.app_en_file_name),
            view.findViewById(R.id.app_en_file_size),
            view.findViewById(R.id.app_en_uploaded),
            view.findViewById(R.id.app_ar_card),
            view.findViewById(R.id.app_ar_header),
            view.findViewById(R.id.app_en_card),
            view.findViewById(R.id.app_en_header),
            view.findViewById(R.id.banner_title_ar),
            null,
            null,
            view.findViewById(R.id.plan_info),
            view.findViewById(R.id.desktop_ar_progress),
            view.findViewById(R.id.desktop_ar_selected),
            view.findViewById(R.id.desktop_ar_icon),
            view.findViewById(R.id.clear_desktop_ar),
            view.findViewById(R.id.desktop_ar_error_icon),
            view.findViewById(R.id.desktop_ar_error),
            view.findViewById(R.id.desktop_ar_file_name),
            view.findViewById(R.id.desktop_ar_file_size),
            view.findViewById(R.id.desktop_ar_uploaded),
            view.findViewById(R.id.desktop_ar_note),
            view.findViewById(R.id.desktop_en_note),
            view.findViewById(R.id.desktop_en_selected),
            view.findViewById(R.id.desktop_en_progress),
            view.findViewById(R.id.desktop_en_icon),
            view.findViewById(R.id.clear_three),
            view.findViewById(R.id.desktop_en_error_icon),
            view.findViewById(R.id.desktop_en_error),
            view.findViewById(R.id.desktop_en_file_name),
            view.findViewById(R.id.desktop_en_file_size),
            view.findViewById(R.id.desktop_en_uploaded),
            view.findViewById(R.id.desktop_ar_card),
            view.findViewById(R.id.desktop_ar_header),
            view.findViewById(R.id.desktop_en_card),
            view.findViewById(R.id.desktop_en_header),
            view.findViewById(R.id.banner_title_en),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            view.findViewById(R.id.button1),
            view.findViewById(R.id.app_ar_preview),
            view.findViewById(R.id.app_en_preview),
            view.findViewById(R.id.desktop_ar_preview),
            view.findViewById(R.id.desktop_en_preview),
            view.findViewById(R.id.tablet_ar_preview),
            view.findViewById(R.id.tablet_en_preview),
            view.findViewById(R.id.web_square_ar_preview),
            view.findViewById(R.id.web_square_en_preview),
            view.findViewById(R.id.tablet_ar_progress),
            view.findViewById(R.id.tablet_ar_selected),
            view.findViewById(R.id.tablet_ar_icon),
            view.findViewById(R.id.clear_one),
            view.findViewById(R.id.tablet_ar_error_icon),
            view.findViewById(R.id.tablet_ar_error),
            view.findViewById(R.id.tablet_ar_file_name),
            view.findViewById(R.id.tablet_ar_file_size),
            view.findViewById(R.id.tablet_ar_uploaded),
            view.findViewById(R.id.tablet_ar_note),
            view.findViewById(R.id.tablet_en_note),
            view.findViewById(R.id.tablet_en_selected),
            view.findViewById(R.id.tablet_en_progress),
            view.findViewById(R.id.tablet_en_icon),
            view.findViewById(R.id.clear_two),
            view.findViewById(R.id.tablet_en_error_icon),
            view.findViewById(R.id.tablet_en_error),
            view.findViewById(R.id.tablet_en_file_name),
            view.findViewById(R.id.tablet_en_file_size),
            view.findViewById(R.id.tablet_en_uploaded),
            view.findViewById(R.id.tablet_ar_card),
            view.findViewById(R.id.tablet_ar_header),
            view.findViewById(R.id.tablet_en_card),
            view.findViewById(R.id.tablet_en_header),
            view.findViewById(R.id.plan_info_description),
            view.findViewById(R.id.plan_info_title),
            view.findViewById(R.id.web_square_ar_progress),
            view.findViewById(R.id.web_square_ar_selected),
            view.findViewById(R.id.web_square_ar_icon),
            view.findViewById(R.id.button_3),
            view.findViewById(R.id.web_square_ar_error_icon),
            view.findViewById(R.id.web_square_ar_error),
            view.findViewById(R.id.web_square_ar_file_name),
            view.findViewById(R.id.web_square_ar_file_size),
            view.findViewById(R.id.web_square_ar_uploaded),
            view.findViewById(R.id.web_square_ar_note),
            view.findViewById(R.id.web_square_en_note),
            view.findViewById(R.id.web_square_en_selected),
            view.findViewById(R.id.web_square_en_progress),
            view.findViewById(R.id.web_square_en_icon),
            view.findViewById(R.id.web_square_en_clear),
            view.findViewById(R.id.web_square_en_error_icon),
            view.findViewById(R.id.web_square_en_error),
            view.findViewById(R.id.web_square_en_file_name),
            view.findViewById(R.id.web_square_en_file_size),
            view.findViewById(R.id.web_square_en_uploaded),
            view.findViewById(R.id.web_square_ar_card),
            view.findViewById(R.id.web_square_ar_header),
            view.findViewById(R.id.web_square_en_card),
            view.findViewById(R.id.web_square_en_header))
        // The info card, the button, each slot's preview (pick) and each delete icon.
        for (id in intArrayOf(R.id.plan_info, R.id.button1,
                R.id.app_ar_preview, R.id.app_en_preview, R.id.desktop_ar_preview, R.id.desktop_en_preview,
                R.id.tablet_ar_preview, R.id.tablet_en_preview, R.id.web_square_ar_preview, R.id.web_square_en_preview,
                R.id.button_three, R.id.clear, R.id.clear_desktop_ar, R.id.clear_three, R.id.clear_one, R.id.clear_two,
                R.id.button_3, R.id.web_square_en_clear)) {
            // Every id in the list must exist in this layout. Otherwise findViewById returns null
            // and the non-null call throws during view creation.
            view.findViewById<View>(id).setOnClickListener(this)
        }

        // Picked images come back through fileLauncher.
        imageSystemUtility = CameraGalleryPicker(mActivity, this, false)
        // Both launchers are set before any slot tap can reach setImagePath and startAlbum.
        imageSystemUtility.albumLauncher = fileLauncher
        imageSystemUtility.cameraLauncher = imageCaptureLauncher

        // The button's text and alpha follow canSubmit.
        canSubmit.observe(viewLifecycleOwner) { SwitchableCallback(this, 9).invoke(it) }

        // getSerializable is deprecated from API 33 but still returns the plan. The nullable cast
        // yields null when the argument is missing, and loadPlanData's !! then throws.
        @Suppress("DEPRECATION")
        planData = arguments?.getSerializable("bannerPlan") as BannerPlanData?
        loadPlanData()
        // Requests the plan's info for the same planId. The response goes to
        // BannerInfoResponseHandler, and the form was already filled by loadPlanData before this
        // call.
        ApiClient.postJsonWithRefresh(mActivity, "/get-plan-banner-info",
            JSONObject().put("planId", planData!!.planId), BannerInfoResponseHandler(this))
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the picker or the delete dialog logs the screen
        // view again.
        EventTracker.logScreenView(baseActivity, "PurchaseBannerPlanEditPage")
    }

    // Handles a picked banner image: checks the file, previews it in the slot for the selected
    // banner type, records its path and updates the save state.
    override fun onImagesSelected(selection: ArrayList<*>) {
        // The cast is unchecked and only the first path is used. An empty list makes paths[0]
        // throw.
        @Suppress("UNCHECKED_CAST") val paths = selection as ArrayList<String>
        DebugConfig.d("BannerData", "selected_image_pathS -->${paths[0]}")

        // Counted before any check, so rejected files and non-image picks also raise
        // loadedBanners.
        loadedBanners++
        val imageFile = File(paths[0])
        val ext = getExtension(paths[0])
        // decodeFile returns null when the file cannot be decoded, which is why the logs below
        // read the size with ?.
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
        // Integer kilobytes: 205,823 bytes gives 200 and passes the 200 limit in
        // checkImageDimensions, while 205,824 bytes gives 201 and is rejected.
        val fileBytes = imageFile.length() / 1024
        DebugConfig.d("BannerData", "file_size kb -->$fileBytes")
        DebugConfig.d("BannerData", "Bitmap_Height -->${bitmap?.height}")
        DebugConfig.d("BannerData", "Bitmap_Width -->${bitmap?.width}")
        var isFound = false
        var foundIndex = 0
        // Finds the first entry for the current slot. With an empty list the range 0..-1 has no
        // elements, so isFound stays false and foundIndex stays 0.
        for (i in 0..selectedBanners.count()-1) {
            if(selectedBanners[i].bannerType==bannerType) {
                isFound = true
                foundIndex = i
                break
            }
        }


        // Every branch follows one pattern: store the path, switch to the file layout, set the
        // type icon and file name, then check size and pixel size for png/jpg/jpeg. A rejection
        // clears the path and returns before updateSaveState. An accepted image adds or replaces
        // the slot's entry. A non-image clears the path and leaves selectedBanners alone.
        when (bannerType) {
            "appSizeAr" -> {
                appArPath = paths[0]
                showBannerState(binding.linearLayout1, binding.linearLayout6, false, binding.imageView2, binding.textView5)
                applyFilePreview(ext, binding.imageView1, binding.textView1, binding.imageView3)
                binding.textView2.text = imageFile.name
                if (isImageFile(ext)) {
                    // "app" selects the exact 1280×510 rule in checkImageDimensions. A true result
                    // means the file was rejected.
                    val rejected = checkImageDimensions(fileBytes, binding.imageView1, binding.textView3, binding.textView4,
                        binding.textView1, binding.textView5, binding.imageView3, binding.progressBar1, bitmap, "app")
                    // Only the path is cleared here. The error text and icon that
                    // checkImageDimensions showed stay on screen.
                    if (rejected) { appArPath = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])
                    updateSaveState()
                } else appArPath = ""
            }
            "appSizeEn" -> {
                appEnPath = paths[0]
                showBannerState(binding.linearLayout2, binding.linearLayout7, false, binding.imageView5, binding.textView6)
                applyFilePreview(ext, binding.imageView4, binding.textView7, binding.imageView6)
                binding.textView8.text = imageFile.name
                if (isImageFile(ext)) {
                    val rejected = checkImageDimensions(fileBytes, binding.imageView4, binding.textView9, binding.textView10,
                        binding.textView7, binding.textView6, binding.imageView6, binding.progressBar2, bitmap, "app")
                    if (rejected) { appEnPath = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])
                    updateSaveState()
                } else appEnPath = ""
            }
            "desktopSizeAr" -> {
                deskArPath = paths[0]
                showBannerState(binding.linearLayout4, binding.linearLayout8, false, binding.imageView8, binding.textView16)
                applyFilePreview(ext, binding.imageView7, binding.textView12, binding.imageView9)
                binding.textView13.text = imageFile.name
                if (isImageFile(ext)) {
                    // "desk" selects the exact 2232×230 rule.
                    val rejected = checkImageDimensions(fileBytes, binding.imageView7, binding.textView14, binding.textView15,
                        binding.textView12, binding.textView16, binding.imageView9, binding.progressBar3, bitmap, "desk")
                    if (rejected) { deskArPath = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])
                    updateSaveState()
                } else deskArPath = ""
            }
            "desktopSizeEn" -> {
                deskEnPath = paths[0]
                showBannerState(binding.linearLayout5, binding.linearLayout9, false, binding.imageView11, binding.textView17)
                applyFilePreview(ext, binding.imageView10, binding.textView18, binding.imageView12)
                binding.textView19.text = imageFile.name
                if (isImageFile(ext)) {
                    val rejected = checkImageDimensions(fileBytes, binding.imageView10, binding.textView20, binding.textView21,
                        binding.textView18, binding.textView17, binding.imageView12, binding.progressBar4, bitmap, "desk")
                    if (rejected) { deskEnPath = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])

                    updateSaveState()
                } else deskEnPath = ""
            }
            "tabletSizeAr" -> {
                tabletArPath = paths[0]
                showBannerState(binding.linearLayout14, binding.linearLayout10, false, binding.imageView14, binding.textView34)
                applyFilePreview(ext, binding.imageView13, binding.textView30, binding.imageView15)
                binding.textView31.text = imageFile.name
                if (isImageFile(ext)) {
                    // "tab" selects the exact 1800×216 rule.
                    val rejected = checkImageDimensions(fileBytes, binding.imageView13, binding.textView32, binding.textView33,
                        binding.textView30, binding.textView34, binding.imageView15, binding.progressBar5, bitmap, "tab")
                    if (rejected) { tabletArPath = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])
                    updateSaveState()
                } else tabletArPath = ""
            }
            "tabletSizeEn" -> {
                // Tablet English picks are kept in imagePath rather than tabletEnPath.
                imagePath = paths[0]
                showBannerState(binding.linearLayout15, binding.linearLayout11, false, binding.imageView17, binding.textView35)
                applyFilePreview(ext, binding.imageView16, binding.textView36, binding.imageView18)
                binding.textView37.text = imageFile.name
                if (isImageFile(ext)) {
                    val rejected = checkImageDimensions(fileBytes, binding.imageView16, binding.textView38, binding.textView39,
                        binding.textView36, binding.textView35, binding.imageView18, binding.progressBar6, bitmap, "tab")
                    if (rejected) { imagePath = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])
                    updateSaveState()
                } else imagePath = ""
            }
            "webSquareAr" -> {
                // Web square Arabic picks are kept in draftDescription.
                draftDescription = paths[0]
                showBannerState(binding.linearLayout16, binding.linearLayout12, false, binding.imageView20, binding.textView46)
                applyFilePreview(ext, binding.imageView19, binding.textView42, binding.imageView21)
                binding.textView43.text = imageFile.name
                if (isImageFile(ext)) {
                    // "web" selects the exact 1024×1024 rule.
                    val rejected = checkImageDimensions(fileBytes, binding.imageView19, binding.textView44, binding.textView45,
                        binding.textView42, binding.textView46, binding.imageView21, binding.progressBar7, bitmap, "web")
                    if (rejected) { draftDescription = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])

                    updateSaveState()
                } else draftDescription = ""
            }
            "webSquareEn" -> {
                // Web square English picks are kept in sourceType.
                sourceType = paths[0]
                showBannerState(binding.linearLayout17, binding.linearLayout13, false, binding.imageView23, binding.textView47)
                applyFilePreview(ext, binding.imageView22, binding.textView48, binding.imageView24)
                binding.textView49.text = imageFile.name
                if (isImageFile(ext)) {
                    val rejected = checkImageDimensions(fileBytes, binding.imageView22, binding.textView50, binding.textView51,
                        binding.textView48, binding.textView47, binding.imageView24, binding.progressBar8, bitmap, "web")
                    if (rejected) { sourceType = ""; return }
                    if (!isFound) selectedBanners.add(BannerSelectedList(bannerType, paths[0]))
                    else selectedBanners[foundIndex] = BannerSelectedList(bannerType, paths[0])
                    updateSaveState()
                } else sourceType = ""
            }
        }
    }

    /**
     * Only purchased plans can read not_verified, and only when the saved status is 0 or 3. A
     * missing status becomes -1 and reads verified, and every other plan type reads verified.
     */
    fun getStatusText(): String {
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

        // Reads only the saved plan data. Picks in selectedBanners and the text in the title
        // fields do not count here.
        if (TextUtils.isEmpty(planData?.plansData?.bannersData?.bannerId) || TextUtils.isEmpty(
                planData?.plansData?.bannersData?.bannerNameAr
            ) || TextUtils.isEmpty(planData?.plansData?.bannersData?.bannerNameEn)
        ) {
            return false
        }
        val positionId = planData!!.positionId
        val placementId = planData!!.placementId
        val data = planData!!.plansData!!.bannersData!!
        val selected: MutableList<String?> = java.util.ArrayList()
        // Worked cases: position 0 or 3 with "both" makes this condition false and requires all
        // eight images. Position 1 with "both" needs six, without web square. Position 1 with
        // "web" needs webAr and webEn. Position 3 with "web" needs the two web square images.
        // Anything else needs the four app and tablet images. These counts match the layoutMode
        // values 8, 6, 2, 2 and 4 set in loadPlanData.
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
                // A null, empty or missing image URL in any required slot makes the banner
                // incomplete.
                if (TextUtils.isEmpty(item))
                    return false
            }
        return true
    }

    /**
     * Stores the slot key first, so the later onImagesSelected call knows where the file goes. The
     * gallery opens only when the storage permission check passes; otherwise bannerType has still
     * changed but nothing opens.
     */
    fun setImagePath(bType: String) {
        bannerType = bType
        if (AppUtility.checkStoragePermissions(mActivity)) {
            imageSystemUtility.startAlbum(1)
        }
    }


    /**
     * Sends the plan and the host's position back with RESULT_OK and finishes the activity. It
     * throws if data is null or the host is not a BannerPlanUploadMainActivity.
     */
    fun returnPlanResult(data: BannerPlanData?) {
        val intent = Intent()
        intent.putExtra("position", (activity as BannerPlanUploadMainActivity).position)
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
        // Reset because this method recounts every saved image it shows. The parameters take View
        // constants: 0 is VISIBLE and 8 is GONE.
        this.loadedBanners = 0
        //update app views
        binding.relativeLayout2.visibility = appTabletViewsVisibility
        binding.relativeLayout3.visibility = appTabletViewsVisibility
        binding.cardView1.visibility = appTabletViewsVisibility
        binding.cardView2.visibility = appTabletViewsVisibility

        //update tablet views
        binding.relativeLayout6.visibility = tabletViewsVisibility
        binding.relativeLayout7.visibility = tabletViewsVisibility
        binding.cardView6.visibility = tabletViewsVisibility
        binding.cardView7.visibility = tabletViewsVisibility

        //update web desk size views
        binding.relativeLayout4.visibility = deskViewsVisibility
        binding.relativeLayout5.visibility = deskViewsVisibility
        binding.cardView4.visibility = deskViewsVisibility
        binding.cardView5.visibility = deskViewsVisibility

        //update web square views
        binding.relativeLayout8.visibility = webSquareViewsVisibility
        binding.relativeLayout9.visibility = webSquareViewsVisibility
        binding.cardView8.visibility = webSquareViewsVisibility
        binding.cardView9.visibility = webSquareViewsVisibility

        //update banners if not empty
        if(planData?.plansData?.bannersData != null && !TextUtils.isEmpty(planData?.plansData?.bannersData?.bannerId)){
            // Saved images load only into groups made visible. Each one gets the file layout, its
            // file name from the URL path, its type icon and a full progress bar.
            if(appTabletViewsVisibility == View.VISIBLE){
                //update app ar banner views
                if (planData?.plansData?.bannersData!!.appAr.trim().isNotEmpty()) {

                    showBannerState(binding.linearLayout1, binding.linearLayout6, false, binding.imageView2, binding.textView5)
                    loadedBanners += 1
                    // Saved URLs go only into the path fields, never into selectedBanners. An
                    // unchanged saved image is therefore not sent again by uploadBanner.
                    appArPath = planData?.plansData?.bannersData!!.appAr
                    // java.net.URI throws URISyntaxException on illegal characters such as an
                    // unescaped space. For a path ending "/x/a.png", File(uri.path).name gives
                    // "a.png".
                    val uri = URI(appArPath)
                    val fileName = File(uri.path).name
                    binding.textView2.text = fileName
                    applyFilePreview(getExtension(appArPath), binding.imageView1, binding.textView1, binding.imageView3)

                    binding.textView4.visibility = View.VISIBLE
                    binding.progressBar1.visibility = View.VISIBLE
                    binding.progressBar1.progress = 100
                    binding.progressBar1.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }


                //update app en banner views
                if (planData?.plansData?.bannersData!!.appEn.trim().isNotEmpty()) {
                    showBannerState(binding.linearLayout2, binding.linearLayout7, false, binding.imageView5, binding.textView6)
                    appEnPath = planData?.plansData?.bannersData!!.appEn
                    loadedBanners += 1
                    val uri = URI(appEnPath)
                    val fileName = File(uri.path).name
                    binding.textView8.text = fileName
                    applyFilePreview(getExtension(appEnPath), binding.imageView4, binding.textView7, binding.imageView6)

                    binding.textView10.visibility = View.VISIBLE
                    binding.progressBar2.visibility = View.VISIBLE
                    binding.progressBar2.progress = 100
                    binding.progressBar2.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }
            }

            if(tabletViewsVisibility == View.VISIBLE){
                if (planData?.plansData?.bannersData!!.tabletAr.trim().isNotEmpty()) {
                    showBannerState(binding.linearLayout14, binding.linearLayout10, false, binding.imageView14, binding.textView34)
                    tabletArPath = planData?.plansData?.bannersData!!.tabletAr
                    loadedBanners += 1
                    val uri = URI(tabletArPath)
                    val fileName = File(uri.path).name
                    binding.textView31.text = fileName
                    applyFilePreview(getExtension(tabletArPath), binding.imageView13, binding.textView30, binding.imageView15)

                    binding.textView33.visibility = View.VISIBLE
                    binding.progressBar5.visibility = View.VISIBLE
                    binding.progressBar5.progress = 100
                    binding.progressBar5.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }

                //update tabletEn banner views
                if (planData?.plansData?.bannersData!!.tabletEn.trim().isNotEmpty()) {
                    showBannerState(binding.linearLayout15, binding.linearLayout11, false, binding.imageView17, binding.textView35)
                    tabletEnPath = planData?.plansData?.bannersData!!.tabletEn
                    loadedBanners += 1
                    val uri = URI(tabletEnPath)
                    val fileName = File(uri.path).name
                    binding.textView37.text = fileName
                    applyFilePreview(getExtension(tabletEnPath), binding.imageView16, binding.textView36, binding.imageView18)

                    binding.textView39.visibility = View.VISIBLE
                    binding.progressBar6.visibility = View.VISIBLE
                    binding.progressBar6.progress = 100
                    binding.progressBar6.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }
            }

            if(deskViewsVisibility == View.VISIBLE){
                // The desktop slots show the plan's webAr and webEn fields, the same fields
                // isBannerComplete requires for positions with web placement.
                if (planData?.plansData?.bannersData!!.webAr.trim().isNotEmpty()) {
                    showBannerState(binding.linearLayout4, binding.linearLayout8, false, binding.imageView8, binding.textView16)
                    deskArPath = planData?.plansData?.bannersData!!.webAr
                    loadedBanners += 1
                    val uri = URI(deskArPath)
                    val fileName = File(uri.path).name
                    binding.textView13.text = fileName
                    applyFilePreview(getExtension(deskArPath), binding.imageView7, binding.textView12, binding.imageView9)

                    binding.textView15.visibility = View.VISIBLE
                    binding.progressBar3.visibility = View.VISIBLE
                    binding.progressBar3.progress = 100
                    binding.progressBar3.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }

                //update webEn banner views
                if (planData?.plansData?.bannersData!!.webEn.trim().isNotEmpty()) {
                    showBannerState(binding.linearLayout5, binding.linearLayout9, false, binding.imageView11, binding.textView17)
                    deskEnPath = planData?.plansData?.bannersData!!.webEn
                    loadedBanners += 1
                    val uri = URI(deskEnPath)
                    val fileName = File(uri.path).name
                    binding.textView19.text = fileName
                    applyFilePreview(getExtension(deskEnPath), binding.imageView10, binding.textView18, binding.imageView12)

                    binding.textView21.visibility = View.VISIBLE
                    binding.progressBar4.visibility = View.VISIBLE
                    binding.progressBar4.progress = 100
                    binding.progressBar4.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }
            }

            if(webSquareViewsVisibility == View.VISIBLE){
                if (planData?.plansData?.bannersData!!.webSquareAr.trim().isNotEmpty()) {
                    showBannerState(binding.linearLayout16, binding.linearLayout12, false, binding.imageView20, binding.textView46)
                    webSqrArPath = planData?.plansData?.bannersData!!.webSquareAr
                    loadedBanners += 1
                    val uri = URI(webSqrArPath)
                    val fileName = File(uri.path).name
                    binding.textView43.text = fileName
                    applyFilePreview(getExtension(webSqrArPath), binding.imageView19, binding.textView42, binding.imageView21)

                    binding.textView45.visibility = View.VISIBLE
                    binding.progressBar7.visibility = View.VISIBLE
                    binding.progressBar7.progress = 100
                    binding.progressBar7.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }

                //update webSquareEn banner views
                if (planData?.plansData?.bannersData!!.webSquareEn.trim().isNotEmpty()) {
                    showBannerState(binding.linearLayout17, binding.linearLayout13, false, binding.imageView23, binding.textView47)
                    webSqrEnPath = planData?.plansData?.bannersData!!.webSquareEn
                    loadedBanners += 1
                    val uri = URI(webSqrEnPath)
                    val fileName = File(uri.path).name
                    binding.textView49.text = fileName
                    applyFilePreview(getExtension(webSqrEnPath), binding.imageView22, binding.textView48, binding.imageView24)

                    binding.textView51.visibility = View.VISIBLE
                    binding.progressBar8.visibility = View.VISIBLE
                    binding.progressBar8.progress = 100
                    binding.progressBar8.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.banner_item_injaz_prgrs_prgrs_bar)
                }
            }
        }


        // Example: layoutMode 4 with all four app and tablet images saved ends with loadedBanners
        // 4, so canSubmit is forced to false until a title changes or a new pick arrives.
        if(this.layoutMode == this.loadedBanners){
            this.canSubmit.value = false
        }
    }

    fun updateButtonText(mode: Int) {
        // Single button mode-controlled button text
        if (mode == 1) {
            // mode 1 shows the plan's verification text, and any other value shows
            // select_banner_plan. onClick compares the button text with that string to choose
            // between opening the plan page and uploading.
            binding.button1.setText(getStatusText())
        } else {
            binding.button1.setText(getString(R.string.select_banner_plan))
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.plan_info) {
            startActivity(Intent(mActivity, BannerAboutActivity::class.java).apply { putExtra("/get-plan-banner-info", bannerInfo) })

        } else if (v.id==R.id.button1){
            // The button's alpha follows canSubmit through the observer, so full opacity is the
            // enabled check here.
            if (binding.button1.alpha==1.0f){
                if (binding.button1.text==getString(R.string.select_banner_plan)) {
                    val mainActivity = mActivity as BannerPlanUploadMainActivity

                    // The host receives the current plan before its ViewPager2 moves to page 1.
                    mainActivity.bannerPlan = planData

                    (mainActivity.binding.tertiary as ViewPager2).setCurrentItem(1)
                } else {

                    // Uploads only while canSubmit is true and passes uploadAction 0 to the
                    // response handler.
                    if (canSubmit.value==true) {
                        val divisor = if (selectedBanners.size > 0) 75 / selectedBanners.size else 1
                        uploadBanner(0)
                    }
                }
            }
        } else if (v.id == R.id.button_two) {
            val divisor = if (selectedBanners.size > 0) 75 / selectedBanners.size else 1
            // Same upload with uploadAction 1.
            uploadBanner(1)
        } else if (v.id == R.id.app_ar_preview) {
            // Each preview tap passes the slot key that onImagesSelected and uploadBanner use for
            // that slot.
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

            // Each delete icon clears its slot's path right away, stores the slot key for
            // deleteDialogLauncher, and opens the confirmation dialog. The path stays cleared
            // whatever the dialog returns.
            if (v.id == R.id.button_three) {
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
            } else if (v.id == R.id.web_square_en_clear) {
                sourceType = ""
                bannerType = "webSquareEn"
                val intent = Intent(mActivity, ConfirmationDialogDeleteAccount::class.java)
                intent.putExtra("bannerDelDialog", getString(R.string.selected_image_deleted))
                deleteDialogLauncher.launch(intent)
            }

        }
    }

    /**
     * Clears the slot named by bannerType after the delete dialog is confirmed: shows its empty
     * state again, hides its error views and drops its entry from selectedBanners.
     */
    private fun removeFile(
        noBannerLayout: LinearLayout,
        bannerLayout: LinearLayout,
        errorNote: CustomTextView,
        deleteIcon: ImageView,
        errorIcon: ImageView,
        errorText: CustomTextView
    ) {
        // Reverses the count added when the image was loaded or picked.
        loadedBanners--
        showBannerState(noBannerLayout, bannerLayout, true, deleteIcon, errorNote)
        errorIcon.visibility = View.GONE
        errorText.visibility = View.GONE
        // Removes only the first matching entry, which is enough because onImagesSelected keeps at
        // most one per slot. A slot shown from saved data has no entry, so nothing is removed.
        for (i in 0 until selectedBanners.size) {
            if (selectedBanners[i].bannerType == bannerType) {
                selectedBanners.removeAt(i)
                break
            }
        }
        // isBannerComplete reads only saved data, so a plan whose required saved images are all
        // present enables submit after any delete. Otherwise updateSaveState decides from the
        // titles and the remaining picks.
        if (isBannerComplete()) canSubmit.value = true else updateSaveState()
    }

    /** A dialog or picker came back without a result: taps may open dialogs again. */
    private fun reactivateAfterDialog() {
        // Runs for every not-OK result from the three launchers. dialogEnabled belongs to the base
        // class.
        dialogEnabled = true
    }

    fun applyFilePreview(
        type: String,
        imageView: ImageView,
        textView: CustomTextView,
        imageErrorView: ImageView
    ) {
        // png and jpg/jpeg get different icons and hide the error views. Any other extension shows
        // invalid_file_format with the invalid icon.
        if (type.equals("png", ignoreCase = true)) {
            imageView.setImageResource(R.drawable.green_ic)
            textView.visibility = View.GONE
            imageErrorView.visibility = View.GONE
        } else if (type.equals("jpg", ignoreCase = true) || type.equals("jpeg", ignoreCase = true)) {
            imageView.setImageResource(R.drawable.grey_ic)
            textView.visibility = View.GONE
            imageErrorView.visibility = View.GONE
        } else {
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
        // The result is true when the file is rejected, the reverse of a validity flag.
        var invalid = false
        txtSize.text = resources.getString(R.string.file_size, fileSize)
        // Example: fileSize 201 is rejected at once, and the pixel size is not checked.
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
            // Compares the exact pixel size as a "width×height" string with the multiplication
            // sign, so 1280×511 fails the "app" rule.
            val dimensions = bitmap!!.width.toString() + "×" + bitmap.height
            // A bannerPath outside the four keys matches nothing and is rejected.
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
                // A pixel-size mismatch shows the same invalid_file_size message as an oversize
                // file.
                txtError.text = resources.getString(R.string.invalid_file_size)
                imgPreview.setImageResource(R.drawable.invalid_ic)
                invalid = true
            } else {
                // On success only the size text and a full progress bar remain visible.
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
        // Clears earlier picks and canSubmit so a reload starts from the saved plan alone.
        selectedBanners.clear()
        canSubmit.value=false
        bannerIndex = planData!!.planId
        pageIndex = planData!!.purchaseId
        val getBannerData=planData?.plansData?.bannersData
        if (getBannerData != null) {
            // Filling the fields first lets the next lines read the titles back from them.
            binding.editText2.setText(getBannerData.bannerNameEn)
            binding.editText1.setText(getBannerData.bannerNameAr)
            selectedFilePath = binding.editText2.text.toString()
            lastPath = binding.editText1.text.toString()
            isEnglishTitleValid = AppUtility.isLatinOnly(selectedFilePath)
            isEnabled = AppUtility.isArabicOnly(lastPath)
            bannerId = getBannerData.bannerId
        }
        val pId = planData!!.positionId
        val placementId = planData!!.placementId
        // The updateBannerViews arguments are, in order, app, tablet, desktop and web square
        // visibility. Example: position 1 with "web" shows only the desktop group.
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


    /**
     * Example: with a saved Arabic title "Sale", a field containing "sale" and no picks, the
     * result is false because both sides are lowercased with Locale.ROOT. A null saved title is
     * compared as "".
     */
    fun updateSaveState(){
        var canSubmitbanner=false
            if (TextUtils.isEmpty(bannerId) && (binding.editText1.text.length>0 || binding.editText2.text.length>0)) {
                canSubmitbanner=true
            }
            // Submitting is allowed once a title differs from the saved one or a banner image was picked
            canSubmitbanner = binding.editText1.text.lowercase(Locale.ROOT) != (planData?.plansData?.bannersData?.bannerNameAr?.lowercase(Locale.ROOT) ?: "") ||
                binding.editText2.text.lowercase(Locale.ROOT) != (planData?.plansData?.bannersData?.bannerNameEn?.lowercase(Locale.ROOT) ?: "") ||
                selectedBanners.isNotEmpty()
        // Setting the value notifies the observer registered in onCreateView, which updates
        // button1.
        canSubmit.value =canSubmitbanner


    }

    fun uploadBanner(uploadAction: Int) {
        // A whitespace-only title becomes "" and is left out of the form.
        var arabicText = if (binding.editText1.text.toString().trim().isNotEmpty())
            binding.editText1.text.toString() else ""
        var englishText = if (binding.editText2.text.toString().trim().isNotEmpty())
            binding.editText2.text.toString() else ""

        var planId = bannerIndex.toString()
        var purchaseId = pageIndex.toString()

        val uiUpdater = BannerUploadResponseHandler(this,uploadAction)

        // FORM sets the request to multipart/form-data.
        val formBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        try {
            formBuilder.addFormDataPart("planId", planId)
            formBuilder.addFormDataPart("purchaseId", purchaseId)

            // The trim predicate drops every character up to and including the space, control
            // characters too, before the emptiness test.
            if (arabicText.trim { it <= ' ' }.isNotEmpty()) {
                formBuilder.addFormDataPart("titleAr", arabicText)
            }
            if (englishText.trim { it <= ' ' }.isNotEmpty()) {
                formBuilder.addFormDataPart("titleEn", englishText)
            }

            if (!TextUtils.isEmpty(bannerId)) {
                formBuilder.addFormDataPart("bannerId", bannerId)
            }
            // Each part is named by its slot key. A path containing "http" is sent as a plain text
            // value, and any other path is read as a file whose MIME type FileUtility derives from
            // its path.
            for (i in selectedBanners.indices) {
                val imagePath=selectedBanners[i].bannerPath
                val imageType=selectedBanners[i].bannerType

                if (imagePath.trim { it <= ' ' }.isNotEmpty()) {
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
                        formBuilder.addFormDataPart(imageType, file.name,
                            file.asRequestBody(FileUtility.getMimeType(file.absolutePath).toMediaTypeOrNull()))
                    }
                }
            }
            // Shared extra fields are added after the titles and image parts.
            SharedData.addAdditionalParams(baseActivity,formBuilder)
        } catch (e: Exception) {
            // An exception while building is only logged. The request below is still sent with the
            // parts added before the failure.
            if(!DebugConfig.isLogDisabled)Log.d("Exception", "ERROR --> " + e.message)
            e.printStackTrace()
        }
        // Sent on every call, and the response goes to BannerUploadResponseHandler together with
        // uploadAction.
        ApiClient.postMultipartWithRefresh(baseActivity, "/upload-banner",
                formBuilder.build(), uiUpdater)
    }

}
