package com.ralvodex.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.config.DebugConfig
import com.beldetro.pro.uikit.UserHelper
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.models.SharedData
import com.ralvodex.models.Token
import com.ralvodex.mzadyemen.App
import cz.msebera.android.httpclient.Header
import cz.msebera.android.httpclient.NameValuePair
import cz.msebera.android.httpclient.message.BasicHeader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * The app's HTTP client: OkHttp requests against [baseUrl], answered to loopj
 * JsonHttpResponseHandler subclasses on the main thread.
 *
 * - Paths are relative to [baseUrl] ("/get-user" and "get-user" are the same); a full http(s) URL
 *   is used as it is.
 * - Every request carries the session token ([addAuthHeaders]). JSON bodies and GET query lists
 *   get the device fields of SharedData.addAdditionalParams; multipart callers add those parts
 *   themselves.
 * - The "WithRefresh" calls first renew an expired access token (see [refreshToken]); the others
 *   send straight away.
 * - handler.onStart() runs before the request. A 2xx JSON object or array body goes to
 *   onSuccess(status, headers, JSONObject / JSONArray), an empty body as an empty JSONObject and
 *   plain text to onSuccess(status, headers, String). Any other status goes to
 *   onFailure(status, headers, message, Throwable) with the body's "error_message" or "message"
 *   ("error" when it has neither); a network failure to onFailure(0, [], message, exception).
 *   onFinish() follows. A 401 opens the session-expired dialog
 *   (AppUtility.openDialogOnUiThread) instead of calling the handler.
 */
object ApiClient {

    /** System property that points the client at the backend; used by runs and tests. */
    private const val BASE_URL_PROPERTY = "mzad.api.url"
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    // The LoadParams mode of a GET with a query list (ApiRequests.sendLocation).
    private const val MODE_GET_QUERY = 1

    // The OAuth client the login (password grant in MultiCallbackHandler) uses; the refresh grant
    // goes to the same endpoint with the same client.
    private const val TOKEN_PATH = "/oauth/token"
    private const val CLIENT_ID = "YOUR_CLIENT_ID"
    private const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

    private const val TAG = "ApiClient"
    private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()

    private val client: OkHttpClient by lazy { OkHttpClient() }
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // Requests waiting for a token refresh that is under way.
    private val lock = Any()
    private var refreshing = false
    private val waiting = ArrayList<() -> Unit>()

    /** The backend root: the mzad.api.url system property, else the local stand-in. */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL

    // ---- JSON posts -------------------------------------------------------------------------

    @JvmStatic
    fun postJsonWithRefresh(context: Context?, path: String, params: JSONObject?, handler: JsonHttpResponseHandler?) {
        start(handler)
        withFreshToken { enqueue(jsonRequest(context, path, params), context, handler) }
    }

    @JvmStatic
    fun postContextWithRefresh(context: Context?, path: String, params: JSONObject?, handler: JsonHttpResponseHandler?) {
        postJsonWithRefresh(context, path, params, handler)
    }

    @JvmStatic
    fun postContext(context: Context?, path: String, params: JSONObject?, handler: JsonHttpResponseHandler?) {
        postJson(context, path, params, handler)
    }

    @JvmStatic
    fun postJson(context: Context?, path: String, params: JSONObject?, handler: JsonHttpResponseHandler?) {
        start(handler)
        enqueue(jsonRequest(context, path, params), context, handler)
    }

    @JvmStatic
    fun post(context: Context?, path: String, params: JSONObject?, handler: JsonHttpResponseHandler?) {
        postJson(context, path, params, handler)
    }

    @JvmStatic
    fun postRequest(context: Context?, path: String, params: JSONObject?, handler: JsonHttpResponseHandler?) {
        postJson(context, path, params, handler)
    }

    @JvmStatic
    fun sendRequest(context: Context?, path: String, params: JSONObject?, handler: JsonHttpResponseHandler?) {
        postJson(context, path, params, handler)
    }

    // ---- multipart posts --------------------------------------------------------------------

    @JvmStatic
    fun postMultipartWithRefresh(context: Context?, path: String, body: RequestBody, handler: JsonHttpResponseHandler?) {
        start(handler)
        withFreshToken { enqueue(bodyRequest(context, path, body), context, handler) }
    }

    @JvmStatic
    fun postMultipart(context: Context?, path: String, body: RequestBody, handler: JsonHttpResponseHandler?) {
        start(handler)
        enqueue(bodyRequest(context, path, body), context, handler)
    }

    @JvmStatic
    fun post(context: Context?, path: String, body: RequestBody, handler: JsonHttpResponseHandler?) {
        postMultipart(context, path, body, handler)
    }

    // ---- GET with query parameters ----------------------------------------------------------

