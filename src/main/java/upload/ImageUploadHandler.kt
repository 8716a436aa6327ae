package upload

import android.app.Activity
import app.dispatch2.ActionTask
import com.ralvodex.utils.ResponseCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * OkHttp callback of an image upload. Answers reach [listener] on the UI thread of [activity]: the
 * JSON of a successful answer, or the error text of a failed one (a failed call goes through
 * ActionTask kind 3).
 */
class ImageUploadHandler(@JvmField val activity: Activity, @JvmField val listener: ResponseCallback) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        ActionTask(this, 3, e, call).run()
    }

    override fun onResponse(call: Call, response: Response) {
        val text = try {
            response.body?.string() ?: ""
        } catch (e: IOException) {
            ""
        } finally {
            response.close()
        }
        if (response.isSuccessful) {
            val json = try {
                JSONObject(if (text.isEmpty()) "{}" else text)
            } catch (e: Exception) {
                null
            }
            activity.runOnUiThread {
                if (json != null) listener.onResponse(json) else listener.onError(text)
            }
        } else {
            activity.runOnUiThread { listener.onError(text) }
        }
    }
}
