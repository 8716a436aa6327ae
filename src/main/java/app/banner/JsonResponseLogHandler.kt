package app.banner

import android.util.Log
import app.config.DebugConfig
import cz.msebera.android.httpclient.Header as HttpHeader
import com.loopj.android.http.JsonHttpResponseHandler as JsonResponseHandler
import org.json.JSONObject

class JsonResponseLogHandler : JsonResponseHandler() {
    override fun onSuccess(statusCode: Int, headers: Array<HttpHeader>?, jsonObject: JSONObject?) {

        // Logs only when logging is enabled; a null body is logged as "null".
        if (!DebugConfig.loggingDisabled) {
            Log.d("jsonresponsetype: ", "" + jsonObject)

        }
    }

}
