/*
 * Routes each Message to code chosen by the fixed `type` given at construction, and casts `target`
 * to the matching owner on every call. Type 2 runs an image pipeline: it submits and cancels work,
 * caches finished bitmaps in a size-limited LRU, and batches them for the main thread. It also
 * retries failed work or parks it in failedActions, and pauses or resumes work by tag through
 * pausedTags and pausedActions. Type 3 keeps running counts and averages in ImageStats. The scan
 * types 17 to 19 re-post themselves on their scanner's handler, removing the old message before
 * each re-post. Other types dismiss a dialog, run a timeout, post a notification request, set up
 * analytics reporting, or rebuild a video player, and every unlisted type falls to the video
 * player branch.
 */
package app.dispatch

import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Surface
import app.analytics.AnalyticsConfig
import app.auth.FacebookServiceConnection
import app.bidding.ResponseCallback
import app.callbacks.HomeNotificationRegistry
import app.cell.CellScanner
import app.helpers.SharedHelpers
import app.image.Action
import app.image.BitmapEntry
import app.image.BitmapHunter
import app.image.BitmapLruCache
import app.image.ContentLengthException
import app.image.Dispatcher
import app.image.ImageExecutorService
import app.image.ImageLoader
import app.image.ImageStats
import app.image.ImageUtils
import app.image.NetworkRequestHandler
import app.image.UnhandledMessageTask
import app.logging.AppLogger
import app.nlp.NlpClient
import app.player.VideoPlayerController
import app.scan.ScanCache
import app.scanner.ScanListener
import app.scanner.WifiAndCellScanner
import app.scantask.ScanTask
import app.share.AppContext
import app.timer.TimeoutTask
import app.view.lookup.LocationChecker
import app.view.lookup.PermissionChecker
import com.beldetro.pro.uikit.UserHelper
import com.huawei.hms.framework.network.grs.GrsApp
import com.huawei.hms.hatool.HmsHiAnalyticsUtils
import com.huawei.location.lite.common.android.receiver.SafeBroadcastReceiver
import com.ralvodex.mzadyemen.activities.ActivationActivity
import com.ralvodex.mzadyemen.activities.AdHighlightActivity
import com.ralvodex.mzadyemen.activities.BankConfirmOtpActivity
import com.ralvodex.mzadyemen.activities.MyProductsActivity
import com.ralvodex.mzadyemen.fragments.BaseFragment
import com.ralvodex.mzadyemen.fragments.MyAdsFragment
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment
import com.ralvodex.mzadyemen.fragments.UserProductListFragment
import com.ralvodex.mzadyemen.fragments.ProfileFragment
import com.ralvodex.mzadyemen.fragments.UserProfileFragment
import com.ralvodex.mzadyemen.notification.NotificationTimerService
import com.ralvodex.utils.ApiClient
import fensatix.FensaTix
import org.json.JSONObject
import work.tasks.GrsUrlBuilder

// One handler class shared by many owners; `type` selects which owner `target` is.
class MessageHandler : Handler {
    /**
     * Selects the branch in handleMessage and never changes, so one instance serves only one kind
     * of owner.
     */
    val type: Int
    /**
     * Cast on every message to the class its type expects; a wrong pairing passes construction and
     * fails with ClassCastException at the first message.
     */
    val target: Any

    /**
     * Binds to the given looper; this and the third constructor differ only in argument order.
     */
    constructor(looper: Looper, target: Any, type: Int) : super(looper) {
        this.type = type
        this.target = target
    }

    /**
     * Uses the no-argument Handler constructor, which binds to the calling thread's looper and
     * throws if that thread has none.
     */
    constructor(target: Any, type: Int) : super() {
        this.type = type
        this.target = target
    }

    /**
     * Same as the first constructor with target and looper swapped.
     */
    constructor(target: Any, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.target = target
    }

