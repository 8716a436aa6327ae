/*
 * Lets JavaScript in the web view report video playback: a pause shows the play icon and a start
 * shows the pause icon, each posted to the UI thread unless the activity is finishing.
 */
package app.bid

import android.util.Log
import android.webkit.JavascriptInterface
import com.ralvodex.binding.activity.BidDetailsActivity

class VideoJsInterface(private val context: BidDetailsActivity, activity: BidDetailsActivity): Any() {

    @JavascriptInterface
    fun videoPaused(){
        Log.d("videoPaused", "videoPaused")
        if(!context.isFinishing) {
            context.runOnUiThread(ActivityViewRunnable(context,3))
        }
    }
    @JavascriptInterface
    fun videoPlayStart(){
        Log.d("videoPlayStart", "videoPlayStart")
        if(!context.isFinishing) {
            context.runOnUiThread(ActivityViewRunnable(context,2))
        }
    }
}
