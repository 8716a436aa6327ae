/*
 * Stores the outcome of one photo staging request in the slot given by index, either the returned
 * "uri" in results or the exception in the stager's errors. The latch is counted down after each
 * response, so the stager can wait for all requests.
 */
package app.dispatch

import com.facebook.FacebookException
import com.facebook.FacebookGraphResponseException
import com.facebook.GraphRequest.Callback
import com.facebook.GraphResponse
import java.util.concurrent.CountDownLatch

class PhotoStagingCallback(val results: Array<String?>, val index: Int, val stager: PhotoStager, val latch: CountDownLatch) : Callback {

    override fun onCompleted(response: GraphResponse) {
        try {
            val error = response.error
            if (error != null) {
                throw FacebookGraphResponseException(
                    response,
                    error.errorMessage ?: "Error staging photo."
                )
            }
            val result = response.jsonObject
                ?: throw FacebookException("Error staging photo.")
            results[index] = result.optString("uri")
                ?: throw FacebookException("Error staging photo.")
        } catch (ex: Exception) {
            stager.errors[index] = ex
        }
        // This runs after both success and failure, so a waiting thread is always released.
        latch.countDown()
    }
}
