package com.ralvodex.mzadyemen.fragments

import app.analytics.EventTracker
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.binding2.ShopCardBinding
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.BannerSelectedList
import com.ralvodex.models.SharedData
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.BannerLoadListener
import com.ralvodex.utils.FileUtility
import app.config.DebugConfig
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

// Loads the banner plan into the form, checks image previews and dimensions,
// and uploads the banner with its fields.
class BannerPlanUploadFragment : BaseFragment(), View.OnClickListener, BannerLoadListener {
    lateinit var binding: ShopCardBinding
    var planData: BannerPlanData? = null
    var bannerIndex = 0
    var pageIndex = 0
    // Chosen from the plan's position and placement in loadPlanData()
    var layoutMode = 0
    var loadedBanners = 0
    val canSubmit = MutableLiveData(false)

    var isEnabled = true
    var isEnglishTitleValid = true
    var lastPath: String = ""
    val selectedBanners = ArrayList<BannerSelectedList>()
    var selectedFilePath: String = ""
    var appEnPath: String = ""
    var deskEnPath: String = ""
    var deskArPath: String = ""
    var draftDescription = ""
    var imagePath = ""
    var bannerId = ""
    var sourceType = ""


    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(baseActivity, "PurchaseBannerPlanEditPage")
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