    /**
     * params holds NameValuePair entries (sent as query parameters); null or empty sends none.
     */
    @JvmStatic
    fun getWithRefresh(context: Context?, path: String, params: List<Any?>?, handler: JsonHttpResponseHandler?) {
        start(handler)
        withFreshToken { enqueue(getRequest(context, path, params), context, handler) }
    }

    @JvmStatic
    fun getWithQuery(context: Context?, path: String, params: List<Any?>?, handler: JsonHttpResponseHandler?) {
        start(handler)
        enqueue(getRequest(context, path, params), context, handler)
    }

    @JvmStatic
    fun callGet(context: Context?, path: String, params: List<Any?>?, handler: JsonHttpResponseHandler?) {
        getWithQuery(context, path, params, handler)
    }

    // ---- session -----------------------------------------------------------------------------

    /**
     * Renews the access token, then sends the request held in loadParams: mode 1 is a GET with the
     * query list in params; otherwise params is posted (a RequestBody as it is, else as the JSON
     * object). The answer goes to loadParams.callback: an OkHttp Callback gets the raw call, a
     * JsonHttpResponseHandler the parsed answer, as every call reports it; fromContext changes
     * nothing.
     */
    @JvmStatic
    fun refreshToken(context: Context?, loadParams: LoadParams, fromContext: Boolean) {
        val ctx = context ?: loadParams.context
        val callback: Any? = loadParams.callback
        val resend = {
            val params: Any? = loadParams.params
            val request = when {
                loadParams.mode == MODE_GET_QUERY -> getRequest(ctx, loadParams.url, params as List<*>?)
                params is RequestBody -> bodyRequest(ctx, loadParams.url, params)
                else -> jsonRequest(ctx, loadParams.url, params as JSONObject?)
            }
            if (callback is Callback) {
                client.newCall(request).enqueue(callback)
            } else {
                enqueue(request, ctx, callback as JsonHttpResponseHandler?)
            }
        }
        if (callback is JsonHttpResponseHandler) start(callback)
        renewToken(resend)
    }

    /**
     * Authorization carries the stored access token ("Bearer <token>", as login stores it), or for
     * a guest "Bearer <guest token>"; Accept-Language is the app language ("ar" or "en").
     */
    @JvmStatic
    fun addAuthHeaders(builder: Request.Builder, context: Context?) {
        val accessToken = UserHelper.getAccessToken()
        if (!accessToken.isNullOrEmpty()) {
            builder.header("Authorization", if (accessToken.contains(' ')) accessToken else "Bearer $accessToken")
        } else {
            val guestToken = UserHelper.getGuestToken(context ?: App.appContext)
            if (!guestToken.isNullOrEmpty()) builder.header("Authorization", "Bearer $guestToken")
        }
        builder.header("Accept-Language", SharedData.addHeader())
    }

    /** Cancels every request in flight and every request waiting for a token refresh. */
    @JvmStatic
    fun cancelPendingCalls() {
        synchronized(lock) { waiting.clear() }
        client.dispatcher.cancelAll()
    }

    // ---- internals ---------------------------------------------------------------------------

    private fun urlFor(path: String): String {
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        return baseUrl.trimEnd('/') + "/" + path.trimStart('/')
    }

    private fun appContext(context: Context?): Context = context ?: App.appContext

    private fun jsonRequest(context: Context?, path: String, params: JSONObject?): Request {
        val json = SharedData.addAdditionalParams(params ?: JSONObject(), appContext(context))
        return bodyRequest(context, path, json.toString().toRequestBody(JSON_TYPE))
    }

    private fun bodyRequest(context: Context?, path: String, body: RequestBody): Request {
        val builder = Request.Builder().url(urlFor(path)).post(body)
        addAuthHeaders(builder, context)
        return builder.build()
    }

    private fun getRequest(context: Context?, path: String, params: List<*>?): Request {
        val pairs = ArrayList<NameValuePair>()
        params?.forEach { if (it is NameValuePair) pairs.add(it) }
        SharedData.addAdditionalParams(pairs, appContext(context))
        val url = urlFor(path).toHttpUrl().newBuilder()
        for (pair in pairs) url.addQueryParameter(pair.name, pair.value ?: "")
        val builder = Request.Builder().url(url.build()).get()
        addAuthHeaders(builder, context)
        return builder.build()
    }

    private fun start(handler: JsonHttpResponseHandler?) {
        if (handler != null) onMain { handler.onStart() }
    }

    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    /** Runs send now, or after renewing the token when the stored one has expired. */
    private fun withFreshToken(send: () -> Unit) {
        val expireTime = UserHelper.getExpireTime()
        // An expiry of 0 means no expiring token is stored (a guest, or logged out).
        if (expireTime != 0L && System.currentTimeMillis() > expireTime) renewToken(send) else send()
    }

