/*
 * Runs one of the actions numbered 0 to 26, chosen by type, and casts target to whatever that
 * branch needs, so a type paired with the wrong target fails at the cast with ClassCastException.
 * The actions include flushing and closing streams, growing a counter, re-enabling list items,
 * player UI updates, socket timeout, ping, upgrade and drain events, timer loops and native
 * library download checks. Some branches schedule further work: an unknown type re-posts itself as
 * type 26 through EventThread.nextTick, type 24 runs another DispatchTask inline, and type 22
 * re-posts itself every second. Types 7 and 17 loop on the calling thread, and type 7 never ends.
 */
package app.runtime

import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.TextView
import app.binding.LayoutBinding
import app.camera.PanoramaListener
import app.chat.ClickHandler
import app.clicks.BidRefreshTimerTask
import app.time.TimeUtils
import app.ui.adapters.CategoryLinkHolder
import app.ui.adapters.FooterHolder
import app.ui.adapters.LinkHolder
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam
import com.huawei.location.vdr.VdrManager
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.custom.CustomTextView
import com.panoramagl.PLActivity
import io.socket.client.SocketIOException
import io.socket.thread.EventThread
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.logging.Level
import javax.microedition.khronos.opengles.GL10
import kotlin.math.max

/**
 * Runnable that performs one of several small tasks on [target], selected by [type].
 */
