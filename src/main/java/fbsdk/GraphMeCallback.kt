package fbsdk

import com.facebook.FacebookException
import org.json.JSONObject

/**
 * Answer of the Facebook SDK's "/me" request (the SDK's GraphMeRequestWithCacheCallback): the
 * user info, or the failure.
 */
interface GraphMeCallback {
    fun onCompleted(userInfo: JSONObject?)

    fun onFailure(error: FacebookException?)
}
