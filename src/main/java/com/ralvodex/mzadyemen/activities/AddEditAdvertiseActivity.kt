/*
 * Runs the screen for editing an existing advertisement: it requests the product's details,
 * mirrors a loaded product into the form, lets the user change names, descriptions, price,
 * currency, category, language and media, and submits the result. populateFields fills the form
 * from loadedProduct and snapshots the starting currency and properties JSON, which
 * updateSubmitState compares with the live form to decide whether the submit button is enabled.
 * Media comes back through activity-result launchers registered at construction and through
 * MediaPickerHelper, and lands in formState.attachmentPaths, the list the MediaAdapter grid shows.
 * onClick validates the form in a fixed order, fills the shared companion pendingProduct and hands
 * it to ProductUploader. That uploader's UploadListener callbacks then drive the progress dialog
 * held in uploadDialog.
 */
package com.ralvodex.mzadyemen.activities

import app.analytics.EventTracker
import app.adapters.ItemClickListener
import app.ui.adapters.CurrencyAdapter
import app.ui.adapters.MediaAdapter
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.upload2.VideoUploadApi
import app.bidding.ResponseCallback
import com.beldetro.pro.uikit.AppConstants
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.google.android.material.textview.MaterialTextView
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Attachments
import com.ralvodex.models.Currency
import com.ralvodex.models.Product
import com.ralvodex.models.Property
import com.ralvodex.models.SharedData
import com.ralvodex.models.UploadListener
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.mzadyemen.dialogs.UpdateAdSuccessDialog
import com.ralvodex.mzadyemen.fragments.MediaPickerCallback
import com.ralvodex.mzadyemen.fragments.MediaPickerHelper
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import com.ralvodex.utils.CrashHandler
import com.ralvodex.utils.CustomButton
import com.ralvodex.utils.ProductUploader
import app.config.DebugConfig
import app.notification.CategoryResponseHandler
import app.chat.ClickHandler
import network.ApiClientFactory
import picker.ImagePicker
import state.AddEditFormState
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Besides being the screen, the activity acts as the click and touch listener for its own views,
 * the UploadListener for ProductUploader and the MediaPickerCallback for MediaPickerHelper.
 */