class DispatchTask(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // flushes the pending buffer into the sink, then closes the sink and the socket
                target as f6.d
                try {
                    val sink = target.i
                    if (sink != null) {
                        val pending = target.b_2
                        val size = pending.size
                        // An empty pending buffer is not written, but the sink and j are still
                        // closed below.
                        if (size > 0L) {
                            sink.write(pending, size)
                        }
                    }
                } catch (e: IOException) {
                    (target.d as f6.q_2).p(e)
                }
                // Each close has its own try, so an IOException while closing i still lets j be
                // closed; every failure in this branch is passed to p on target.d.
                val handler = target.d
                try {
                    target.i?.close()
                } catch (e2: IOException) {
                    (handler as f6.q_2).p(e2)
                }
                try {
                    target.j?.close()
                } catch (e3: IOException) {
                    (handler as f6.q_2).p(e3)
                }
            }
            1 -> {
                target as e6.e
                val current = target.a
                // Doubles the value, and max keeps current when doubling overflows or current is
                // negative: 100 becomes 200, but 2^62 would overflow to Long.MIN_VALUE and so
                // stays 2^62.
                val newValue = max(2L * current, current)
                val currentSize = target.b as e6.f_2
                // compareAndSet fails if another thread changed b after current was read; then
                // nothing is logged and the increase is not retried.
                val success = currentSize.b.compareAndSet(current, newValue)
                if (success) {
                    e6.f_2.c.log(
                        Level.WARNING,
                        "Increased {0} to {1}",
                        arrayOf<Any?>(currentSize.a, newValue)
                    )
                }
            }
            2 -> {
                target as f6.q_2
                target.o_2.execute(target.t)
                // t is handed to o_2 first; C is set and u() is called only after that, while
                // holding target.k's monitor.
                synchronized(target.k) {
                    target.C = Int.MAX_VALUE
                    target.u()
                }
            }
            3 -> loadSdmLibrary()
            4 -> {
                target as BidRefreshTimerTask
                val currentPosition = (target.target as Jzvd).getCurrentPositionWhenPlaying()
                val player = target.target as Jzvd
                val duration = player.getDuration()
                // Gives an integer percentage with a zero-duration guard: position 29999 of 120000
                // gives 24, and a duration of 0 divides by 1 instead.
                val progress = (currentPosition * 100 / (if (duration != 0L) duration else 1L)).toInt()
                val standard = player as JzvdStd
                Log.d(
                    "JiaoZiVideoPlayer",
                    "setProgressAndText: progress=" + progress + " position=" + currentPosition
                            + " duration=" + duration
                )
                // The player's onProgress sets the seek bar (left alone while it is being touched;
                // a zero progress never overwrites it), the position and duration texts and the
                // bottom progress bar.
                standard.onProgress(progress, currentPosition, duration)
            }
            5 -> {
                target as JzvdStd
                // Hides the top and bottom controls and the start button, and dismisses the
                // clarity popup if one exists.
                target.bottomContainer.visibility = View.INVISIBLE
                target.topContainer.visibility = View.INVISIBLE
                target.startButton.visibility = View.INVISIBLE
                target.clarityPopWindow?.dismiss()
                // The bottom progress bar is shown again unless the player is the tiny window.
                if (target.screen != Jzvd.SCREEN_TINY) {
                    target.bottomProgressBar.visibility = View.VISIBLE
                }
            }
            6 -> releaseWaiter()
            7 -> {
                target as LayoutBinding
                // ReferenceQueue.remove blocks until a reference is enqueued, and each one is
                // passed to removeEntry. The loop has no exit, so it holds its thread for good; an
                // interrupt only re-sets the thread's interrupt flag.
                while (true) {
                    try {
                        target.removeEntry((target.second as ReferenceQueue<*>).remove() as q0.RefEntry)
                    } catch (e6: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            8 -> updateEphemeris()
            // Types 9, 10 and 11 do the same two steps for a footer, a link and a category-link
            // holder: they re-enable the clickable view, then set owner.showAll.
            9 -> {
                target as ClickHandler
                (target.target as FooterHolder).button.isEnabled = true
                (target.target as FooterHolder).owner.showAll = true
            }
            10 -> {
                target as LinkHolder
                target.rootLayout.isEnabled = true
                target.owner.showAll = true
            }
            11 -> {
                target as ClickHandler
                (target.target as CategoryLinkHolder).rootLayout.isEnabled = true
                (target.target as CategoryLinkHolder).owner.showAll = true
            }
            12 -> {
                target as PanoramaListener
                val activity: PLActivity = target.panorama
                val gl: GL10 = activity.H_3
            }
            13 -> {
                target as s9.a
                @Suppress("UNCHECKED_CAST")
                val asyncImageLoader = target.c as ConcurrentLinkedQueue<s9.c>
                // Entries are taken from the front while their i is at or before now. The first
                // entry that is not yet due ends the whole run, so a due entry queued behind it
                // waits for a later call.
                if (asyncImageLoader.isNotEmpty()) {
                    val currentTimeNanos = System.nanoTime()
                    val iterator = asyncImageLoader.iterator()
                    while (iterator.hasNext()) {
                        val bitmapWrapperPool = iterator.next()
                        if (bitmapWrapperPool.i <= currentTimeNanos) {
                            // remove returns false when another thread already took the entry, so
                            // d.e gets each entry only once.
                            if (asyncImageLoader.remove(bitmapWrapperPool)) {
                                target.d.e(bitmapWrapperPool)
                            }
                        } else {
                            return
                        }
                    }
                }
            }
            14 -> {
                val logger = u7.l.u
                target as u7.f_2
                // On timeout this logs the value a, destroys b, queues a w7.c of type 4, emits
                // error with a SocketIOException, then emits connect_timeout on d with a.
                logger.fine(String.format("connect attempt timed out after %d", target.a))
                target.b.destroy()
                val self = target.c_2
                EventThread.exec(w7.c(self, 4))
                self.c0("error", SocketIOException("timeout"))
                val args = arrayOf<Any?>(target.a)
                target.d.w0("connect_timeout", *args)
            }
            15 -> reConnectd()
            16 -> loadVdrLibrary()
            17 -> {
                target as w5.b
                // Runs until a is cleared, calling c.b(d) whenever g - f reaches b milliseconds;
                // exceptions from that call are logged and swallowed. f is reset on every pass,
                // not only after a call, so with b = 16, f = 1000 and a wake at 1017, the elapsed
                // 17 triggers it.
                while (target.a) {
                    val mCurrentTime = SystemClock.uptimeMillis()
                    target.g = mCurrentTime
                    if (target.g - target.f >= target.b) {
                        try {
                            target.c.b(target.d)
                        } catch (e8: Throwable) {
                            Log.d("PanoramaGL - NSTimer::run", "", e8)
                        }
                        if (!target.e) {
                            target.a()
                        }
                    }
                    target.f = target.g
                    try {
                        Thread.sleep(target.b)
                    } catch (e9: Throwable) {
                    }
                }
            }
            18 -> {
                target as w7.c
                val engineSocket = target.b
                // The ping timeout goes to y0 unless the socket's B is 4.
                if (engineSocket.B != 4) {
                    engineSocket.y0("ping timeout", null)
                }
            }
            19 -> {
                target as w7.c
                val logger = w7.j.C
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine("writing ping packet - expecting pong within " + target.b.k + "ms")
                }
                // After the log line naming the pong wait k, a w7.c of type 2 is queued on
                // EventThread and v0 is called with k.
                EventThread.exec(w7.c(target.b, 2))
                w7.j.v0(target.b, target.b.k)
            }
            20 -> {
                target as w7.c
                target.b.c0("ping")
            }
            21 -> {
                target as w7.d
                val upgrade = target.b_2 as w7.g_2
                // Runs only while a[0] is false and the socket's B is not 4. e[0] runs and w0 gets
                // c_2[0] before the upgrade packet is queued as task 25 for that transport. The
                // upgrade event is emitted next, and only then is c_2[0] cleared, f reset and the
                // socket flushed.
                if (!upgrade.a[0] && 4 != upgrade.d.B) {
                    w7.j.C.fine("changing transport and sending upgrade packet")
                    upgrade.e[0].run()
                    w7.j.w0(upgrade.d, upgrade.c_2[0])
                    val packet = io.socket.engineio.parser.Packet<Any?>("upgrade", null)
                    val transport = upgrade.c_2[0]
                    val packets = arrayOf(packet)
                    EventThread.exec(e6.t0_2(25, transport, packets))
                    upgrade.d.c0("upgrade", upgrade.c_2[0])
                    upgrade.c_2[0] = null
                    val socket = upgrade.d
                    socket.f = false
                    socket.flush()
                }
            }
            22 -> {
                target as BidDetailsActivity
                // The old-price text and the timer text both get the same time-left string, built
                // from the bid's start and expiry times.
                target.binding.oldPriceText.text =
                    target.getTimeLeftText(
                        target.bidDetail?.biddingStartTime,
                        target.bidDetail?.biddingExpiredTime,
                        true
                    )
                val timerView: TextView = target.binding.detailsBinding.timeText as CustomTextView
                timerView.text =
                    target.getTimeLeftText(
                        target.bidDetail?.biddingStartTime,
                        target.bidDetail?.biddingExpiredTime,
                        true
                    )
                target.applicationContext
                TimeUtils.isBeforeNow(target.bidDetail?.biddingExpiredTime)
                // Re-posting this same task after 1000 ms makes the refresh repeat every second
                // until it is removed from mainHandler.
                target.mainHandler.postDelayed(this, 1000)
            }
            23 -> {
                target as x7.b
                target.c_2 = true
                target.c0("drain")
            }
            // Runs the wrapped DispatchTask on the current thread instead of queueing it.
            24 -> {
                target as w7.d
                (target.b_2 as DispatchTask).run()
            }
            25 -> {
                target as x7.h
                // l is set to 3 before close is emitted.
                target.a.l = 3
                target.a.c0("close")
            }
            26 -> {
                // Does the same as type 23, but it is reached through the wrapper that the else
                // branch builds, so target is a DispatchTask whose own target must be an x7.i.
                val transport = (target as DispatchTask).target as x7.i
                transport.c_2 = true
                transport.c0("drain")
            }
            else -> EventThread.nextTick(DispatchTask(this, 26))
        }
    }

    private fun loadVdrLibrary() {
        Thread.currentThread().name = "Loc-VDR-CheckPlugin${hashCode()}"
        val manager = target as w3.b
        // The lock is the w3.b class object, so checks from different manager instances cannot
        // overlap.
        synchronized(w3.b::class.java) {
            manager.a_3 = V2.l("sp_libVdrSo_filename")
            val lastTime = manager.a_3.a("libVdr_last_time")
            val toMillis = System.currentTimeMillis() - lastTime
            manager.b_2 = manager.a_3.b("libVdr_version_num")
            // No download happens when w3.b.a() is true and the last check is less than 604800000
            // ms (seven days) old. For example, a check three days ago, 259200000 ms, takes this
            // branch and reports true at once.
            if (w3.b.a() && toMillis < 604800000L) {
                S2.b.e("VdrFileManager", "libVdr file is exists and is not need update")
                manager.c.handleLoadResult(true)
            } else {
                S2.b.e(
                    "VdrFileManager",
                    "libVdr file is not exists or determine whether the libVdr file needs to be updated "
                )
                val downloadFileParam = DownloadFileParam()
                downloadFileParam.fileName = "libVdr.7z"
                downloadFileParam.saveFilePath = y3.a.a
                downloadFileParam.serviceType = "Vdr"
                downloadFileParam.subType = "libVdr"
                // Otherwise a request for libVdr.7z under y3.a.a is passed to A.h with a
                // CallbackDispatcher of type 26, and the result is passed to s with w3.a(manager).
                val callback = com.google.firebase.crashlytics.internal.common.CallbackDispatcher(manager, 26)
                val a = A.h(downloadFileParam, callback)
                a.s(w3.a(manager))
            }
        }
    }

    private fun loadSdmLibrary() {
        Thread.currentThread().name = "Loc-SDM-CheckPlugin${hashCode()}"
        val manager = target as l3.c
        synchronized(l3.c::class.java) {
            val preferences = V2.l("sp_libSdmSo_filename")
            manager.c = preferences
            val lastTime = preferences.a("libSdm_last_time")
            val l = System.currentTimeMillis() - lastTime
            manager.b_2 = (manager.c as V2.l).b("libSdm_version_num")
            // Follows the same seven-day and file-check rule as loadVdrLibrary, using the libSdm
            // keys and l3.c.c().
            if (l3.c.c()
                && l < 604800000L
            ) {
                S2.b.e("SdmFileManager", "libSdm file is exists and is not need update")
            } else {
                S2.b.e(
                    "SdmFileManager",
                    "libSdm file is not exists or determine whether the libSdm file needs to be updated "
                )
                val downloadFileParam = DownloadFileParam()
                downloadFileParam.fileName = "libSdm.7z"
                downloadFileParam.saveFilePath = k3.a.a
                downloadFileParam.serviceType = "Sdm"
                downloadFileParam.subType = "libSdm"
                val callback = l3.b(manager)
                val a = A.h(downloadFileParam, callback)
                a.s(l3.a(manager))
            }
        }
    }

    private fun releaseWaiter() {
        val countDownLatch = (target as p2.f_2).a
        // Only the first call, while b is false, sets b and c, wakes every thread waiting on a and
        // calls h(); later calls do nothing.
        synchronized(countDownLatch.a) {
            if (!countDownLatch.b) {
                countDownLatch.b = true
                countDownLatch.c = true
                (countDownLatch.a as java.lang.Object).notifyAll()
                countDownLatch.h()
            }
        }
    }

    private fun updateEphemeris() {
        Thread.currentThread().name = "Loc-Vdr-EphUpdate${hashCode()}"
        target as VdrManager
        target.currentEphemeris = target.ephProvider.e()
        // A null result still replaces currentEphemeris but leaves ephExpiredTime and the
        // updateEphemeris flag unchanged.
        if (target.currentEphemeris != null) {
            target.ephExpiredTime = u3.b.b()
            target.updateEphemeris.set(true)
        }
    }

    private fun reConnectd() {
        target as BidRefreshTimerTask
        // Nothing happens when d is already true.
        if (!(target.target as u7.l).d) {
            u7.l.u.fine("attempting reconnect")
            (target.target as u7.l).let {
                val attempts = it.h.c
                it.w0("reconnect_attempt", attempts)
                it.w0("reconnecting", attempts)
                // d is read again after the two events are emitted, so if d is set during them,
                // the retry is not queued.
                if (!it.d) {
                    val retry = t.h(this, 4)
                    EventThread.exec(e6.t0_2(19, it, retry))
                }
            }
        }
    }
}
