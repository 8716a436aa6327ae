/*
 * A Runnable with two modes, chosen by the constructor and stored in kind. Mode 0 builds a
 * multipart POST carrying a product's video, its id, a thumbnail and a main-image flag. It adds
 * auth headers and enqueues the call through FirebasePerfOkHttpClient with a MultiRoleCallback
 * tied to the uploader service. Mode 1 passes the stored helper, mode, key set id, future and
 * format to a named OfflineLicenseHelper lambda through HiddenMember.call. The shared fields are
 * typed Any? or Serializable? so that both constructors can fill them, and run casts them back for
 * each mode.
 */
package app.upload

import androidx.media3.common.Format
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import app.callbacks4.MultiRoleCallback
import app.reflect.HiddenMember
import app.tordeno.PromptManager
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ralvodex.mzadyemen.services.MyVideoUploaderService
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.ApiRequests
import java.io.File
import java.io.Serializable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class ProductVideoUpload : Runnable {
    /**
     * The upload constructor sets 0 and the license constructor sets 1. run dispatches on this
     * value, and any non-zero value takes the license branch.
     */
    val kind: Int
    /**
     * The field names fit the upload mode. In mode 1, productId holds the key set id, videoPath
     * the future, thumbPath the format and mainImage the mode.
     */
    val owner: Any?
    val productId: Serializable?
    val videoPath: Any?
    val thumbPath: Any?
    val mainImage: Int

    constructor(
        service: MyVideoUploaderService?,
        productId: String?,
        videoPath: String?,
        thumbPath: String?,
        mainImage: Int
    ) {
        this.kind = 0
        this.owner = service
        this.productId = productId
        this.videoPath = videoPath
        this.thumbPath = thumbPath
        this.mainImage = mainImage
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val videoUploader = owner as MyVideoUploaderService
                // Each run creates a new OkHttpClient.
                val client = OkHttpClient()
                val videoFile = File(videoPath as String)
                // The video body streams the file and reports upload progress to the service.
                val videoBody = VideoRequestBody(videoFile, videoUploader)
                val thumbFile = File(thumbPath as String)
                val id = productId as String
                // The thumbnail's media type comes from ApiRequests.getFileExtension on its path.
                // mainImage is sent as "0" when it is zero and as "1" for any other value.
                val requestBuilder = Request.Builder()
                    .url("https://api.shop.example/add-video-to-product")
                    .post(
                        MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart(
                                "videoData",
                                videoFile.name,
                                videoBody
                            )
                            .addFormDataPart(
                                "productId",
                                id
                            )
                            .addFormDataPart(
                                "videoThumbNail",
                                thumbFile.name,
                                thumbFile.asRequestBody(
                                    ApiRequests.getFileExtension(thumbFile.absolutePath).toMediaTypeOrNull()
                                )
                            )
                            .addFormDataPart(
                                "productIsMainImage",
                                if (this.mainImage == 0) "0" else "1"
                            )
                            .build()
                    )
                // Headers have to be added before build, because the built Request does not see
                // later changes to the builder.
                ApiClient.addAuthHeaders(requestBuilder, PromptManager.context)
                FirebasePerfOkHttpClient.enqueue(
                    client.newCall(requestBuilder.build()),
                    MultiRoleCallback(5, videoUploader, id)
                )
            }
            else -> {
                HiddenMember.call(
                    OfflineLicenseHelper::class.java, "lambda\$acquireFirstSessionOnHandlerThread\$2",
                    owner as OfflineLicenseHelper?,
                    mainImage,
                    productId as ByteArray?,
                    videoPath as SettableFuture<*>?,
                    thumbPath as Format?
                )
            }
        }
    }

    constructor(
        helper: OfflineLicenseHelper?,
        mode: Int,
        keySetId: ByteArray?,
        future: SettableFuture<*>?,
        format: Format?
    ) {
        this.kind = 1
        this.owner = helper
        this.mainImage = mode
        this.productId = keySetId
        this.videoPath = future
        this.thumbPath = format
    }
}
