/*
 * TimerTask that counts each firing in the shared IntRef and posts the tick task to the handler,
 * so the UI work runs on the handler's thread rather than the timer's.
 */
package app.banner

import android.os.Handler
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class BannerTimerTask(val extra: Ref.IntRef?, val extra2: Handler?, val extra3: BannerTickTask?) : TimerTask() {

    override fun run() {
        extra!!.element++
        extra2!!.post(extra3!!)
    }
}
