package listeners

import android.app.Activity
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.utils.ApiRequests

/**
 * Loads the advertisement filters of a category for viewing ("/adv-filters"); the response goes
 * to [handler].
 */
object FilterLoader {

    @JvmStatic
    fun load(activity: Activity, categoryId: String, handler: JsonHttpResponseHandler) {
        ApiRequests.fetchAdvFilters(activity, categoryId, "view", handler)
    }
}
