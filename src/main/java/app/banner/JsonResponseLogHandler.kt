/*
 * HTTP response handler that only logs a successful JSON object response, unless logging is
 * disabled; other outcomes keep the behaviour of JsonHttpResponseHandler.
 */
package app.banner

import android.util.Log
import app.config.DebugConfig
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

class JsonResponseLogHandler : JsonHttpResponseHandler() {
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, jsonObject: JSONObject?) {

        if (!DebugConfig.loggingDisabled) {
            Log.d("jsonresponsetype: ", "" + jsonObject)

        }
    }

}