class AddEditAdvertiseActivity : BaseActivity(), View.OnClickListener, UploadListener,
    View.OnTouchListener, MediaPickerCallback {
    /**
     * Counts the videos among the attachments. populateFields raises it for each video attachment,
     * removeAttachment resets it to 0 when a video is removed, and handlePickedMedia only accepts
     * a new video when its increment makes this exactly 1.
     */
    @JvmField var videoAttachmentCount: Int = 0
    lateinit var attachmentList: RecyclerView
    val currencies: ArrayList<Currency> = ArrayList<Currency>()
    /**
     * Filter properties of the loaded product, copied from loadedProduct.productproperty in
     * populateFields and turned into the properties JSON snapshot.
     */
    @JvmField var properties: ArrayList<Property?>? = ArrayList()
    /**
     * Holds the picked categories and the attachment path list. onSaveInstanceState saves it under
     * "KEY_ADD_ADV" and onCreate restores it, so the media list survives recreation.
     */
    @JvmField var formState: AddEditFormState? = null
    /**
     * A value of -1 means no category is chosen, and onClick refuses to submit while it stays -1.
     */
    @JvmField var categoryId: Int = -1
    /**
     * Read from the "PRODUCT_ISAD" extra and passed through to the detail requests. When it is
     * "1", onClick rejects a price of 0.
     */
    var productIsAd: String? = ""
    /**
     * The product as fetched from the server. It is the baseline for updateSubmitState and
     * removeAttachment, and the source of the id sent on submit.
     */
    @JvmField var loadedProduct: Product? = null
    lateinit var helperText: TextView
    var isVideoReady: Boolean = false
    var attachmentsChanged: Boolean = false
    /**
     * The properties JSON built from the loaded product in populateFields. updateSubmitState
     * compares it with currentProperties, and onClick sends this string to ProductUploader.
     */
    @JvmField var initialProperties: String = ""
    lateinit var backButton: ImageView
    var imagesEdited: Boolean = false
    lateinit var mainLayout: RelativeLayout
    /**
     * The currency id as loaded. updateSubmitState compares it with currencyId to detect a
     * currency change.
     */
    var initialCurrencyId: Int = -1
    lateinit var categoryButton: CustomButton
    lateinit var submitButton: CustomCardButton
    /**
     * The currency currently selected. A value of -1 means none is chosen and blocks submission in
     * onClick.
     */
    var currencyId: Int = -1
    /**
     * Set by populateFields from AppUtility.isValidEnglish on the loaded name. The same pattern
     * holds for the other three validity flags.
     */
    @JvmField var englishNameValid: Boolean = true
    @JvmField var arabicNameValid: Boolean = true
    /**
     * Holds one of "aren", "en", "ar" or "" (none chosen). It decides which text becomes the
     * generic product name on submit, and "" blocks submission.
     */
    var productLanguage: String = ""
    lateinit var currencyAdapter: CurrencyAdapter
    lateinit var titleText: CustomTextView
    lateinit var subCategoryButton: CustomButton
    @JvmField var englishDescValid: Boolean = true
    @JvmField var arabicDescValid: Boolean = true
    var mediaPicker: MediaPickerHelper? = null
    /**
     * The live properties JSON string. populateFields makes it equal to initialProperties, so
     * property edits only count once this string changes.
     */
    var currentProperties: String = ""
    lateinit var languageButton: CustomButton
    lateinit var currencyList: RecyclerView
    lateinit var scrollView: ScrollView
    lateinit var nameArabicField: CustomCardEditText
    lateinit var nameEnglishField: CustomCardEditText
    lateinit var descArabicField: CustomCardEditText
    lateinit var descEnglishField: CustomCardEditText
    lateinit var priceField: CustomCardEditText
    lateinit var progressBar: ProgressBar
    lateinit var autoRenewIcon: ImageView
    lateinit var arabicNameRow: LinearLayout
    lateinit var englishNameRow: LinearLayout
    lateinit var arabicDescRow: LinearLayout
    lateinit var englishDescRow: LinearLayout
    val videoProcessor: com.huawei.location.c = com.huawei.location.c(29)
    @JvmField var nameEnglish: String = ""
    @JvmField var nameArabic: String = ""
    @JvmField var descriptionEnglish: String = ""
    @JvmField var descriptionArabic: String = ""
    lateinit var attachmentAdapter: MediaAdapter
    /**
     * Comes from the "FROM_MYAD" intent extra. When true, a finished upload fetches the product
     * again instead of opening UpdateAdSuccessDialog.
     */
    var fromMyAds: Boolean = false
    var dialog: Dialog? = null
    /**
     * Created by onUploadStart. onUploadProgress, onUploadFinish and onRegisterCompany dereference
     * it with !!, so onUploadStart must run before them.
     */
    @JvmField var uploadDialog: Dialog? = null
    /**
     * Path or URL of the video last given to processVideo. A non-empty value makes onBackPressed
     * ask the server to delete that video.
     */
    @JvmField var videoPath: String = ""
    /**
     * Points at this instance and is used as the context for the validation toasts.
     */
    @JvmField var selfActivity: AddEditAdvertiseActivity? = null
    /**
     * Becomes true in populateFields when the loaded product has a non-empty
     * categoryAdvertiseTypeName. While it is false, onClick shows AdvrtTypeErrorMsg and stops.
     */
    var hasAdvertiseType: Boolean = false

    var productId: Int = 0
    /**
     * Auto-renew setting of the ad. 0 shows the unselected checkbox and any other value shows the
     * selected one; it is passed as-is to ProductUploader.
     */
    @JvmField var autoRenew: Int = 0
    /**
     * Reset to false both when a new video goes to processVideo and when removeAttachment drops
     * the video.
     */
    @JvmField var videoUploaded: Boolean = false
    var initialFirstAttachment: String = ""


    @JvmField val pickMultipleImagesLauncher: ActivityResultLauncher<Intent>
    @JvmField val cameraLauncher: ActivityResultLauncher<Intent>
    val updateAdvertiseLauncher: ActivityResultLauncher<Intent>
    val videoAttachmentClickListener: com.huawei.location.c
    val confirmDeleteLauncher: ActivityResultLauncher<Intent>
    val videoPickLauncher: ActivityResultLauncher<Intent>
    val attachmentLauncher: ActivityResultLauncher<Intent>
    val photoLauncher: ActivityResultLauncher<Intent>
    val cameraImageLauncher: ActivityResultLauncher<Intent>
    val customCameraLauncher: ActivityResultLauncher<Intent>
    val albumLauncher: ActivityResultLauncher<Intent>

    /**
     * The launchers are registered in field initialisation, before the activity reaches STARTED,
     * as registerForActivityResult requires. Each launcher shares AddEditAdvertiseResultCallback
     * but passes its own mode number, which tells the callback what kind of result it is handling.
     */
    init {
        pickMultipleImagesLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            AddEditAdvertiseResultCallback(this, 7)
        )
        cameraLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            AddEditAdvertiseResultCallback(this, 8)
        )
        updateAdvertiseLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            AddEditAdvertiseResultCallback(this, 9)
        )
        videoAttachmentClickListener = com.huawei.location.c(this, 5)
        confirmDeleteLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            AddEditAdvertiseResultCallback(this, 0)
        )
        videoPickLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            AddEditAdvertiseResultCallback(this, 1)
        )
        attachmentLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            AddEditAdvertiseResultCallback(this, 2)
        )
        photoLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            AddEditAdvertiseResultCallback(this, 3)
        )
        cameraImageLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            AddEditAdvertiseResultCallback(this, 4)
        )
        customCameraLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            AddEditAdvertiseResultCallback(this, 5)
        )
        albumLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            AddEditAdvertiseResultCallback(this, 6)
        )
    }

    /**
     * Enable the submit button only when the attachments, fields, currency or properties changed
     */
    fun updateSubmitState() {
        // First decides whether the media changed. isEnabled becomes true as soon as the count
        // differs from the loaded product's attachments, or any path differs case-insensitively
        // from the URL at the same index; the order of the items matters.
        var isEnabled = false
        if (this.formState!!.attachmentPaths.size == loadedProduct!!.productAttachments.size) {
            for (i in this.formState!!.attachmentPaths.indices) {
                if (!this.formState!!.attachmentPaths.get(i)
                        .equals(
                            (loadedProduct!!.productAttachments[i] as Attachments?)!!.attachmentUrl,
                            ignoreCase = true
                        )
                ) {
                    isEnabled = true
                    break
                }
            }
        } else {
            isEnabled = true
        }
        // If the media looked unchanged, an empty list or a first path that differs from
        // initialFirstAttachment still enables the button.
        if (!isEnabled) {
            isEnabled =
                if (this.formState!!.attachmentPaths.isEmpty()) true else !this.initialFirstAttachment.equals(
                    this.formState!!.attachmentPaths.get(0),
                    ignoreCase = true
                )
        }
        try {
            var changed = true
            if (loadedProduct!!.productNameEnglish!!.equals(
                    this.nameEnglishField!!.text.toString(),
                    ignoreCase = true
                ) &&
                loadedProduct!!.productNameArabic!!.equals(
                    this.nameArabicField!!.text.toString(),
                    ignoreCase = true
                ) &&
                loadedProduct!!.productDescriptionEnglish!!.equals(
                    this.descEnglishField!!.text.toString(),
                    ignoreCase = true
                ) &&
                loadedProduct!!.productDescriptionArabic!!.equals(
                    this.descArabicField!!.text.toString(),
                    ignoreCase = true
                ) &&
                loadedProduct!!.productPrice!!.equals(
                    this.priceField!!.text.toString(),
                    ignoreCase = true
                ) &&
                loadedProduct!!.productLanguageParam!!.equals(
                    this.productLanguage,
                    ignoreCase = true
                )
                && currencyId == initialCurrencyId
                && !TextUtils.isEmpty(initialProperties)
                && jsonObjectsEqual(JSONObject(currentProperties), JSONObject(initialProperties))
            ) {
                changed = isEnabled
            }
            isEnabled = changed
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The button gets both the enabled look and clickability from the same flag, so a disabled
        // button ignores taps.
        submitButton!!.setBackgroundEnable(isEnabled)
        submitButton!!.isClickable = isEnabled
    }

    /**
     * Remove the attachment with the given video or image id
     */
    fun removeAttachment(imageId: Int, isVideo: Boolean) {
        // Searches the loaded product's attachments: videos are matched on videoId and images on
        // imgId. Only the first match is removed, and the loop breaks straight after removeAt,
        // which keeps the index valid.
        var removedFile: String? = ""

        for (i in loadedProduct!!.productAttachments.indices) {
            if (isVideo) {
                if (imageId == (loadedProduct!!.productAttachments[i] as Attachments?)!!.videoId) {
                    removedFile =
                        (loadedProduct!!.productAttachments[i] as Attachments?)!!.attachmentUrl
                    loadedProduct!!.productAttachments.removeAt(i)
                    videoUploaded = false
                    this.videoAttachmentCount = 0
                    break
                }
            } else {
                attachmentsChanged = true
                if (imageId == (loadedProduct!!.productAttachments[i] as Attachments?)!!.imgId) {
                    removedFile =
                        (loadedProduct!!.productAttachments[i] as Attachments?)!!.attachmentUrl
                    loadedProduct!!.productAttachments.removeAt(i)
                    break
                }
            }
        }

        // The matched URL is then dropped from the form's path list by exact string equality. If
        // no attachment matched, removedFile stays empty and the path list is left unchanged.
        if (!TextUtils.isEmpty(removedFile)) {
            for (i in this.formState!!.attachmentPaths.indices) {
                if (removedFile == this.formState!!.attachmentPaths.get(i)) {
                    this.formState!!.attachmentPaths.removeAt(i)
                    break
                }
            }
        }

        // Rebuilding the adapter also re-runs updateSubmitState, so the button reflects the
        // removal.
        refreshAttachmentAdapter()
    }

    /**
     * Handle a single picked media item
     */
    fun handlePickedMedia(uri: Uri) {
        // The count goes up before the check, so only the first accepted video passes. Any later
        // pick shows videos_count_errror.
        this.videoAttachmentCount++

        if (this.videoAttachmentCount == 1) {
            val file = File(uri.path)
            val size = file.length()

            // The threshold is 50 × 1024 × 1024 = 52,428,800 bytes. A file at or above that size
            // is handed to videoProcessor. A smaller file whose path contains "mp4" is uploaded
            // straight away and added to the list; anything else also goes to videoProcessor.
            if (size >= 50 * 1024 * 1024) {
                this.videoProcessor.compressVideo(
                    uri.path!!,
                    this,
                    UploadProgressListener(this, 0)
                )
            } else if (file.toString().contains("mp4")) {
                processVideo(uri.path!!)
                if (uri.path != null) {
                    this.formState!!.attachmentPaths.add(uri.path)
                    this.attachmentAdapter!!.notifyDataSetChanged()
                }
            } else {
                this.videoProcessor.compressVideo(
                    uri.path!!,
                    this,
                    UploadProgressListener(this, 0)
                )
            }
            updateSubmitState()
        } else {
            Toast.makeText(
                this.applicationContext,
                selfActivity!!.getString(R.string.videos_count_errror),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Marks the media as changed so that ProductUploader is told to resend attachments, then
     * passes the picked paths to ImageLoadTask.
     */
    override fun onMediaSelected(selectedFiles: ArrayList<String?>?) {
        this.attachmentsChanged = true
        ImageLoadTask(this).execute(selectedFiles)
    }

    /** Posts the video upload progress to the attachment strip on the main thread. */
    fun postUiUpdate(progress: Int) {
        // Mode 1 of UiUpdateRunnable is used here; onUploadImageFailed uses mode 0 with a position
        // instead.
        runOnUiThread(UiUpdateRunnable(this, progress, 1))
    }

    /**
     * Refresh the attachment RecyclerView adapter
     */
    fun refreshAttachmentAdapter() {
        // Keeps the list within the limit from app settings, keeping only the first items.
        // Example: with a limit of 10 and 12 paths, only paths 0 to 9 remain.
        if (this.formState!!.attachmentPaths.size > maxAttachmentCount()) {
            this.formState!!.attachmentPaths = this.formState!!.attachmentPaths.subList(
                0,
                maxAttachmentCount()
            )
        }

        // A new adapter is built over the current list instead of notifying the old one, because
        // the list object itself may have been replaced above or by callers.
        this.attachmentAdapter = MediaAdapter(
            this, this.formState!!.attachmentPaths, true,
            maxAttachmentCount(), this.videoAttachmentClickListener
        )
        this.attachmentList!!.adapter = this.attachmentAdapter
        updateSubmitState()
    }

    /**
     * Populate fields with existing product data
     */
    fun populateFields() {
        // Copies the loaded product into the form. It must run after loadedProduct is set and
        // after the views and currency adapter from onCreate exist.
        this.autoRenew = loadedProduct!!.autoRenew

        if (this.autoRenew == 0) {
            this.autoRenewIcon!!.setImageResource(R.drawable.custom_checkbox_unselected)
        } else {
            this.autoRenewIcon!!.setImageResource(R.drawable.custom_checkbox_selected)
        }

        val productPrice = loadedProduct!!.productPrice
        this.priceField!!.setText(productPrice)
        this.currencyId = loadedProduct!!.currencyId
        this.initialCurrencyId = loadedProduct!!.currencyId

        // Sync currency selection
        val currencyParamId = loadedProduct!!.currencyId
        // Selects the currency whose id matches the product, and shows its Arabic or English name
        // as the price field suffix depending on the app language. If no currency matches, nothing
        // is selected.
        val arabic = LocaleHelper.getLanguage(this.applicationContext)!!.equals("ar")
        for (i in currencies.indices) {
            if (currencyParamId == currencies.get(i).id) {
                currencyAdapter.selectedPosition = i
                currencyAdapter.notifyDataSetChanged()
                priceField!!.setEndTextViewString(
                    if (arabic)
                        currencies.get(i).nameAr
                    else currencies.get(i).nameEn
                )
                break
            }
        }
        if (!DebugConfig.isLogDisabled) Log.d(
            "CURRENCY_ID",
            "GET_CURRENCY_ID --> " + loadedProduct!!.currencyId
        )

        categoryButton!!.setText("" + loadedProduct!!.productCategoryName)
        this.categoryId = loadedProduct!!.categoryId
        subCategoryButton!!.setText("" + loadedProduct!!.productSubCategoryName)
        subCategoryButton!!.setText(getString(R.string.validation_subcategory))

        // Collect attachment URLs
        val attachments = ArrayList<String>()
        // Collects the attachment URLs in server order. Each video raises videoAttachmentCount and
        // stores its thumbnail in the shared videoThumbnail, so a later video pick is refused.
        for (i in 0 until loadedProduct!!.productAttachments.size) {
            val att = loadedProduct!!.productAttachments[i] as Attachments
            if (att.attachmentType.equals("video", ignoreCase = true)) {
                this.videoAttachmentCount++
                videoThumbnail = att.getAttachmentThumb()
            } else {
                imagesEdited = true
                if (!DebugConfig.isLogDisabled) Log.d("images_edited", "|" + imagesEdited)
            }

            attachments.add(att.getAttachmentUrl())
        }

        // The path list is replaced wholesale with the loaded URLs, so any earlier local paths are
        // discarded.
        this.formState!!.attachmentPaths = attachments

        // Descriptions
        if (!TextUtils.isEmpty(loadedProduct!!.productDescriptionArabic)) {
            this.descriptionArabic = loadedProduct!!.productDescriptionArabic
            this.arabicDescValid =
                AppUtility.isValidArabic(loadedProduct!!.productDescriptionArabic)
        }
        if (!TextUtils.isEmpty(loadedProduct!!.productDescriptionEnglish)) {
            this.descriptionEnglish = loadedProduct!!.productDescriptionEnglish
            this.englishDescValid =
                AppUtility.isValidEnglish(loadedProduct!!.productDescriptionEnglish)
        }
        // Names
        if (!TextUtils.isEmpty(loadedProduct!!.productNameArabic)) {
            this.nameArabic = loadedProduct!!.productNameArabic
            this.arabicNameValid =
                AppUtility.isValidArabic(loadedProduct!!.productNameArabic)
        }
        if (!TextUtils.isEmpty(loadedProduct!!.productNameEnglish)) {
            this.nameEnglish = loadedProduct!!.productNameEnglish
            this.englishNameValid =
                AppUtility.isValidEnglish(loadedProduct!!.productNameEnglish)
        }

        // For a single-language product, the missing language's fields are filled with the same
        // text. That way, hidden rows still hold a value that onClick can read.
        if (loadedProduct!!.productLanguageParam != null) {
            when (loadedProduct!!.productLanguageParam) {
                "aren" -> {
                    this.languageButton!!.setText(getString(R.string.bilingual))
                    this.nameArabicField!!.setText("" + loadedProduct!!.productNameArabic)
                    this.nameEnglishField!!.setText("" + loadedProduct!!.productNameEnglish)
                    this.descArabicField!!.setText("" + loadedProduct!!.productDescriptionArabic)
                    this.descEnglishField!!.setText("" + loadedProduct!!.productDescriptionEnglish)
                }

                "en" -> {
                    this.languageButton!!.setText(getString(R.string.english))
                    this.nameEnglishField!!.setText("" + loadedProduct!!.productNameEnglish)
                    this.descEnglishField!!.setText("" + loadedProduct!!.productDescriptionEnglish)
                    this.nameArabicField!!.setText("" + loadedProduct!!.productNameEnglish)
                    this.descArabicField!!.setText("" + loadedProduct!!.productDescriptionEnglish)
                }

                "ar" -> {
                    this.languageButton!!.setText(getString(R.string.arabic))
                    this.nameArabicField!!.setText("" + loadedProduct!!.productNameArabic)
                    this.descArabicField!!.setText("" + loadedProduct!!.productDescriptionArabic)
                    this.nameEnglishField!!.setText("" + loadedProduct!!.productNameArabic)
                    this.descEnglishField!!.setText("" + loadedProduct!!.productDescriptionArabic)
                }

                else -> {}
            }
        }

        // The form defaults to bilingual. The Arabic rows stay visible only when the product is
        // "aren" and its Arabic and English name or description differ; otherwise they are hidden
        // and onClick copies the English text into them. If any value is null, the catch clears
        // productLanguage, so submission asks for a language.
        this.languageButton!!.setText(getString(R.string.bilingual))
        this.productLanguage = "aren"
        try {
            if (loadedProduct!!.productLanguageParam!!.equals("aren", ignoreCase = true)
                && (!loadedProduct!!.productNameArabic!!.equals(
                    loadedProduct!!.productNameEnglish,
                    ignoreCase = true
                ) || !loadedProduct!!.productDescriptionArabic!!.equals(
                    loadedProduct!!.productDescriptionEnglish,
                    ignoreCase = true
                ))
            ) {
                this.arabicNameRow!!.visibility = View.VISIBLE
                this.arabicDescRow!!.visibility = View.VISIBLE
            } else {
                this.arabicNameRow!!.visibility = View.GONE
                this.arabicDescRow!!.visibility = View.GONE
            }
            this.englishNameRow!!.visibility = View.VISIBLE
            this.englishDescRow!!.visibility = View.VISIBLE
            this.languageButton!!.setText(getString(R.string.bilingual))
        } catch (e: Exception) {
            this.productLanguage = ""
            this.languageButton!!.setText(getString(R.string.language))
        }

        // Any non-empty advertise type name, including the string "null" from concatenation
        // elsewhere, sets the flag; a null name also differs from "" and sets it.
        if (loadedProduct!!.categoryAdvertiseTypeName != "") {
            this.hasAdvertiseType = true
        }

        refreshAttachmentAdapter()

        properties =
            loadedProduct!!.productproperty

        // Builds one JSON entry per property, mapping filterId to selectedIdValue, and filterType
        // "5" also adds latitude and longitude keys. Example: a property with filterId "12" and
        // value "3" gives {"12":"3"}. A failing put only skips that property.
        var propertiesJson: JSONObject = JSONObject()
        for (i in properties!!.indices) {
            try {
                propertiesJson.put(
                    properties!!.get(i)!!.filterId,
                    properties!!.get(i)!!.selectedIdValue
                )
                if (properties!!.get(i)!!.filterType == "5") {
                    propertiesJson.put("latitude", properties!!.get(i)!!.latitude)
                    propertiesJson.put("longitude", properties!!.get(i)!!.longitude)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Both snapshots start out equal, so right after loading, properties count as unchanged in
        // updateSubmitState.
        initialProperties = propertiesJson.toString()
        currentProperties = propertiesJson.toString()
        updateSubmitState()

        // The watchers are attached only after the setText calls above, so filling the form does
        // not trigger them. Each field gets its own FieldLengthWatcher mode.
        nameEnglishField!!.addTextWatcher(FieldLengthWatcher(this, 0))
        nameArabicField!!.addTextWatcher(FieldLengthWatcher(this, 1))
        descEnglishField!!.addTextWatcher(FieldLengthWatcher(this, 2))
        descArabicField!!.addTextWatcher(FieldLengthWatcher(this, 3))
        priceField!!.addTextWatcher(FieldLengthWatcher(this, 4))
    } //end of populate

    /**
     * Create a thumbnail for a picked video file and upload it
     */
    fun processVideo(filePath: String) {
        // The frame is taken with ThumbnailUtils at FULL_SCREEN_KIND size and stored as a string
        // in the shared videoThumbnail.
        val thumb = ThumbnailUtils.createVideoThumbnail(
            File(filePath).getAbsolutePath(),
            MediaStore.Video.Thumbnails.FULL_SCREEN_KIND
        )
        videoThumbnail = (AppUtility.bitmapToString(thumb))
        videoPath = filePath
        this.videoUploaded = false
        val callback = AddEditAdvertiseResponseHandler(this, 0)

        // Remote paths (containing "http") are sent as a plain form field "video" holding the URL,
        // through ApiClient to "/upload-video". Local files are streamed as a multipart part named
        // "video" through ProgressRequestBody, which can report progress. Any exception is only
        // printed.
        if (AppUtility.isNetworkAvailable()) {
            val videoMimeType = "video/mp4".toMediaTypeOrNull()
            try {
                if (filePath.contains("http")) {
                    val videoBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("video", filePath)

                    if (videoBody == null) {
                        Toast.makeText(this, R.string.video_invalid, Toast.LENGTH_LONG).show()
                    } else {
                        ApiClient.post(
                            this,
                            "/upload-video", videoBody.build(),
                            callback
                        )
                    }
                } else {
                    val videoFile = File(filePath)
                    val videoRequestBody =
                        ProgressRequestBody(this, videoFile, 0)
                    val videoPart = MultipartBody.Part.createFormData(
                        "video",
                        File(filePath).getName(),
                        videoRequestBody
                    )
                    if (videoPart == null) {
                        Toast.makeText(this, R.string.video_invalid, Toast.LENGTH_LONG).show()
                    } else {
                        uploadVideoPart(videoPart)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            Toast.makeText(
                this,
                R.string.no_internet_connection,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Upload video part to the server
     */
    fun uploadVideoPart(videoPart: MultipartBody.Part?) {
        // Each upload builds a fresh Retrofit-style service and header map. The upload runs
        // asynchronously through enqueue, and VideoUploadCallback receives the result.
        val apiService: VideoUploadApi = ApiClientFactory.createService()

        val headers: HashMap<String?, String?> = HashMap<String?, String?>()
        headers.put("X-Requested-With", "XMLHttpRequest")

        // Registered users send their access token as Authorization; guests send a guest token
        // under Guest-Token instead.
        val token: String?
        if (UserHelper.isRegistered()) {
            token = UserHelper.getAccessToken()
            headers.put("Authorization", token)
        } else {
            token = UserHelper.getGuestToken(this)
            headers.put("Guest-Token", token)
        }

        val locale = Locale.getDefault()
        // The server language follows the device default locale: "ar" when that is Arabic,
        // otherwise "en".
        headers.put("Accept-Language", if (locale.language.equals("ar")) "ar" else "en")

        // Only the header names are logged, never the token
        if (!DebugConfig.isLogDisabled) Log.d("REQUEST_TKN", " HEADERS " + headers.keys)

        // The map is cast to non-null types, so a null token would reach the request as a null
        // header value.
        apiService.uploadVideo(videoPart!!, headers as Map<String, String>).enqueue(VideoUploadCallback(this))
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with LocaleHelper so that resources and getString use the app's
        // chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun finish() {
        // Drops the first stored category entry before closing, if there is one.
        if (this.formState!!.categories.isNotEmpty()) {
            this.formState!!.categories.removeAt(0)
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 carries the chosen language in the "result" extra. "aren" shows all four
        // rows, "ar" only the Arabic ones and "en" only the English ones; any other value changes
        // no rows.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                this.productLanguage = data!!.getStringExtra("result")!!
                when (productLanguage) {
                    "aren" -> {
                        this.arabicNameRow!!.visibility = View.VISIBLE
                        this.arabicDescRow!!.visibility = View.VISIBLE
                        this.englishNameRow!!.visibility = View.VISIBLE
                        this.englishDescRow!!.visibility = View.VISIBLE
                        this.languageButton!!.setText(getString(R.string.bilingual))
                    }

                    "ar" -> {
                        this.arabicNameRow!!.visibility = View.VISIBLE
                        this.arabicDescRow!!.visibility = View.VISIBLE
                        this.englishNameRow!!.visibility = View.GONE
                        this.englishDescRow!!.visibility = View.GONE
                        this.languageButton!!.setText(getString(R.string.arabic))
                    }

                    "en" -> {
                        this.arabicNameRow!!.visibility = View.GONE
                        this.arabicDescRow!!.visibility = View.GONE
                        this.englishNameRow!!.visibility = View.VISIBLE
                        this.englishDescRow!!.visibility = View.VISIBLE
                        this.languageButton!!.setText(getString(R.string.english))
                    }
                }
                updateSubmitState()
            }
        } else if (requestCode == 101) {
            // Request code 101 removes the path at the returned "position". A position of -1
            // removes nothing, but the adapter is still rebuilt.
            if (resultCode == RESULT_OK) {
                val removedPos = data!!.getIntExtra("position", -1)
                if (removedPos != -1) {
                    this.formState!!.attachmentPaths.removeAt(removedPos)
                }
                refreshAttachmentAdapter()
            }
        } else {
            // Every other successful result goes to the media picker. If the picker or its inner
            // helper is missing, a new helper is created and the result is forwarded through it.
            if (resultCode == RESULT_OK) {
                val mediaPicker = this.mediaPicker
                if (mediaPicker != null && mediaPicker.helper != null) {
                    mediaPicker.handleResult(requestCode, resultCode, data)
                } else {
                    this.mediaPicker =
                        MediaPickerHelper.create(this, this, true)
                    this.mediaPicker!!.forwardResult(this, requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onAlreadyAdded(adId: String?) {
        AppUtility.showAlreadyAddedDialog(
            this,
            adId,
            getString(R.string.add_to_fav_title),
            getString(R.string.add_to_fav_desc),
            "ADVERT"
        )
    }

    override fun onBackPressed() {
        // Video cleanup runs after super, so it still fires as the screen closes. The delete
        // request carries the stored videoPath.
        super.onBackPressed()

        if (!this.videoPath.isEmpty()) {
            ApiRequests.deleteVideo(
                this,
                videoPath,
                CategoryResponseHandler(1)
            )
        }
    }

    override fun onClick(v: View) {
        var descArabic = ""
        // The price is trimmed of spaces and control characters before it is parsed.
        val price = priceField!!.text.toString().trim { it <= ' ' }

        if (v === submitButton) {
            // An empty price becomes "0", and leading zeros drop, so "007" becomes "7". A value
            // that is not a plain integer, such as "12.5", is rejected with validation_price.
            val parsedPrice = (if (price == "") "0" else price).toLongOrNull()
            if (parsedPrice == null) {
                Toast.makeText(
                    selfActivity,
                    getString(R.string.validation_price),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            val priceValue =
                "" + (parsedPrice).toString()
            val nameEnglishValue = nameEnglishField!!.text.toString().trim { it <= ' ' }
            val descriptionEnglishValue = descEnglishField!!.text.toString()
            var nameArabicValue = nameArabicField!!.text.toString().trim { it <= ' ' }
            descArabic = descArabicField!!.text.toString()

            // A hidden Arabic row means a single-language form, so the Arabic name and description
            // are taken from the English fields.
            if (arabicNameRow!!.visibility == View.GONE) {
                nameArabicValue = nameEnglishValue
                descArabic = descriptionEnglishValue
            }

            // The checks run in this order: attachments, language, category, advertise type,
            // currency, Arabic name, Arabic description, English name, zero price for an ad,
            // English description. Only the first failure is reported.
            if (formState!!.attachmentPaths.size < 1) {
                Toast.makeText(
                    selfActivity,
                    R.string.validation_ad_images,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (productLanguage == "") {
                Toast.makeText(
                    selfActivity,
                    R.string.validation_language,
                    Toast.LENGTH_SHORT
                ).show()
                return
            } else if (categoryId == -1) {
                Toast.makeText(
                    selfActivity,
                    R.string.validation_category,
                    Toast.LENGTH_SHORT
                ).show()
                return
            } else if (!hasAdvertiseType) {
                Toast.makeText(
                    selfActivity,
                    R.string.AdvrtTypeErrorMsg,
                    Toast.LENGTH_SHORT
                ).show()
                return
            } else if (currencyId == -1) {
                Toast.makeText(
                    selfActivity,
                    getString(R.string.validation_currency),
                    Toast.LENGTH_SHORT
                ).show()
                return
            } else {
                if (TextUtils.isEmpty(nameArabicValue)) {
                    Toast.makeText(
                        selfActivity,
                        getString(R.string.validation_valid_arabic),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (TextUtils.isEmpty(descArabic)) {
                    Toast.makeText(
                        selfActivity,
                        getString(R.string.validation_description),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (TextUtils.isEmpty(nameEnglishValue)) {
                    Toast.makeText(
                        selfActivity,
                        getString(R.string.validation_valid_arabic),
                        Toast.LENGTH_SHORT
                    ).show()
                    nameEnglishField!!.requestFocus()
                } else if (priceValue == "0" && productIsAd == "1") {
                    Toast.makeText(
                        selfActivity,
                        getString(R.string.validation_price) + "",
                        Toast.LENGTH_LONG
                    ).show()
                } else if (TextUtils.isEmpty(descriptionEnglishValue)) {
                    Toast.makeText(
                        selfActivity,
                        getString(R.string.validation_description),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val categoryIdValue = categoryId
                    val propertiesValue = this.initialProperties
                    if (AppUtility.isNetworkAvailable()) {
                        // The form is written into the shared companion pendingProduct. The
                        // generic name and description come from the Arabic or the English text
                        // depending on productLanguage; for "aren", the "ar" check picks between
                        // the two.
                        val editPost = pendingProduct
                        if (productLanguage == "aren") {
                            if (androidx.navigation.a.y("ar")) {
                                editPost!!.setProductName(nameArabicValue)
                                editPost.setProductDescription(descArabic)
                            } else {
                                editPost!!.setProductName(nameEnglishValue)
                                editPost.setProductDescription(descriptionEnglishValue)
                            }
                        } else if (productLanguage == "en") {
                            editPost!!.setProductName(nameEnglishValue)
                            editPost.setProductDescription(descriptionEnglishValue)
                        } else {
                            editPost!!.setProductName(nameArabicValue)
                            editPost.setProductDescription(descArabic)
                        }
                        // Both language variants are always sent, whatever the generic name is set
                        // to.
                        editPost.setProductNameArabic(nameArabicValue)
                        editPost.setProductNameEnglish(nameEnglishValue)
                        editPost.setProductPrice(priceValue)
                        editPost.setProductDescriptionArabic(descArabic)
                        editPost.setProductDescriptionEnglish(descriptionEnglishValue)
                        editPost.setProductLanguageParam(productLanguage)
                        editPost.setCategoryId(categoryIdValue)
                        editPost.setCurrencyId(currencyId)
                        editPost.setId((loadedProduct!!.id))
                        val attachmentList: ArrayList<Attachments?> = ArrayList<Attachments?>()
                        // The attachments are rebuilt from the path list. An extension of "mp4"
                        // makes a video entry. Any other path becomes an image only if it is a URL
                        // or an existing non-empty local file, and all other paths are dropped.
                        // Example: "/sdcard/a.jpg" with 0 bytes is left out.
                        for (i in this.formState!!.attachmentPaths.indices) {
                            val attachment: Attachments = Attachments()
                            val ext =
                                this.formState!!.attachmentPaths.get(i)!!
                                    .substring(this.formState!!.attachmentPaths.get(i)!!.lastIndexOf(".") + 1)
                            val file: File = File(this.formState!!.attachmentPaths.get(i))
                            if (ext.equals("mp4", ignoreCase = true)) {
                                attachment.setAttachmentType("video")
                                attachment.setAttachmentUrl(this.formState!!.attachmentPaths.get(i))
                                attachmentList.add(attachment)
                            } else {
                                if (this.formState!!.attachmentPaths.get(i)!!.contains("http") || file.exists() && file.length() > 0L) {
                                    attachment.setAttachmentType("image")
                                    attachment.setAttachmentUrl(this.formState!!.attachmentPaths.get(i))
                                    attachmentList.add(attachment)
                                }
                            }
                        }
                        editPost!!.setProductAttachments(attachmentList)
                        // ProductUploader receives this activity as its UploadListener, whether
                        // the media changed, the properties JSON string and the auto-renew value.
                        val uploader =
                            ProductUploader(
                                this, editPost, this,
                                attachmentsChanged, true, propertiesValue, autoRenew
                            )
                        uploader.submitAdvertisement()
                    } else {
                        Toast.makeText(
                            selfActivity,
                            R.string.no_internet_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            // This step is reached after every branch that did not return early, so the keyboard
            // also closes when an attachment or text check fails.
            val view = this.currentFocus
            if (view != null) {
                val imm =
                    this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } else if (v === backButton) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        AppUtility.prepareActivity(this)

        // The status bar colour follows the night-theme check, and the header is switched to the
        // edit title.
        this.setContentView(R.layout.activity_add_advertise)
        val color: Int
        if (UIKitConstants.isNightTheme(this)) {
            color = R.color.BeldeTroBackgroundGradientEnd
        } else {
            color = R.color.colorWhite
        }

        AppUtility.setStatusBarColor(this, color)
        findViewById<View>(R.id.txtHeaderTitleAddMzad).setVisibility(View.VISIBLE)
        (findViewById<View>(R.id.txtHeaderTitleAddMzad) as TextView).setText(R.string.edit_advertisment)

        this.window.setSoftInputMode(3)

        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_ADD_ADV")) {
            this.formState =
                savedInstanceState.getParcelable("KEY_ADD_ADV")
        }

        (findViewById<View>(R.id.txtAdvVideoInst) as CustomTextView).setText(
            getString(
                R.string.select_attachments,
                maxAttachmentCount()
            )
        )

        initNotificationData()
        notificationLayout!!.setVisibility(View.GONE)
        attachmentList = findViewById(R.id.rvAdvertiseAttachments)
        mainLayout = findViewById(R.id.relAdddContainer)
        autoRenewIcon = findViewById(R.id.autoRenewIcon)
        titleText = findViewById(R.id.txtAddPhotosLabel)
        // The attachments show in 5 columns; currencies show in 5 columns on tablets and 3
        // elsewhere.
        attachmentList.setLayoutManager(GridLayoutManager(this, 5))

        currencyList =
            findViewById(R.id.rvAdCurrencyList)
        if (!DebugConfig.isLogDisabled) Log.d("IS_TABLET", "TABLET -->" + SharedData.checkForTablet(this))
        currencyList.setLayoutManager(
            GridLayoutManager(
                this,
                if (SharedData.checkForTablet(this)) 5 else 3
            )
        )

        //Initializing media picker
        val mediaPicker = MediaPickerHelper.create(this, this, true)
        // The picker's launcher slots are wired to the launchers registered at construction, so
        // each picker flow returns through its own AddEditAdvertiseResultCallback mode.
        this.mediaPicker = mediaPicker
        mediaPicker.cameraLauncher = this.videoPickLauncher
        mediaPicker.galleryLauncher = this.photoLauncher
        val helper = mediaPicker.helper
        helper.customCameraLauncher = this.cameraImageLauncher
        helper.albumLauncher = this.customCameraLauncher

        pendingProduct = Product()
        this.selfActivity = this

        if (this.formState == null) {
            // On a first launch, categories come from the cached "Categories" JSON and only
            // entries with isAllowToAdd == 1 are kept. With no cache, they are requested from the
            // server instead. A JSON error leaves the list empty.
            this.formState = AddEditFormState()
            formState!!.categories = ArrayList()
            val categoryJson =
                SharedPreferencesHelper.getInstance().getString("Categories", null)

            if (categoryJson == null) {
                ApiRequests.fetchCategories(this, AddEditAdvertiseResponseHandler(this, 2))
            } else {
                try {
                    val categories =
                        CategoryJsonParser.parseCategories(JSONObject(categoryJson))
                    for (i in categories.indices) {
                        if ((categories.get(i) as Category).getIsAllowToAdd() == 1) {
                            formState!!.categories.add(categories.get(i) as Category)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            this.formState!!.attachmentPaths = ArrayList()
        }

        this.categoryButton = findViewById(R.id.txtCategory)
        categoryButton!!.setOnClickListener(CategoryFilterClickListener(this, 0))

        this.subCategoryButton = findViewById(R.id.txtSubCategory)
        subCategoryButton!!.setOnClickListener(CategoryFilterClickListener(this, 1))

        this.languageButton = findViewById(R.id.txtAdvVideoLanguage)
        languageButton!!.endIcon.visibility = View.GONE

        this.submitButton = findViewById(R.id.btnSubmitAdvertise)
        submitButton!!.setOnClickListener(this)

        this.nameArabicField = findViewById(R.id.advertiminNameArabic)
        this.nameEnglishField = findViewById(R.id.advertiminNameEnglish)
        this.priceField = findViewById(R.id.adv_price)
        this.descArabicField = findViewById(R.id.advertiminDescArabic)
        this.descEnglishField = findViewById(R.id.advertiminDescEnglish)

        this.arabicNameRow = findViewById(R.id.advertiminNameArabicRow)
        this.englishNameRow = findViewById(R.id.advertiminNameEnglishRow)
        this.arabicDescRow = findViewById(R.id.advertiminDescArabicRow)
        this.englishDescRow = findViewById(R.id.advertiminDescEnglishRow)

        this.backButton = findViewById(R.id.imgHeaderBack)
        backButton!!.setOnClickListener(this)

        this.descEnglishField!!.setOnTouchListener(this)

        this.scrollView = findViewById(R.id.addVideoScrollView)
        this.progressBar = findViewById(R.id.progress_bar_advertise)

        val delete: TextView = findViewById(R.id.txtDeleteAdvertisement)
        delete.setPaintFlags(delete.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        delete.setOnClickListener(this)
        this.helperText = findViewById(R.id.txtAdvSubTitle)

        AppUtility.styleText(titleText)
        // autoRenew is still 0 at this point, so the checkbox starts unselected until
        // populateFields applies the product's value.
        if (this.autoRenew == 0) {
            this.autoRenewIcon!!.setImageResource(R.drawable.custom_checkbox_unselected)
        } else {
            this.autoRenewIcon!!.setImageResource(R.drawable.custom_checkbox_selected)
        }
        autoRenewIcon!!.setOnClickListener(ClickHandler(this, 11))
        // A missing "PRODUCT_ID" extra defaults to 0.
        this.productId = getIntent().getIntExtra("PRODUCT_ID", 0)
        getIntent().getStringExtra("PRODUCT_LANG")
        this.productIsAd = getIntent().getStringExtra("PRODUCT_ISAD")
        if (getIntent().hasExtra("FROM_MYAD")) {
            this.fromMyAds = getIntent().getBooleanExtra("FROM_MYAD", false)
        }

        // Applies the same attachment limit as refreshAttachmentAdapter before the first adapter
        // is attached.
        if (this.formState!!.attachmentPaths.size > maxAttachmentCount()) {
            this.formState!!.attachmentPaths =
                this.formState!!.attachmentPaths.subList(0, maxAttachmentCount())
        }
        this.attachmentAdapter = MediaAdapter(
            this,
            this.formState!!.attachmentPaths, true, maxAttachmentCount(), videoAttachmentClickListener
        )

        this.attachmentList!!.setAdapter(attachmentAdapter)

        val listSize = this.formState!!.attachmentPaths.size
        this.currencies.clear()

        // The currencies come from the cached "CurrencyJson" string. A missing or malformed value
        // makes the parse throw, and the currency list is left empty.
        val currencyJson = SharedPreferencesHelper.getInstance()
            .getString("CurrencyJson", "")
        var parsed: ArrayList<Currency> = ArrayList<Currency>()
        try {
            parsed.addAll(
                CategoryJsonParser.parseCurrencies(JSONObject(currencyJson))
                    .data
            )
        } catch (e: JSONException) {
            parsed = ArrayList<Currency>()
        }
        this.currencies.addAll(parsed)
        val arabic = (LocaleHelper.getLanguage(this.applicationContext)!!.equals("ar"))
        this.currencyAdapter = CurrencyAdapter(
            this, currencies,
            CurrencyPickListener(this, arabic)
        )
        this.currencyList!!.setAdapter(currencyAdapter)
        val isReload = false
        val storedUser: User = UserHelper.getStoredUser()
        // Starts the product detail request in the user's product language. Its ResponseCallback
        // mode 3 is given false as its reload flag here.
        ApiRequests.fetchProductDetails(
            this,
            productId,
            productIsAd,
            storedUser.currentUserProductsLanguage,
            true, ResponseCallback(3, this, false, isReload)
        )

        // The info screen shows once: the flag is cleared before InfoWarningActivity starts, so
        // later visits skip it.
        if (SharedPreferencesHelper.getInstance()
                .getBoolean("editAdInfoDialog", true)
        ) {
            SharedPreferencesHelper.getInstance().setBoolean("editAdInfoDialog", false)
            val intent =
                Intent(this, InfoWarningActivity::class.java)
            intent.putExtra("title_dialog", getString(R.string.info))
            intent.putExtra("msg_dialog", getString(R.string.edit_advertisement_info))

            startActivity(intent)
        }

        // Installs CrashHandler for uncaught exceptions. The thread policy uses permitAll, so no
        // StrictMode thread checks apply, and the VM policy is built with no checks.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this, 0))
        val policy: StrictMode.ThreadPolicy =
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    } //end of OnCreate

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_add_advertise, menu)
        return true
    }

    override fun onDestroy() {
        // Clears the shared static product so that it does not outlive this screen.
        pendingProduct = null

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        val appContext = App.appContext
    }

    override fun onPermissionGranted() {
        // Sets the picker to single-select with a count of 100, then opens it on albumLauncher.
        ImagePicker.getInstance().multiSelect = false
        val imagePicker = ImagePicker.instance
        imagePicker.maxCount = 100
        imagePicker.start(this, albumLauncher)
    }

    override fun onRegisterCompany() {
        // Closes the upload dialog and shows a full-screen, focusable popup. The background
        // drawable is set before showing so that outside touches can dismiss it, and afterwards it
        // is switched to a translucent dark fill.
        if (this.uploadDialog!!.isShowing) {
            this.uploadDialog!!.dismiss()
        }

        val inflater: LayoutInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(
            R.layout.popup_register_company,
            findViewById<ViewGroup>(R.id.rootContainer)
        )

        //Initializing the popup window
        val width: Int = ViewGroup.LayoutParams.MATCH_PARENT

        val height: Int = ViewGroup.LayoutParams.MATCH_PARENT
        val focusable: Boolean = true

        val popupWindow = PopupWindow(popupView, width, height, focusable)
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        //Set to outside touchable so it is dismissed when it loses focus
        popupWindow.setOutsideTouchable(true)
        popupWindow.setFocusable(true)

        //Display the popup at the specified location
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0)

        //To give a darken effect to background of the popup window
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#aa121212")))

        val yesButton = popupView.findViewById<View>(R.id.registerYesButton) as Button
        val yesNoButton = popupView.findViewById<View>(R.id.registerNoButton) as Button
        val closeButton = popupView.findViewById<View>(R.id.registrationCloseButton) as ImageButton

        yesButton.setPressed(true)
        // The yes button goes to ItemClickListener mode 6 with the popup; the no and close buttons
        // only dismiss it.
        yesButton.setOnClickListener(ItemClickListener(6, this, popupWindow))
        //Closing the popup window
        yesNoButton.setOnClickListener(PopupDismissListener(popupWindow, 0))
        closeButton.setOnClickListener(PopupDismissListener(popupWindow, 1))
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are only forwarded when a picker exists.
        if (this.mediaPicker != null) {
            this.mediaPicker!!.handlePermissionResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        val appContext = App.appContext
        EventTracker.logScreenView(this, "MzadEditAdvPage")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The bundle holds just formState under the key that onCreate reads back; super then adds
        // the view hierarchy state.
        outState.clear()
        outState.putParcelable("KEY_ADD_ADV", this.formState)
        super.onSaveInstanceState(outState)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false lets the description field keep its own touch handling, such as the
        // cursor and scrolling.
        return false
    }

    override fun onUploadFailed() {
        if (this.uploadDialog != null && this.uploadDialog!!.isShowing) {
            this.uploadDialog!!.dismiss()
        }
        // Dismisses the dialog if it is open, then runs UiActionRunnable mode 1 on the main
        // thread.
        this.runOnUiThread(UiActionRunnable(this, 1))
    }

    override fun onUploadFinish() {
        if (this.uploadDialog!!.isShowing) {
            this.uploadDialog!!.dismiss()
        }
    }

    override fun onUploadImageFailed(position: Int) {
        this.runOnUiThread(UiUpdateRunnable(this, position, 0))
    }

    /**
     * Updates the bar and both labels. At 100 the dialog closes, and the screen either fetches the
     * product again, passing fromMyAds as the reload flag, or opens UpdateAdSuccessDialog through
     * updateAdvertiseLauncher.
     */
    override fun onUploadProgress(progress: Int, types: String?) {
        if (this.uploadDialog!!.isShowing) {
            val progressBar =
                this.uploadDialog!!.findViewById<View>(R.id.progressBarCashSend2) as ProgressBar
            progressBar.setProgress(progress)
            (this.uploadDialog!!.findViewById<View?>(R.id.txtProgressvalue) as MaterialTextView)
                .setText("" + progress)
            (this.uploadDialog!!.findViewById<View?>(R.id.txtProgressPart) as MaterialTextView)
                .setText(progress.toString() + "%")
            if (progress == 100) {
                this.uploadDialog!!.dismiss()
                if (this.fromMyAds) {
                    val fromMyAds = this.fromMyAds
                    val storedUser: User = UserHelper.getStoredUser()
                    ApiRequests.fetchProductDetails(
                        this, productId,
                        productIsAd, storedUser.currentUserProductsLanguage, true,
                        ResponseCallback(3, this, false, fromMyAds)
                    )
                } else {
                    val intent = Intent(
                        this,
                        UpdateAdSuccessDialog::class.java
                    )
                    updateAdvertiseLauncher.launch(intent)
                }
            }
        }
    }

    override fun onUploadStart() {
        val inflater: LayoutInflater? = LayoutInflater.from(this)
        val layout = inflater!!.inflate(R.layout.dialog_progress_model2, null)

        // Each upload start creates a new dialog that cannot be cancelled, so the user cannot
        // dismiss it before the progress callbacks do.
        this.uploadDialog = Dialog(this, R.style.Theme_Dialog_Model)
        this.uploadDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.uploadDialog!!.setContentView(layout)
        androidx.appcompat.graphics.drawable.a.x(this.uploadDialog!!.window, 0)
        val text = layout
            .findViewById<View?>(R.id.txt_progress_video_desc) as MaterialTextView
        text.text = getString(R.string.uploading_advertisement)
        this.uploadDialog!!.setCancelable(false)
        this.uploadDialog!!.show()
    }

    override fun onUserBlocked() {
        if (this.uploadDialog != null && this.uploadDialog!!.isShowing) {
            this.uploadDialog!!.dismiss()
        }

        // The message is formatted with the contact number from AppConstants.
        Toast.makeText(
            this.selfActivity,
            getString(R.string.contact_us_error, AppConstants.email_us_number),
            Toast.LENGTH_LONG
        ).show()
    }
    companion object {
        /**
         * Thumbnail string of the current video, shared statically. populateFields and
         * processVideo write it.
         */
        @JvmField
        var videoThumbnail: String? = ""

        /**
         * The product being submitted. onCreate creates it, onClick fills it and onDestroy clears
         * it.
         */
        @JvmField
        var pendingProduct: Product? = null

        @JvmStatic
        fun maxAttachmentCount(): Int {
            // Reads the attachment limit from the stored app settings on every call, so a settings
            // change applies the next time the list is trimmed.
            return SharedPreferencesHelper.getInstance().parseAppSettingModel()
                .mzad_classified_attachment_count
        }

        @JvmStatic
        fun launchDeleteConfirmation(
            activity: AddEditAdvertiseActivity,
            position: Int,
            filePosition: Int,
            isVideo: Boolean
        ) {
            // The dialog receives both positions and whether the item is a video. Its result
            // returns through confirmDeleteLauncher, which uses AddEditAdvertiseResultCallback
            // mode 0.
            val intent = Intent(
                activity,
                ConfirmationDialog::class.java
            )
            intent.putExtra("title_dialog", activity.getString(R.string.delete_advertisement))
            intent.putExtra("msg_dialog", activity.getString(R.string.delete_advertisement_msg))
            intent.putExtra("filePosition", filePosition)
            intent.putExtra("position", position)
            intent.putExtra("is_video_delete", isVideo)

            activity.confirmDeleteLauncher.launch(intent)
        }

        @JvmStatic
        fun jsonObjectsEqual(a: JSONObject, b: JSONObject): Boolean {
            try {
                // The key sets must match exactly, in any order; then each value is compared, with
                // recursion into nested objects and arrays. Scalars use equals, so Integer 7 and
                // String "7" differ. Example: {"3":"7","5":"1"} against {"3":"7"} returns false on
                // the key sets.
                val keysA: MutableSet<String?> = HashSet<String?>()
                val it1: MutableIterator<String?> = a.keys()
                while (it1.hasNext()) {
                    keysA.add(it1.next())
                }

                val keysB: MutableSet<String?> = HashSet<String?>()
                val it2: MutableIterator<String?> = b.keys()
                while (it2.hasNext()) {
                    keysB.add(it2.next())
                }

                if (keysA != keysB) {
                    return false
                }

                for (key in keysA) {
                    val av: Any = a.get(key)
                    val bv: Any = b.get(key)
                    if (av is JSONObject && bv is JSONObject) {
                        if (!jsonObjectsEqual(av, bv)) {
                            return false
                        }
                    } else if (av is JSONArray && bv is JSONArray) {
                        if (!jsonArraysEqual(av, bv)) {
                            return false
                        }
                    } else if (av != bv) {
                        return false
                    }
                }
            } catch (e: JSONException) {
                // ignore
            }
            return true
        }

        @JvmStatic
        fun jsonArraysEqual(a: JSONArray, b: JSONArray): Boolean {
            try {
                // Arrays compare by length and then element by element in order. Example: [1,2]
                // against [2,1] returns false at index 0.
                if (a.length() != b.length()) {
                    return false
                }
                for (i in 0..<a.length()) {
                    val av: Any = a.get(i)
                    val bv: Any = b.get(i)
                    if (av is JSONObject && bv is JSONObject) {
                        if (!jsonObjectsEqual(av, bv)) {
                            return false
                        }
                    } else if (av is JSONArray && bv is JSONArray) {
                        if (!jsonArraysEqual(av, bv)) {
                            return false
                        }
                    } else if (av != bv) {
                        return false
                    }
                }
            } catch (e: JSONException) {
                // ignore
            }
            return true
        }
    }
}
