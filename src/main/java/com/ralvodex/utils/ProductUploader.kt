/*
 * Sends an advertisement's fields to the add-advertisement endpoint and uploads its attachments
 * one at a time, reporting progress to an UploadListener. submitAdvertisement builds the JSON body
 * from extraJson, the product and the stored user, and posts it with an ApiResponseHandler that
 * receives this uploader. uploadAttachment posts one attachment to the image or video endpoint
 * with a JsonResponseHandler that carries this uploader, the product id and the index.
 * uploadNextAttachment advances the shared attachmentIndex and uploads the next attachment.
 * Progress builds up in fixed steps through updateProgress. The companion adds extensions that
 * open success and confirmation dialogs from the same activity.
 */
package com.ralvodex.utils

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import app.callbacks.JsonResponseHandler
import app.config.DebugConfig
import com.beldetro.pro.uikit.User
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivity
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew
import com.ralvodex.mzadyemen.activities.ApiResponseHandler
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.mzadyemen.dialogs.OpenWhatsAppDialog
import com.ralvodex.models.Product
import com.ralvodex.models.UploadListener
import java.io.File
import tracking.TrackingManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * resetMedia sets both reset flags sent to the server, while imagesEdited is only logged.
 */
class ProductUploader(
    val activity: Activity,
    val product: Product,
    val uploadListener: UploadListener,
    private val imagesEdited: Boolean,
    private val resetMedia: Boolean,
    extraJson: String,
    autoRenew: Int
) {
    private var extraJson: String = ""
    private var autoRenew = 0
    private val responseCallback = ApiResponseHandler(this, 10)
    /**
     * Shared cursor into productAttachments. uploadNextAttachment increments it before each
     * upload, and the video skip path passes it to updateProgress.
     */
    var attachmentIndex = 0
    var progress = 0
    /**
     * Integer share of 75 for each attachment, fixed at construction. With 4 attachments each step
     * is 18, so four steps reach 72 and the final 100 comes from the extra report in
     * updateProgress.
     */
    private val progressStep = 75 / product.productAttachments.size
    /**
     * Read once, when the uploader is created; submitAdvertisement dereferences it with !!.
     */
    private val currentUser: User? = UserHelper.getStoredUser()
    /**
     * Sent back unchanged with every progress report.
     */
    var uploadTag: String = ""

    init {
        this.extraJson = extraJson
        this.autoRenew = autoRenew
    }

// ----------------------------------------------------------------
// STEP 1️⃣ : Submit Advertisement
// ----------------------------------------------------------------
    fun submitAdvertisement() {
        val isResetMedia = resetMedia

        if (AppUtility.isNetworkConnected()) {
            var jsonParams = JSONObject()
            // Keys from extraJson go in first. A string that cannot be parsed leaves an empty
            // object, and the product fields put below overwrite any key with the same name.
            try { jsonParams = JSONObject(extraJson) } catch (ex: JSONException) { ex.printStackTrace() }
            try {
                jsonParams.put("autoRenew", autoRenew)
                jsonParams.put("categoryId", product.categoryId)
                // Any exception in this block, including one from a missing stored user, is
                // swallowed by the catch below. The request is still posted, carrying whatever
                // keys were added before the exception.
                jsonParams.put("userCountryCode", currentUser!!.userCountryCode)
                jsonParams.put("userNumber", currentUser.userNumber)
                jsonParams.put("productName", product.productName)
                jsonParams.put("productNameEnglish", product.productNameEnglish)
                jsonParams.put("productNameArabic", product.productNameArabic)
                jsonParams.put("productPrice", product.productPrice)
                jsonParams.put("productDescription", product.productDescription)
                jsonParams.put("productDescriptionEnglish", product.productDescriptionEnglish)
                jsonParams.put("productDescriptionArabic", product.productDescriptionArabic)
                jsonParams.put("lang", product.productLanguageParam)
                jsonParams.put("currencyId", product.currencyId)

                // An id of 0 is sent as an empty productId; any other id is sent as the number.
                if (product.getId() == 0) jsonParams.put("productId", "") else jsonParams.put("productId", product.getId())

                val logMessage = "$imagesEdited|$isResetMedia"
                if (!DebugConfig.isRelease) Log.d("images_edited", logMessage)

                // Both reset flags follow resetMedia and are sent as the strings "true" or
                // "false".
                jsonParams.put("isResetImages", if (isResetMedia) "true" else "false")
                jsonParams.put("isResetVideo", if (isResetMedia) "true" else "false")

                // Removes every key that contains "_hide" anywhere, such as a "color_hide" key
                // carried in from extraJson. Removal goes through the iterator, so the loop stays
                // valid while keys are deleted.
                val keysIterator = jsonParams.keys()
                while (keysIterator.hasNext()) {
                    val key = keysIterator.next()
                    if (key.contains("_hide")) keysIterator.remove()
                }
            } catch (ignored: Exception) {}
            jsonParams.toString()
            TrackingManager.track()
            // The server response goes to responseCallback, which was built with this uploader.
            ApiClient.postJsonWithRefresh(activity, "/add-advertisement", jsonParams, responseCallback)
        } else {
            Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show()
        }
    }

// ----------------------------------------------------------------
// STEP 2️⃣ : Upload Attachment by Index
// ----------------------------------------------------------------
    fun uploadAttachment(index: Int, productId: String, mediaPath: String) {
        // The extension is the text after the last dot; a path with no dot makes the whole path
        // the extension.
        val lastDotIndex = mediaPath.lastIndexOf(".")
        val fileExtension = mediaPath.substring(lastDotIndex + 1)
        val isVideo = fileExtension.equals("mp4", ignoreCase = true)

        if (isVideo) {
            // A video path that does not contain "http" is not uploaded: progress is advanced and
            // the next attachment starts at once.
            if (!mediaPath.contains("http")) {
                updateProgress(attachmentIndex)
                uploadNextAttachment(productId)
                return
            }

            // The thumbnail comes from a static field on whichever add or edit screen owns this
            // uploader, and it is added only when it is a remote URL.
            val thumbFilePath = if (activity is AddEditAdvertiseActivity)
                AddEditAdvertiseActivity.videoThumbnail
            else
                AddEditAdvertiseActivityNew.defaultValue

            val responseHandler = JsonResponseHandler(this, productId, index, 3)
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

            try {
                multipartBuilder.addFormDataPart("productId", "" + productId)
                // The video and its thumbnail are sent as URL strings, not as file parts.
                if (mediaPath.contains("http")) multipartBuilder.addFormDataPart("videoData", mediaPath)
                if (thumbFilePath!!.contains("http")) multipartBuilder.addFormDataPart("videoThumbNail", thumbFilePath)
                if (!DebugConfig.isRelease) Log.d("log_videolocho", ">$multipartBuilder")
                // The first attachment sends "0" for productIsMainImage and every later one sends
                // "1".
                if (index == 0) multipartBuilder.addFormDataPart("productIsMainImage", "0")
                else multipartBuilder.addFormDataPart("productIsMainImage", "1")
            } catch (e: Exception) { e.printStackTrace() }

            ApiClient.postMultipartWithRefresh(activity, "/add-video-to-product", multipartBuilder.build(), responseHandler)

        } else {
            // Empty paths and remote URLs are sent as plain values, local files as file parts
            val isOnline = TextUtils.isEmpty(mediaPath) || mediaPath.substring(0, 4).equals("http")
            val responseHandler = JsonResponseHandler(this, productId, index, 3)
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

            try {
                multipartBuilder.addFormDataPart("productId", "" + productId)
                // Same index rule as for videos: index 0 sends "0" and every other index sends
                // "1".
                if (index == 0) multipartBuilder.addFormDataPart("isMainImage", "0")
                else multipartBuilder.addFormDataPart("isMainImage", "1")

                // Remote URLs and empty paths go as a plain text value. Local paths are read from
                // disk as a file part named after the file and typed with the string from
                // ApiRequests.getFileExtension. If that string is not a valid media type, the part
                // is sent without a type.
                if (isOnline) multipartBuilder.addFormDataPart("productImage", mediaPath)
                else {
                    val file = File(mediaPath)
                    multipartBuilder.addFormDataPart("productImage", file.name, RequestBody.create(
                        ApiRequests.getFileExtension(file.absolutePath).toMediaTypeOrNull(), file))
                }
            } catch (e: Exception) { e.printStackTrace() }

            // The next attachment is not started here; the response handler receives this uploader
            // and the index.
            ApiClient.postMultipartWithRefresh(activity, "/add-image-to-product", multipartBuilder.build(), responseHandler)
        }
    }

// ----------------------------------------------------------------
// STEP 3️⃣ : Recursive Upload Next Attachment
// ----------------------------------------------------------------
    fun uploadNextAttachment(productId: String) {
        // Because the index is incremented first, index 0 is never uploaded from here and must be
        // started by a direct uploadAttachment call. With 3 attachments, later calls upload
        // indices 1 and 2, and the call that reaches 3 does nothing.
        attachmentIndex++
        if (attachmentIndex < product.productAttachments.size) {
            val nextAttachment = product.productAttachments[attachmentIndex]
            val mediaUrl = nextAttachment.attachmentUrl
            uploadAttachment(attachmentIndex, productId, mediaUrl)
        }
    }

// ----------------------------------------------------------------
// Helper : Update progress safely
// ----------------------------------------------------------------
    fun updateProgress(index: Int) {
        // Adds one step on every call. The index only decides whether an extra report of 100
        // follows, which happens for the last attachment index.
        progress += progressStep
        uploadListener.onUploadProgress(progress, uploadTag)
        if (index == product.productAttachments.size - 1) uploadListener.onUploadProgress(100, uploadTag)
    }

    companion object {
        /**
         * Both dialogs are activities started from the uploader's activity, with their text passed
         * as extras.
         */
        fun ProductUploader.showWhatsAppDialog(
            message: String?, isWhatsApp: String?, whatsAppNumber: String?
        ) {
            val intent = Intent(activity, OpenWhatsAppDialog::class.java)
            intent.putExtra("title_dialog", activity.getString(R.string.success))
            intent.putExtra("msg_dialog", message)
            intent.putExtra("IS_WHATSAPP", isWhatsApp)
            intent.putExtra("WHATSAPP_NUMBER", whatsAppNumber)
            activity.startActivity(intent)
        }

        fun ProductUploader.showConfirmationDialog(message: String?) {
            val intent = Intent(activity, ConfirmationDialog::class.java)
            intent.putExtra("title_dialog", activity.getString(R.string.app_name))
            intent.putExtra("msg_dialog", message)
            intent.putExtra("btn2_text_dialog", activity.getString(R.string.dialog_ok))
            // BUTTON_TEXT is sent empty; only the second button's text is set.
            intent.putExtra("BUTTON_TEXT", "")
            activity.startActivity(intent)
        }
    }

}