    /**
     * Each branch casts target and switches on msg.what. Unmatched what values are ignored, except
     * in types 2 and 3, which post them to ImageLoader.mainHandler as an UnhandledMessageTask.
     */
    override fun handleMessage(msg: Message) {
        when (type) {
            0 -> {
                // Failures are passed to FensaTix.shield rather than thrown, and a shielded
                // handler does nothing.
                if (!FensaTix.isShielded(this)) {
                    try {
                        if (!FensaTix.isShielded(this)) {
                            try {
                                val client = target as FacebookServiceConnection
                                // Only the reply whose what equals client.replyMessage is handled;
                                // any other message leaves the result undelivered and the service
                                // still bound.
                                if (msg.what == client.replyMessage) {
                                    val data: Bundle = msg.data
                                    // A non-null error-type string in the reply bundle is reported
                                    // as a null result; otherwise the whole bundle is delivered.
                                    if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                                        client.deliverResult(null)
                                    } else {
                                        client.deliverResult(data)
                                    }

                                    // Unbinding follows delivery; unbindService throws
                                    // IllegalArgumentException for a connection that is not bound,
                                    // and swallowing it keeps a repeated reply from failing.
                                    try {
                                        client.context.unbindService(client)
                                    } catch (e: IllegalArgumentException) {
                                        // ignore
                                    }

                                }
                            } catch (t: Throwable) {
                                FensaTix.shield(this, t)
                            }
                        }
                    } catch (t: Throwable) {
                        FensaTix.shield(this, t)
                    }
                }

                return
            }
            1 -> {
                val receiver = target as SafeBroadcastReceiver
                when (msg.what) {
                    // Message 101 calls quitSafely on receiver.a and clears the reference, so a
                    // repeated 101 does nothing.
                    101 -> {
                        if (receiver.a != null) {
                            receiver.a!!.quitSafely()
                            receiver.a = null
                        }
                    }
                    102 -> {
                        // msg.obj must be an Intent. After it is passed on, the pending 101 is
                        // replaced, so each new intent pushes the shutdown back.
                        val intent: Intent = msg.obj as Intent
                        receiver.a(intent)
                        removeMessages(101)
                        // The delay is c() when positive, else 0. For example, c() = 5000
                        // schedules 101 five seconds after the last intent, while c() = -1
                        // schedules it at once.
                        sendEmptyMessageDelayed(101, if (receiver.c() > 0) receiver.c() else 0L)
                    }
                }
                return
            }
            2 -> {
                when (msg.what) {
                    // Message 1 submits with the flag true; replays in message 9 pass false.
                    1 -> {
                        val action1 = msg.obj as Action
                        val dispatcher = target as Dispatcher
                        dispatcher.performSubmit(action1, true)
                    }
                    // The action is detached from its hunter. The hunter leaves hunterMap only
                    // when cancel() reports success, so a hunter still serving other actions stays
                    // registered.
                    2 -> {
                        val action = msg.obj as Action
                        val dispatcher = target as Dispatcher
                        val key = action.key
                        val hunter = dispatcher.hunterMap[key] as BitmapHunter?
                        if (hunter != null) {
                            hunter.detach(action)
                            if (hunter.cancel()) {
                                dispatcher.hunterMap.remove(key)
                                if (action.imageLoader.loggingEnabled) {
                                    ImageUtils.log("Dispatcher", "canceled", action.request.logId())
                                }
                            }
                        }
                        // While its tag is paused, a canceled action may sit in pausedActions
                        // under its target, so that entry is cleared too.
                        if (dispatcher.pausedTags.contains(action.tag)) {
                            dispatcher.pausedActions.remove(action.getTarget())
                            if (action.imageLoader.loggingEnabled) {
                                ImageUtils.logDetailed("Dispatcher", "canceled", action.request.logId(), "because paused request got canceled")
                            }
                        }
                        // Removing the action from failedActions stops a later network-restore
                        // replay of it.
                        val remove = dispatcher.failedActions.remove(action.getTarget()) as Action?
                        if (remove != null && remove.imageLoader.loggingEnabled) {
                            ImageUtils.logDetailed("Dispatcher", "canceled", remove.request.logId(), "from replaying")
                        }
                    }
                    4 -> {
                        // Completion requires both key and result, else it throws
                        // NullPointerException; allocationByteCount gives the entry size.
                        val hunter2 = msg.obj as BitmapHunter
                        val dispatcher = target as Dispatcher
                        val memoryCache = dispatcher.memoryCache
                        val key2 = hunter2.key
                        val bitmap = hunter2.result
                        if (key2 == null || bitmap == null) {
                            throw NullPointerException("key == null || bitmap == null")
                        }
                        val sizeInBytes = bitmap.allocationByteCount
                        if (sizeInBytes < 0) {
                            throw IllegalStateException("Negative size: $bitmap")
                        }
                        val lruCache = memoryCache.lruCache as BitmapLruCache
                        // A bitmap larger than the whole cache is not stored, and any older entry
                        // under the key is removed. With maxSize 1000, a 1500-byte bitmap removes
                        // the key, while an 800-byte one is put as a BitmapEntry.
                        if (sizeInBytes > lruCache.maxSize()) {
                            lruCache.remove(key2)
                        } else {
                            lruCache.put(key2, BitmapEntry(sizeInBytes, bitmap))
                        }
                        // The hunter is taken out of hunterMap and handed to addToBatch; message 7
                        // drains dispatcher.batch.
                        dispatcher.hunterMap.remove(hunter2.key)
                        dispatcher.addToBatch(hunter2)
                        if (hunter2.imageLoader.loggingEnabled) {
                            ImageUtils.logDetailed("Dispatcher", "batched", ImageUtils.getLogIdsForHunter(hunter2, ""), "for completion")
                        }
                    }
                    5 -> {
                        val hunter3 = msg.obj as BitmapHunter
                        val dispatcher = target as Dispatcher
                        // A hunter whose future was already cancelled is dropped silently. A
                        // shut-down executor sends it to performError with no replay.
                        val future = hunter3.future
                        if (future != null && future.isCancelled) {
                            return
                        }
                        if (dispatcher.service.isShutdown) {
                            dispatcher.performError(hunter3, false)
                            return
                        }
                        var networkInfo: NetworkInfo? = null
                        // Network info is read only when scansNetworkChanges is set; otherwise
                        // shouldRetry receives null.
                        if (dispatcher.scansNetworkChanges) {
                            val connectivityManager = dispatcher.context.getSystemService("connectivity") as ConnectivityManager
                            networkInfo = connectivityManager.activeNetworkInfo
                        }
                        // Each retry uses up one unit of retryCount before the request handler is
                        // asked. A retryCount of 2 allows at most two resubmissions, and 0 goes
                        // straight to the error path.
                        val q = hunter3.retryCount
                        var z = false
                        if (q > 0) {
                            hunter3.retryCount = q - 1
                            z = hunter3.requestHandler.shouldRetry(networkInfo)
                        }
                        if (z) {
                            if (hunter3.imageLoader.loggingEnabled) {
                                ImageUtils.log("Dispatcher", "retrying", ImageUtils.getLogIdsForHunter(hunter3, ""))
                            }
                            // After a ContentLengthException, bit 1 of networkPolicy is set before
                            // resubmitting; the or keeps bits already set.
                            if (hunter3.exception is ContentLengthException) {
                                hunter3.networkPolicy = hunter3.networkPolicy or 1
                            }
                            // The new future replaces the old one, so a later cancel check sees
                            // the running attempt.
                            hunter3.future = dispatcher.service.submit(hunter3)
                        } else {
                            // Failed work is kept for replay only when network changes are watched
                            // and the handler is a NetworkRequestHandler; performError receives
                            // that same flag.
                            val z2 = if (dispatcher.scansNetworkChanges) hunter3.requestHandler is NetworkRequestHandler else false
                            dispatcher.performError(hunter3, z2)
                            if (z2) {
                                // The single action and each joined action with a non-null target
                                // are marked willReplay and stored by target in failedActions. A
                                // later action for the same target replaces an earlier one.
                                val p1 = hunter3.action
                                if (p1 != null) {
                                    val c = p1.getTarget()
                                    if (c != null) {
                                        p1.willReplay = true
                                        dispatcher.failedActions.put(c, p1)
                                    }
                                }
                                val actions = hunter3.actions
                                if (actions != null) {
                                    for (i in 0 until actions.size) {
                                        val p1_2 = actions[i] as Action
                                        val c_2 = p1_2.getTarget()
                                        if (c_2 != null) {
                                            p1_2.willReplay = true
                                            dispatcher.failedActions.put(c_2, p1_2)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    6 -> {
                        // Message 6 reports failure without keeping anything for replay.
                        val hunter4 = msg.obj as BitmapHunter
                        val dispatcher = target as Dispatcher
                        dispatcher.performError(hunter4, false)
                    }
                    7 -> {
                        // The batch is copied before clearing, so the main-thread handler receives
                        // a snapshot as message 8 while the dispatcher's list starts empty again.
                        val dispatcher2 = target as Dispatcher
                        val copyList = ArrayList<Any?>(dispatcher2.batch)
                        dispatcher2.batch.clear()
                        val mainThreadHandler = dispatcher2.mainThreadHandler
                        mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(8, copyList))
                        // Only the first hunter's logging flag decides whether the whole batch is
                        // logged; an empty batch is still sent but not logged.
                        if (copyList.isEmpty() || !(copyList[0] as BitmapHunter).imageLoader.loggingEnabled) {
                        } else {
                            val builder = StringBuilder()
                            for (item in copyList) {
                                val hunter = item as BitmapHunter
                                if (builder.length > 0) {
                                    builder.append(", ")
                                }
                                builder.append(ImageUtils.getLogIdsForHunter(hunter, ""))
                            }
                            ImageUtils.log("Dispatcher", "delivered", builder.toString())
                        }
                    }
                    9 -> {
                        // msg.obj may be null; then the thread count falls back to 3 and nothing
                        // is replayed.
                        val networkInfo3 = msg.obj as NetworkInfo?
                        val dispatcher3 = target as Dispatcher
                        val service2 = dispatcher3.service
                        // Thread count follows the connection type
                        if (service2 is ImageExecutorService) {
                            // Network type 1, 6 or 9 gives 4 threads and other non-zero types give
                            // 3. For type 0 the subtype decides: subtype 2 gives 1 thread, 5 gives
                            // 2, and 13 or any unlisted value gives 3.
                            if (networkInfo3 != null && networkInfo3.isConnectedOrConnecting) {
                                val networkType = networkInfo3.type
                                if (networkType != 0) {
                                    if (networkType != 1 && networkType != 6 && networkType != 9) {
                                        service2.setThreadCount(3)
                                    } else {
                                        service2.setThreadCount(4)
                                    }
                                } else {
                                    when (networkInfo3.subtype) {
                                        1, 2 -> {
                                            service2.setThreadCount(1)
                                        }
                                        3, 4, 5, 6, 12 -> {
                                            service2.setThreadCount(2)
                                        }
                                        13, 14, 15 -> {
                                            service2.setThreadCount(3)
                                        }
                                        else -> {
                                            service2.setThreadCount(3)
                                        }
                                    }
                                }
                            } else {
                                service2.setThreadCount(3)
                            }
                        }
                        // Replay needs a connected network, not one still connecting. Each action
                        // is removed through the iterator, which keeps the iteration valid, before
                        // it is resubmitted.
                        if (networkInfo3 != null && networkInfo3.isConnected && !dispatcher3.failedActions.isEmpty()) {
                            val iterator = dispatcher3.failedActions.values.iterator()
                            while (iterator.hasNext()) {
                                val action3 = iterator.next() as Action
                                iterator.remove()
                                if (action3.imageLoader.loggingEnabled) {
                                    ImageUtils.log("Dispatcher", "replaying", action3.request.logId())
                                }
                                dispatcher3.performSubmit(action3, false)
                            }
                        }
                    }
                    // Message 10 is accepted and ignored, so it never reaches the
                    // unhandled-message path.
                    10 -> {
                    }
                    11 -> {
                        val tag2 = msg.obj
                        val dispatcher = target as Dispatcher
                        // add returns false for a tag that is already paused, which makes a
                        // repeated pause a no-op.
                        if (dispatcher.pausedTags.add(tag2)) {
                            val it = dispatcher.hunterMap.values.iterator()
                            while (it.hasNext()) {
                                val h = it.next() as BitmapHunter
                                val loggingEnabled = h.imageLoader.loggingEnabled
                                val single = h.action
                                val joined = h.actions
                                val hasMultiple = joined != null && !joined.isEmpty()
                                // Hunters with neither a single action nor joined actions are left
                                // alone and never cancelled here.
                                if (single != null || hasMultiple) {
                                    if (single != null && single.tag.equals(tag2)) {
                                        h.detach(single)
                                        dispatcher.pausedActions.put(single.getTarget(), single)
                                        if (loggingEnabled) {
                                            ImageUtils.logDetailed("Dispatcher", "paused", single.request.logId(), "because tag '$tag2' was paused")
                                        }
                                    }
                                    if (hasMultiple) {
                                        // The joined list is walked from the end, so indices stay
                                        // valid if detach removes entries from it.
                                        for (i in joined!!.size - 1 downTo 0) {
                                            val pausedAction = joined[i] as Action
                                            if (pausedAction.tag.equals(tag2)) {
                                                h.detach(pausedAction)
                                                dispatcher.pausedActions.put(pausedAction.getTarget(), pausedAction)
                                                if (loggingEnabled) {
                                                    ImageUtils.logDetailed("Dispatcher", "paused", pausedAction.request.logId(), "because tag '$tag2' was paused")
                                                }
                                            }
                                        }
                                    }
                                    // cancel() is tried for every hunter that has actions, even if
                                    // none matched the tag. The hunter is removed from hunterMap
                                    // only when cancel succeeds.
                                    if (h.cancel()) {
                                        it.remove()
                                        if (loggingEnabled) {
                                            ImageUtils.logDetailed("Dispatcher", "canceled", ImageUtils.getLogIdsForHunter(h, ""), "all actions paused")
                                        }
                                    }
                                }
                            }
                        }
                    }
                    12 -> {
                        val tag = msg.obj
                        val dispatcher = target as Dispatcher
                        // Resuming a tag that is not paused returns at once.
                        if (!dispatcher.pausedTags.remove(tag)) {
                            return
                        }
                        // The list is created only on the first match, so no message 13 is sent
                        // when no paused action carries the tag.
                        var joined: ArrayList<Any?>? = null
                        val iterator2 = dispatcher.pausedActions.values.iterator()
                        while (iterator2.hasNext()) {
                            val resumed = iterator2.next() as Action
                            if (resumed.tag.equals(tag)) {
                                if (joined == null) {
                                    joined = ArrayList()
                                }
                                joined.add(resumed)
                                iterator2.remove()
                            }
                        }
                        if (joined != null) {
                            val mainThreadHandler = dispatcher.mainThreadHandler
                            // Resumed actions go to the main-thread handler as message 13 rather
                            // than being resubmitted here.
                            mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(13, joined))
                        }
                    }
                    else -> {
                        // Unknown what values are posted to ImageLoader.mainHandler with code 0
                        // instead of being handled on this thread.
                        ImageLoader.mainHandler.post(UnhandledMessageTask(msg, 0))
                    }
                }
                return
            }
            3 -> {
                // Counters only grow, and each average is recomputed with integer division after
                // every event.
                val stats = target as ImageStats
                when (msg.what) {
                    0 -> {
                        stats.cacheHits += 1L
                    }
                    1 -> {
                        stats.cacheMisses += 1L
                    }
                    2 -> {
                        // Original sizes arrive in arg1. Sizes 100 and 301 give count 2, total 401
                        // and average 200, with the remainder dropped.
                        val size = msg.arg1.toLong()
                        val count = ++stats.originalBitmapCount
                        stats.totalOriginalBitmapSize += size
                        stats.averageOriginalBitmapSize = stats.totalOriginalBitmapSize / count
                    }
                    3 -> {
                        // Transformed sizes also come in arg1. Download sizes (what 4) must be a
                        // Long in msg.obj, and any other type fails the cast.
                        val size = msg.arg1.toLong()
                        stats.transformedBitmapCount++
                        stats.totalTransformedBitmapSize += size
                        stats.averageTransformedBitmapSize = stats.totalTransformedBitmapSize / stats.transformedBitmapCount
                    }
                    4 -> {
                        val size = msg.obj as Long
                        stats.downloadCount++
                        stats.totalDownloadSize += size
                        stats.averageDownloadSize = stats.totalDownloadSize / stats.downloadCount
                    }
                    else -> {
                        // Unknown stats messages are posted to the main handler with code 1.
                        ImageLoader.mainHandler.post(UnhandledMessageTask(msg, 1))
                    }
                }
            }
            4 -> {
                // A new HomeNotificationRegistry wraps the service on every message. The request
                // asks "/get-user-notifications" for one notification on page 1, and
                // ResponseCallback receives the reply.
                val homeNotificationRegistry = HomeNotificationRegistry(target as NotificationTimerService)
                val userLanguage = UserHelper.getStoredUser().userLanguage
                val callback = ResponseCallback(1, homeNotificationRegistry, "REQUEST_REFRESH_NOTIFICIATION_COUNT")
                val deviceInfo = JSONObject()
                SharedHelpers.putEntry("", deviceInfo, "noty1data", "key", "value")
                // JSONObject.put declares JSONException; it is swallowed, so the request still
                // goes out with whatever fields were set.
                try {
                    deviceInfo.put("numberPerPage", 1)
                    deviceInfo.put("page", 1)
                    deviceInfo.put("userDeviceLanguage", userLanguage)
                    deviceInfo.put("userDeviceModel", "iPad Simulator")
                    deviceInfo.put("userDeviceType", "ANDROID")
                    deviceInfo.put("userIpAddress", "")
                } catch (e: Exception) {
                }
                ApiClient.postRequest(homeNotificationRegistry.context, "/get-user-notifications", deviceInfo, callback)
            }
            5 -> {
                // Every message is logged, but only what 0 calls handleTimeout, with true.
                SharedHelpers.logWhat(StringBuilder("msg.what="), "NLPClient", msg.what)
                if (msg.what == 0) {
                    NlpClient.handleTimeout(target as NlpClient, true)
                }
                return
            }
            6 -> {
                super.handleMessage(msg)
                val what = msg.what
                if (what != 1) {
                    if (what == 2) {
                        // what 2 runs setup guarded by `initialized`, and does nothing once it is
                        // set. what 1 reports and then sets d to false. Other values do nothing.
                        val reporter = target as com.huawei.location.lite.common.report.b
                        val initialized = reporter.a
                        if (!initialized.get()) {
                            // The URL comes from the issue country code for AppContext. An empty
                            // URL logs and keeps the flag false, so a later what 2 tries again.
                            val url = GrsUrlBuilder.getUrl(GrsApp.getInstance().getIssueCountryCode(AppContext.get()), "HIANALYTICROUTE", "ROOT")
                            AppLogger.prepare()
                            if (TextUtils.isEmpty(url)) {
                                AppLogger.info("LocationTracker", "initHiAnalytics  hiAnalyticsUrl is empty.")
                                initialized.set(false)
                            } else {
                                AppLogger.info("LocationTracker", "initHiAnalytics begin.")
                                AnalyticsConfig.getInstance()
                                val configValue = AnalyticsConfig.getConfigValue()
                                HmsHiAnalyticsUtils.init(AppContext.get(), false, false, false, url, configValue)
                                // The flag is set only when the library reports success. Even so,
                                // once a URL exists, reporter.g is called with c and with b_2.
                                if (HmsHiAnalyticsUtils.getInitFlag()) {
                                    initialized.set(true)
                                }
                                reporter.g(reporter.c)
                                reporter.g(reporter.b_2)
                            }
                        }
                    }
                } else {
                    // A report is flushed only when initialization succeeded, but d is set to
                    // false either way.
                    AppLogger.prepare()
                    if (HmsHiAnalyticsUtils.getInitFlag()) {
                        AppLogger.prepare()
                        HmsHiAnalyticsUtils.onReport()
                    }
                    (target as com.huawei.location.lite.common.report.b).d = false
                }
                return
            }
            7 -> {
                // Types 7 to 16 dismiss the owner's dialog only if it exists and is showing, then
                // null the field so a repeated message finds nothing to dismiss.
                val activationActivity = target as ActivationActivity
                if (activationActivity.dialog != null && activationActivity.dialog!!.isShowing) {
                    activationActivity.dialog!!.dismiss()
                    activationActivity.dialog = null
                }
            }
            8 -> {
                val adHighlightActivity = target as AdHighlightActivity
                if (adHighlightActivity.dialog != null && adHighlightActivity.dialog!!.isShowing) {
                    adHighlightActivity.dialog!!.dismiss()
                    adHighlightActivity.dialog = null
                }
            }
            9 -> {
                val bankConfirmOtpActivity = target as BankConfirmOtpActivity
                if (bankConfirmOtpActivity.dialog != null && bankConfirmOtpActivity.dialog!!.isShowing) {
                    bankConfirmOtpActivity.dialog!!.dismiss()
                    bankConfirmOtpActivity.dialog = null
                }
            }
            10 -> {
                val myProductsActivity = target as MyProductsActivity
                if (myProductsActivity.loadingDialogPrimary != null && myProductsActivity.loadingDialogPrimary!!.isShowing) {
                    myProductsActivity.loadingDialogPrimary!!.dismiss()
                    myProductsActivity.loadingDialogPrimary = null
                }
            }
            11 -> {
                val baseFragment = target as BaseFragment
                if (baseFragment.loadingDialog != null && baseFragment.loadingDialog!!.isShowing) {
                    baseFragment.loadingDialog!!.dismiss()
                    baseFragment.loadingDialog = null
                }
            }
            12 -> {
                val myAdsFragment = target as ProfileFragment
                if (myAdsFragment.loadingDialog2 != null && myAdsFragment.loadingDialog2!!.isShowing) {
                    myAdsFragment.loadingDialog2!!.dismiss()
                    myAdsFragment.loadingDialog2 = null
                }
            }
            13 -> {
                val userProfileFragment = target as UserProfileFragment
                if (userProfileFragment.shareDialog != null && userProfileFragment.shareDialog!!.isShowing) {
                    userProfileFragment.shareDialog!!.dismiss()
                    userProfileFragment.shareDialog = null
                }
            }
            14 -> {
                val productListFragment = target as MyAdsFragment
                // This owner must also be added; otherwise the dialog reference is left unchanged.
                if (productListFragment.progressDialog != null && productListFragment.progressDialog!!.isShowing && productListFragment.isAdded()) {
                    productListFragment.progressDialog!!.dismiss()
                    productListFragment.progressDialog = null
                }
            }
            15 -> {
                val profileFragment = target as UserFavoritesFragment
                if (profileFragment.dialog != null && profileFragment.dialog!!.isShowing) {
                    profileFragment.dialog!!.dismiss()
                    profileFragment.dialog = null
                }
            }
            16 -> {
                val userFavoritesFragment = target as UserProductListFragment
                // Same dismissal written with safe calls.
                if (userFavoritesFragment.progressDialog != null && (userFavoritesFragment.progressDialog?.isShowing == true)) {
                    userFavoritesFragment.progressDialog?.dismiss()
                    userFavoritesFragment.progressDialog = null
                }
            }
            17 -> {
                // what -1 is a timeout, 0 a Wi-Fi tick and 1 a cell tick; any other value is only
                // logged.
                SharedHelpers.logWhat(StringBuilder("msg.what="), "WifiAndCell", msg.what)
                val what = msg.what
                val scanner = target as WifiAndCellScanner
                if (what != -1) {
                    if (what != 0) {
                        // Any pending 1 is removed before the tick re-posts itself every
                        // cellScanInterval, so one tick stays queued. When isNeedScan is false
                        // nothing is re-posted and the loop stops.
                        if (what == 1 && WifiAndCellScanner.isNeedScan(scanner)) {
                            scanner.handler.removeMessages(1)
                            scanner.handler.sendEmptyMessageDelayed(1, scanner.cellScanInterval)
                            val cellCacheValid = ScanCache.getInstance().isCellCacheValid()
                            AppLogger.info("WifiAndCell", "isFirstScanCell = " + scanner.isFirstScanCell + ", isCellCacheValid = " + cellCacheValid)
                            // On the first tick a valid cell cache stands in for a scan. The flag
                            // is then cleared, so later ticks scan.
                            if (scanner.isFirstScanCell && cellCacheValid) {
                                scanner.isFirstScanCell = false
                            } else {
                                val cellCallback = scanner.cellCallback
                                scanner.cellScanner.scanCell(cellCallback)
                            }
                        }
                    } else if (WifiAndCellScanner.isNeedScan(scanner)) {
                        // The Wi-Fi tick repeats every 30000 ms while scanning is needed, for
                        // example at 0 s, 30 s and 60 s.
                        scanner.handler.removeMessages(0)
                        scanner.handler.sendEmptyMessageDelayed(0, 30000L)
                        val wifiCacheValid = ScanCache.getInstance().isWifiCacheValid()
                        AppLogger.info("WifiAndCell", "isFirstScanWifi = " + scanner.isFirstScanWifi + ",isWifiCacheValid = " + wifiCacheValid)
                        // A valid Wi-Fi cache stands in for the first scan, as the cell branch
                        // does.
                        if (scanner.isFirstScanWifi && wifiCacheValid) {
                            scanner.isFirstScanWifi = false
                        } else {
                            val wifiCallback = scanner.wifiCallback
                            scanner.wifiScanner.g(wifiCallback)
                        }
                    }
                } else {
                    // On timeout only isFirstScanWifi is cleared. A result is reported only when
                    // either cache is still valid.
                    scanner.isFirstScanWifi = false
                    if (ScanCache.getInstance().isCellCacheValid() || ScanCache.getInstance().isWifiCacheValid()) {
                        AppLogger.info("WifiAndCell", "handlerTimeout onScanResult")
                        scanner.resultListener.onScanResult()
                    }
                }
            }
            18 -> {
                SharedHelpers.logWhat(StringBuilder("msg.what="), "OnlyCell", msg.what)
                if (msg.what == 0) {
                    val scanTask = target as ScanTask
                    val needScan: Boolean
                    // Scanning needs both network and location enabled. Otherwise needScan is
                    // forced false, nothing is re-posted and the periodic loop ends.
                    if (PermissionChecker.isNetworkEnabled(AppContext.get()) && LocationChecker.isLocationEnabled(AppContext.get())) {
                        needScan = scanTask.needScan
                    } else {
                        AppLogger.info("OnlyCell", "network and location enable is false")
                        needScan = false
                    }
                    if (needScan) {
                        (scanTask.handler as MessageHandler).removeMessages(0)
                        (scanTask.handler as MessageHandler).sendEmptyMessageDelayed(0, scanTask.scanInterval)
                        // The next tick, after scanTask.scanInterval, is queued before the scan is
                        // requested, and any pending 0 is removed first so only one tick waits.
                        val scanRet: String
                        // A first scan with a valid cell cache skips the request and only logs the
                        // reason.
                        if (scanTask.isFirstScan && ScanCache.getInstance().isCellCacheValid()) {
                            scanRet = "first scan, cached cell is valid"
                        } else {
                            val listener = scanTask.scanListener as ScanListener
                            (scanTask.scanner as CellScanner).scanCell(listener)
                            scanRet = "requestScan cell"
                        }
                        AppLogger.info("OnlyCell", scanRet)
                    }
                }
                return
            }
            19 -> {
                SharedHelpers.logWhat(StringBuilder("msg.what="), "OnlyWifi", msg.what)
                if (msg.what == 0) {
                    val scanTask = target as ScanTask
                    val needScan: Boolean
                    // Uses the same gate as the cell task, but logs needScan at debug level first.
                    if (PermissionChecker.isNetworkEnabled(AppContext.get()) && LocationChecker.isLocationEnabled(AppContext.get())) {
                        AppLogger.debug("OnlyWifi", "isNeedScan is " + scanTask.needScan)
                        needScan = scanTask.needScan
                    } else {
                        AppLogger.info("OnlyWifi", "gnssAndNet is false")
                        needScan = false
                    }
                    if (needScan) {
                        (scanTask.handler as MessageHandler).removeMessages(0)
                        (scanTask.handler as MessageHandler).sendEmptyMessageDelayed(0, 30000L)
                        val scanRet: String
                        // Unlike the cell task, the Wi-Fi interval is a fixed 30000 ms, and a
                        // valid Wi-Fi cache on the first scan likewise skips the request.
                        if (scanTask.isFirstScan && ScanCache.getInstance().isWifiCacheValid()) {
                            scanRet = "first scan, cached wifi is valid"
                        } else {
                            val listener = scanTask.scanListener as ScanListener
                            (scanTask.scanner as com.huawei.location.lite.common.chain.d).g(listener)
                            scanRet = "requestScan wifi"
                        }
                        AppLogger.info("OnlyWifi", scanRet)
                    }
                }
                return
            }
            20 -> {
                // Only what 11 runs the timeout; other values are ignored.
                if (msg.what == 11) {
                    (target as TimeoutTask).onTimeout()
                }
                return
            }
            else -> {
                // Every type outside 0 to 20 lands here, so target must be a
                // VideoPlayerController.
                super.handleMessage(msg)
                val what = msg.what
                val playerController = target as VideoPlayerController
                // what 0 rebuilds the player: sizes are reset and the old player is released and
                // replaced. The controller is then registered for every listener before the source
                // is set.
                if (what == 0) {
                    try {
                        playerController.videoWidth = 0
                        playerController.videoHeight = 0
                        playerController.mediaPlayer.release()
                        playerController.mediaPlayer = MediaPlayer()
                        val player = playerController.mediaPlayer
                        player.setAudioStreamType(3)
                        playerController.mediaPlayer.setLooping(false)
                        playerController.mediaPlayer.setOnPreparedListener(playerController)
                        playerController.mediaPlayer.setOnCompletionListener(playerController)
                        playerController.mediaPlayer.setOnBufferingUpdateListener(playerController)
                        playerController.mediaPlayer.setScreenOnWhilePlaying(true)
                        playerController.mediaPlayer.setOnSeekCompleteListener(playerController)
                        playerController.mediaPlayer.setOnErrorListener(playerController)
                        playerController.mediaPlayer.setOnInfoListener(playerController)
                        playerController.mediaPlayer.setOnVideoSizeChangedListener(playerController)
                        // setDataSource(String, Map) is looked up by reflection
                        val method = MediaPlayer::class.java.getDeclaredMethod("setDataSource", String::class.java, Map::class.java)
                        method.invoke(playerController.mediaPlayer, VideoPlayerController.videoUrl, null)
                        // prepareAsync returns at once. The surface, built from the static
                        // surfaceTexture, is attached afterwards.
                        playerController.mediaPlayer.prepareAsync()
                        playerController.mediaPlayer.setSurface(Surface(VideoPlayerController.surfaceTexture))
                    } catch (e: Exception) {
                        // A failure at any step is only printed, leaving the new player as far as
                        // it got.
                        e.printStackTrace()
                    }
                } else {
                    if (what == 2) {
                        // what 2 releases the current player without replacing it; other values do
                        // nothing.
                        playerController.mediaPlayer.release()
                    }
                }
            }
        }
    }
}
