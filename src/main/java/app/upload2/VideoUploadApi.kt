/*
 * Retrofit multipart POST to /upload-video that sends one file part plus each data entry as a
 * string field, read back as UploadVideo.
 */
package app.upload2

import com.ralvodex.models.UploadVideo
import retrofit2.Call
import retrofit2.http.PartMap
import retrofit2.http.POST
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.Part

interface VideoUploadApi {
    @Multipart
    @POST("/upload-video")
    fun uploadVideo(@Part file: MultipartBody.Part, @PartMap data: Map<String, String>): Call<UploadVideo>
}