    /**
     * Posts the refresh_token grant to /oauth/token and stores the answer the way login does:
     * "<token_type> <access_token>", the new refresh token, and the expiry as epoch milliseconds
     * (expires_in seconds less 60). Requests arriving meanwhile wait for the same refresh. The
     * waiting requests are sent afterwards whatever the outcome; with a failed refresh they carry
     * the old token and the server's 401 opens the session-expired dialog.
     */
    private fun renewToken(then: () -> Unit) {
        synchronized(lock) {
            waiting.add(then)
            if (refreshing) return
            refreshing = true
        }
        val refreshToken = UserHelper.getRefreshToken()
        if (refreshToken.isNullOrEmpty()) {
            sendWaiting()
            return
        }
        val body = JSONObject()
        body.put("grant_type", "refresh_token")
        body.put("refresh_token", refreshToken)
        body.put("client_id", CLIENT_ID)
        body.put("client_secret", CLIENT_SECRET)
        val request = Request.Builder()
            .url(urlFor(TOKEN_PATH))
            .header("Accept-Language", SharedData.addHeader())
            .post(body.toString().toRequestBody(JSON_TYPE))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (!DebugConfig.loggingDisabled) Log.d(TAG, "token refresh failed: ${e.message}")
                sendWaiting()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val text = response.body?.string() ?: ""
                    if (response.isSuccessful) storeToken(JSONObject(text))
                    else if (!DebugConfig.loggingDisabled) Log.d(TAG, "token refresh answered ${response.code}")
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    response.close()
                    sendWaiting()
                }
            }
        })
    }

    private fun storeToken(json: JSONObject) {
        val token = Token()
        if (json.has("token_type")) token.token_type = json.getString("token_type")
        if (json.has("expires_in")) token.expires_in = json.getLong("expires_in")
        if (json.has("access_token")) token.access_token = json.getString("access_token")
        if (json.has("refresh_token")) token.refresh_token = json.getString("refresh_token")
        if (token.access_token.isNullOrEmpty()) return
        UserHelper.saveAccessToken(token.token_type + " " + token.access_token)
        if (!token.refresh_token.isNullOrEmpty()) UserHelper.saveRefreshToken(token.refresh_token)
        UserHelper.saveExpireTime(token.expires_in * 1000L + System.currentTimeMillis())
    }

    private fun sendWaiting() {
        val toSend: List<() -> Unit>
        synchronized(lock) {
            toSend = ArrayList(waiting)
            waiting.clear()
            refreshing = false
        }
        for (send in toSend) send()
    }

    private fun enqueue(request: Request, context: Context?, handler: JsonHttpResponseHandler?) {
        if (!DebugConfig.loggingDisabled) Log.d(TAG, "${request.method} ${request.url}")
        client.newCall(request).enqueue(HandlerCallback(context, handler))
    }

    private fun headersOf(response: Response): Array<Header> =
        Array(response.headers.size) { BasicHeader(response.headers.name(it), response.headers.value(it)) }

    private fun errorMessage(text: String): String =
        try {
            val json = JSONObject(text)
            if (json.has("error_message")) json.getString("error_message") else json.getString("message")
        } catch (e: Exception) {
            "error"
        }

    /** Turns an OkHttp answer into the handler calls described on [ApiClient]. */
    private class HandlerCallback(
        private val context: Context?,
        private val handler: JsonHttpResponseHandler?
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            if (call.isCanceled()) return
            val message = e.message ?: e.toString()
            deliver { it.onFailure(0, arrayOf(), message, e) }
        }

        override fun onResponse(call: Call, response: Response) {
            val code = response.code
            val headers = headersOf(response)
            val text: String
            try {
                text = response.body?.string() ?: ""
            } catch (e: IOException) {
                response.close()
                onFailure(call, e)
                return
            }
            response.close()
            if (!DebugConfig.loggingDisabled) Log.d(TAG, "$code ${call.request().url}")
            when {
                code == 401 -> AppUtility.openDialogOnUiThread(context as? Activity, text)
                response.isSuccessful -> deliverSuccess(code, headers, text.trim())
                else -> {
                    val message = errorMessage(text)
                    deliver { it.onFailure(code, headers, message, Throwable(message)) }
                }
            }
        }

        private fun deliverSuccess(code: Int, headers: Array<Header>, text: String) {
            try {
                when {
                    text.isEmpty() -> {
                        val json = JSONObject()
                        deliver { it.onSuccess(code, headers, json) }
                    }
                    text.startsWith("{") -> {
                        val json = JSONObject(text)
                        deliver { it.onSuccess(code, headers, json) }
                    }
                    text.startsWith("[") -> {
                        val json = JSONArray(text)
                        deliver { it.onSuccess(code, headers, json) }
                    }
                    else -> deliver { it.onSuccess(code, headers, text) }
                }
            } catch (e: Exception) {
                deliver { it.onFailure(code, headers, text, e) }
            }
        }

        private fun deliver(call: (JsonHttpResponseHandler) -> Unit) {
            val target = handler ?: return
            mainHandler.post {
                call(target)
                target.onFinish()
            }
        }
    }
}
