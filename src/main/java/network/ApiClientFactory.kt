package network

import app.upload2.VideoUploadApi
import com.ralvodex.utils.ApiClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services on the app's API host (ApiClient.baseUrl).
 */
object ApiClientFactory {

    @JvmStatic
    fun createService(): VideoUploadApi {
        val base = ApiClient.baseUrl.let { if (it.endsWith("/")) it else "$it/" }
        return Retrofit.Builder()
            .baseUrl(base)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(VideoUploadApi::class.java)
    }
}
