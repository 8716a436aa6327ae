package app.upload2

import com.ralvodex.models.UploadVideo
import g9.e
import k9.j
import k9.o
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.Part

/**
 * Sends the file part and the string map together in one multipart request.
 */
interface VideoUploadApi {
    @Multipart
    @o("/upload-video")
    fun uploadVideo(@Part file: MultipartBody.Part, @j data: Map<String, String>): e<UploadVideo>
}
