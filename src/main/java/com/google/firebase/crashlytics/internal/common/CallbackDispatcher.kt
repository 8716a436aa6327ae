/*
 * Adapts one object to many unrelated callback interfaces: each instance holds a target and an
 * integer kind, and each interface method casts target to the type that callback needs and
 * forwards the call, often choosing among several forwarders by kind. Methods that ignore kind
 * expect one target type, so an instance only works when handed to a callback whose method matches
 * what its target is. Several forwards go through HiddenMember to reach private or synthetic
 * methods by name. A few methods carry their own logic: saving a square camera thumbnail, checking
 * a Sentry DSN, comparing a downloaded file's version, driving a panorama redraw, and parsing a
 * binary parameter file into tensors that become a Model handed to pending task handlers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase.crashlytics.internal.common

import com.ralvodex.mzadyemen.R
import strings.StringUtils
import logging.AppLogger
import events.EventHandler
import app.adapters.FileDownloadCallback
import app.reflect.HiddenMember
import com.facebook.appevents.internal.FileDownloadTask
import app.bid.TranslateQuestionFunction
import app.callbacks2.SwitchableCallback
import app.camera.PanoramaView
import app.ui.adapters.CurrencySelectionListener
import app.ui.adapters.CategorySelectionListener
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.fragments.AddAdvertiseStep1Fragment
import capture.PermissionRequestFragment
import io.sentry.util.Objects
import fensatix.FensaTix
import gl.input.SurfaceCallback
import com.facebook.appevents.ml.Utils as ModelFiles
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager.TaskHandler
import com.facebook.appevents.ml.MTensor
import io.sentry.SentryOptions
import providers.ValueProvider
import w3.b as VdrFileConfig

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

import com.beldetro.pro.uikit.LocaleHelper
import com.desmond.squarecamera.CameraActivity2
import com.eltavik.ecomm.other.ShopCustomCardListButton
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean
import com.huawei.location.lite.common.util.filedownload.e
import com.ralvodex.binding.activity.BidIncreaseCreditActivity
import com.ralvodex.binding.activity.BidProductQuestionActivity
import com.ralvodex.models.Currency
import com.ralvodex.mzadyemen.camera.CameraActivity
import com.ralvodex.mzadyemen.fragments.FilterBottomSheetFragment

import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.intercom.android.sdk.push.IntercomPushClient

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.net.InetAddress
import java.net.URI
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.concurrent.CountDownLatch

import okhttp3.AsyncDns
import okhttp3.Call
import okhttp3.Dns
import okhttp3.EventListener

import org.json.JSONArray
import org.json.JSONObject

/**
 * target is the captured receiver or argument for the callback; kind picks the branch in methods
 * that serve several cases, and any kind without its own branch falls to that method's else
 * branch.
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    Continuation<Any?, Any?>, EventHandler, Deferred.DeferredHandler<Any?>,
    SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>, ObjectConstructor<Any?>, ActivityResultCallback<Any?>,
    CurrencySelectionListener, OnCompleteListener<Any?>, OnSuccessListener<Any?>, ValueProvider, Dns, EventListener.Factory,
    SurfaceCallback, FileDownloadCallback, e, CategorySelectionListener {

    /**
     * Kinds 0 to 3 forward the finished task to named private methods, with target as receiver or
     * first argument. Any other kind treats target as a Task and passes it with the finished task
     * to the static e.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        0 -> HiddenMember.call(SessionReportingCoordinator::class.java, "onReportSendComplete", target as SessionReportingCoordinator, task)
        1 -> HiddenMember.call(Utils::class.java, "lambda\$awaitEvenIfOnMainThread\$0", null, target as CountDownLatch, task)
        2 -> HiddenMember.call(CrashlyticsWorker::class.java, "lambda\$submit\$1", null, target as Runnable, task)
        3 -> HiddenMember.call(CrashlyticsWorker::class.java, "lambda\$submitTaskOnSuccess\$5", null, target as SuccessContinuation<Any?, Any?>, task)
        else -> FirebaseRemoteConfig.e(target as Task<Any?>, task)
    }
    /**
     * Ignores kind: target must be an EventGDTLogger and input a SessionEvent, and the result is
     * whatever the private encode returns.
     */
    override fun apply(input: Any?): Any? = HiddenMember.call(EventGDTLogger::class.java, "encode", target as EventGDTLogger, input as SessionEvent)
    /**
     * Kind 4 hands a triggered message to a static on FirebaseInAppMessaging, kind 5 feeds fetched
     * campaigns to contextual triggers, and every other kind sends the same campaign response to
     * TestDeviceHelper.
     */
    override fun accept(input: Any?) = when (kind) {
        4 -> FirebaseInAppMessaging.a(target as FirebaseInAppMessaging, input as TriggeredInAppMessage)
        5 -> (target as AnalyticsEventsManager).updateContextualTriggers(input as FetchEligibleCampaignsResponse)
        else -> (target as TestDeviceHelper).processCampaignFetch(input as FetchEligibleCampaignsResponse)
    }
    /**
     * Ignores kind; target must be a FetchResponse and input a ConfigContainer, and the static b's
     * result is returned as the next Task.
     */
    override fun then(input: Any?): Task<Any?> = ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, input as ConfigContainer) as Task<Any?>
    /**
     * Ignores kind; the provider, once available, is passed with target to the static a on
     * ProxyAnalyticsConnector.
     */
    override fun handle(provider: Provider<Any?>) = ProxyAnalyticsConnector.a(target as ProxyAnalyticsConnector, provider)
    /**
     * Kind 11 builds the instance from a captured Constructor, any other kind from a captured
     * Class through the lambda named for unsafe allocation.
     */
    override fun construct(): Any? = when (kind) {
        11 -> HiddenMember.call(ConstructorConstructor::class.java, "lambda\$newDefaultConstructor\$9", null, target as Constructor<Any?>)
        else -> HiddenMember.call(ConstructorConstructor::class.java, "lambda\$newUnsafeAllocator\$19", null, target as Class<Any?>)
    }
    /**
     * Resolution is delegated to the static a with target cast to an array of AsyncDns and the
     * hostname.
     */
    override fun lookup(hostname: String): List<InetAddress> = AsyncDns.Companion.a((target as Array<AsyncDns>), hostname)
    override fun onActivityResult(result: Any?) {
        // uri stays null unless the photo directory exists or can be created, so in that case the
        // returned result Intent carries no data.
        var uri: Uri? = null
        when (kind) {
            13 -> (target as CameraActivity).handleCameraResult(result as ActivityResult)
            17 -> {
                val activityResult = result as ActivityResult
                val fragment: Fragment = target as PermissionRequestFragment
                // Proceeds only for RESULT_OK with data, a true requested_permission extra and a
                // fragment that still has a view; in any other case nothing happens and the camera
                // screen stays open.
                if (-1 == activityResult.resultCode) {
                    val data = activityResult.data
                    if (data != null) {
                        val permissionGranted = data.getBooleanExtra("requested_permission", false)
                        val view: View? = fragment.view
                        if (permissionGranted && view != null) {
                            // The preview must hold a BitmapDrawable, or the cast throws.
                            val bitmap = (view.findViewById<ImageView>(R.id.preview_image).drawable as BitmapDrawable).bitmap
                            val activity: Context? = fragment.activity
                            // The thumbnail is a centred square on the shorter side: a 1080x1920
                            // bitmap gives size 1080 and a 1080x1080 result.
                            val size = Math.min(bitmap.height, bitmap.width)
                            val thumbnail = ThumbnailUtils.extractThumbnail(bitmap, size, size, 2)
                            // activity!! requires the fragment to still be attached; photos go
                            // under the app's external files directory.
                            val dir = File(activity!!.getExternalFilesDir(null), "AuctionPhotos")
                            if (dir.exists() || dir.mkdirs()) {
                                // File names take the form IMG_yyyyMMdd_HHmmss.jpg, so two saves
                                // within the same second share one name and the later write
                                // replaces the earlier file.
                                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                                val imageFile = File(StringBuilder().append(dir.path)
                                    .append(File.separator).append("IMG_").append(timeStamp).append(".jpg").toString())
                                try {
                                    val bytes = ByteArrayOutputStream()
                                    // The JPEG is encoded at quality 100 in memory, then written
                                    // to the file in one call.
                                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                                    val out = FileOutputStream(imageFile)
                                    out.write(bytes.toByteArray())
                                    out.close()
                                } catch (e1: IOException) {
                                    e1.printStackTrace()
                                }
                                // The media-scanner broadcast lets other apps find the new image.
                                val scanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                                uri = Uri.fromFile(imageFile)
                                scanIntent.data = uri
                                activity.sendBroadcast(scanIntent)
                            }
                            // The hosting activity must be a CameraActivity2, and the result goes
                            // to its parent when it has one, so an embedded activity reports
                            // through its host.
                            val cameraActivity: Activity = fragment.activity as CameraActivity2
                            val resultIntent = Intent()
                            resultIntent.data = uri
                            if (cameraActivity.parent == null) {
                                cameraActivity.setResult(Activity.RESULT_OK, resultIntent)
                            } else {
                                cameraActivity.parent.setResult(Activity.RESULT_OK, resultIntent)
                            }
                            cameraActivity.finish()
                        }
                    }
                }
            }
            // Kind 20 passes the result to a private lambda of IntercomSheetActivity.
            20 -> HiddenMember.call(IntercomSheetActivity::class.java, "lambda\$onCreate\$1", target as IntercomSheetActivity, result as ActivityResult)
            // Kind 28 closes the credit screen only when the launched screen returns RESULT_OK.
            28 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    (target as BidIncreaseCreditActivity).finish()
                }
            }
            else -> {
                // Every other kind expects a BidProductQuestionActivity, and on RESULT_OK it
                // clicks the container button in its binding.
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val binding = (target as BidProductQuestionActivity).binding
                    (binding.container as ShopCustomCardListButton).performClick()
                }
            }
        }
    }
    /**
     * Stores the picked currency's id, and its Arabic name when the activity's language is "ar",
     * its English name otherwise.
     */
    override fun onCurrencySelected(currency: Currency) {
        val id = currency.id
        val fragment = target as FilterBottomSheetFragment
        fragment.selectedCurrencyId = id
        fragment.selectedCurrencyName = if (LocaleHelper.getLanguage(fragment.requireActivity()) == "ar") currency.nameAr
            else currency.nameEn
    }
    /**
     * Every call gets the same captured listener, so one instance observes all calls.
     */
    override fun create(call: Call): EventListener = target as EventListener
    /**
     * Reads the DSN and the lambda's value first, then checks the DSN; any failure below,
     * including a missing DSN, is rethrown as an IllegalArgumentException wrapping the cause.
     */
    override fun provide(): Any? {
        val dsnString = (target as SentryOptions).dsn
        val dsn = HiddenMember.call(SentryOptions::class.java, "lambda\$new\$0", target)
        try {
            Objects.requireNonNull(dsnString, "The DSN is required.")
            val uri = URI(dsnString).normalize()
            val scheme = uri.scheme
            // Only http and https are accepted, in any letter case.
            if (!"http".equals(scheme, ignoreCase = true) && !"https".equals(scheme, ignoreCase = true)) {
                throw IllegalArgumentException("Invalid DSN scheme: $scheme")
            }
            val userInfo = uri.userInfo
            if (userInfo == null || userInfo.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: No public key provided.")
            }
            // User info "pub:sec" splits into public key "pub" and secret "sec"; ":sec" is
            // rejected because the public key comes out empty.
            val keys = userInfo.split(":")
            val publicKey = keys[0]
            if (publicKey.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: No public key provided.")
            }
            if (keys.size > 1) {
                val secretKey = keys[1]
            }
            var path = uri.path
            // A trailing slash is dropped so the last segment is the project id: "/sentry/42/"
            // becomes "/sentry/42", giving prefix "/sentry/", project id "42" and api path
            // "/sentry/api/42"; an empty path gives an empty project id and is rejected.
            if (path.endsWith("/")) {
                path = path.substring(0, path.length - 1)
            }
            val projectIdStart = path.lastIndexOf("/") + 1
            var pathPrefix = path.substring(0, projectIdStart)
            if (!pathPrefix.endsWith("/")) {
                pathPrefix = pathPrefix + "/"
            }
            val projectId = path.substring(projectIdStart)
            if (projectId.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: A Project Id is required.")
            }
            val host = uri.host
            val port = uri.port
            val apiPath = pathPrefix + "api/" + projectId
            // Assembling the URI from scheme, host, port and api path throws if the parts do not
            // form a valid URI.
            URI(scheme, null, host, port, apiPath, null, null)
            // The value read from the lambda is returned only once every check has passed.
            return dsn
        } catch (e1: Throwable) {
            throw IllegalArgumentException(e1)
        }
    }
    /**
     * A failed token fetch is only logged with its exception; a successful one sends the token
     * string to Intercom with target as the Application.
     */
    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) {
            Log.w("fcm_token", "Fetching FCM registration token failed", task.exception)
        } else {
            val token = task.result as String
            IntercomPushClient().sendTokenToIntercom(target as Application, token)
        }
    }
    /** Kind 14: a category picked in the first ad-posting step becomes that step's selection. */
    override fun onCategorySelected(category: Category) {
        (target as AddAdvertiseStep1Fragment).selectedIndex = category.catId
    }
    /**
     * Kind 19 passes the result to a SwitchableCallback; any other kind calls a
     * TranslateQuestionFunction with the result cast to Void?.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            19 -> (target as SwitchableCallback).invoke(result)
            else -> (target as TranslateQuestionFunction).invoke(result as Void?)
        }
    }
    /**
     * The server's version must be non-null. When the config class's static a returns true, the
     * file is accepted only if the server version sorts after the stored b_2 as text, so "1.2"
     * against "1.1" is accepted and equal versions are refused; otherwise every file is accepted.
     */
    override fun c(incomingFileBean: DownLoadFileBean): Boolean {
        val config = target as VdrFileConfig
        val versionNumFromServer: String = incomingFileBean.fileAccessInfo!!.version!!
        if (VdrFileConfig.a()) {
            val br = config.b_2
            AppLogger.log("VdrFileManager", "versionNumFromServer is: $versionNumFromServer, versionNumSp is: $br")
            if (versionNumFromServer.compareTo(br) <= 0) return false
        }
        return true
    }
    /**
     * Works only while rendering with a ready recognizer and a controller. A paused view skips the
     * gesture but still asks its surface to redraw.
     */
    override fun onEvent(outputObject: Array<out Any>) {
        val panoramaView = target as PanoramaView
        if (panoramaView.isRendering) {
            val gestureRecognizer = panoramaView.gestureRecognizer!!
            if (gestureRecognizer.isReady) {
                val controller = panoramaView.controller
                if (controller != null) {
                    if (!panoramaView.isPaused) {
                        controller.listener.onGesture(panoramaView, panoramaView.touchX, panoramaView.touchY)
                    }
                    panoramaView.surfaceView!!.requestRender()
                }
            }
        }
    }
    /**
     * The file holds a 4-byte little-endian JSON length, a JSON object mapping parameter names to
     * dimension arrays, then little-endian float data for each name in sorted name order. The
     * parsed tensors become a Model passed to each handler in target.
     */
    override fun onFileDownloaded(bodyFile: File) {
        val gme = target as ArrayList<TaskHandler>
        val am = HiddenMember.get(Model::class.java, "mapping", null) as Map<String, String>
        var map: HashMap<String, MTensor>? = null
        // When ModelFiles has been shielded by an earlier failure, parsing is skipped, map stays
        // null and no model or handler runs.
        if (!FensaTix.isShielded(ModelFiles::class.java))
        try {
            // read params file
            val fis = FileInputStream(bodyFile)
            // The whole file is read into one buffer sized by available() before any parsing.
            val available: Int = fis.available()
            val dis = DataInputStream(fis)
            val buffer = ByteArray(available)
            dis.readFully(buffer)
            dis.close()
            var offset = 0

            // read json length
            if (available - offset >= 4) {
                val jsonLength = ByteBuffer.wrap(buffer, offset, 4)
                jsonLength.order(ByteOrder.LITTLE_ENDIAN)
                offset += 4

                // read json string
                val jsonLengthInt = jsonLength.int
                if (available - offset >= jsonLengthInt) {
                    val jsonString = String(buffer, offset, jsonLengthInt)
                    offset += jsonLengthInt
                    val json = JSONObject(jsonString)

                    // sort parameter nodes by lexical order
                    val propertyNames: JSONArray = json.names()
                    val count: Int = propertyNames.length()
                    val sortedNames = arrayOfNulls<String>(count)
                    for (i in 0 until count) sortedNames[i] = propertyNames.getString(i)
                    if (count > 1) Arrays.sort(sortedNames)
                    map = HashMap()
                    for (sortedName in sortedNames)
                        if (sortedName != null) {
                            // read dims
                            val dimsJson = json.getJSONArray(sortedName)
                            val dimSize: Int = dimsJson.length()
                            val tempDims = IntArray(dimSize)
                            // size is the product of the dimensions, so [2, 3] gives 6 floats and
                            // floatLength 24 bytes; if those bytes run past the buffer the method
                            // returns with no model built and no handler notified.
                            var size = 1
                            run {
                                for (i in 0 until dimSize) {
                                    tempDims[i] = dimsJson.getInt(i)
                                    size *= tempDims[i]
                                }
                            }
                            val floatLength: Int = size * 4

                            // check size
                            if (offset + floatLength > available) return

                            // read data
                            val floatBytes = ByteBuffer.wrap(buffer, offset, floatLength)
                            floatBytes.order(ByteOrder.LITTLE_ENDIAN)
                            val data = MTensor(tempDims)
                            // Copies exactly size floats from the current offset into the tensor,
                            // then the offset moves past them.
                            floatBytes.asFloatBuffer().get(data.data, 0, size)
                            offset += floatLength
                            map.put(sortedName, data)
                        }
                }
            }
        } catch (e: Exception) {
            // Any Exception drops the partial map; any other Throwable also shields ModelFiles so
            // later downloads skip parsing.
            map = null
        } catch (th: Throwable) {
            FensaTix.shield(ModelFiles::class.java, th)
            map = null
        }
        // Names found in Model's mapping are renamed to their mapped value and others are kept; a
        // mapped value of null ends the whole method without a model.
        var content: HashMap<String, MTensor>? = null
        if (map != null) {
            content = HashMap()
            var keyMapping: Map<String, String>? = null
            if (!FensaTix.isShielded(Model::class.java))
                try {
                    keyMapping = HiddenMember.get(Model::class.java, "mapping", null) as Map<String, String>
                } catch (th2: Throwable) {
                    FensaTix.shield(Model::class.java, th2)
                }
            for (entry in map.entries) {
                var key: String? = entry.key
                if (keyMapping!!.containsKey(entry.key)) {
                    key = keyMapping.get(entry.key)
                    if (key == null) return
                }
                content.put(key!!, entry.value)
            }
        }
        var model: Model? = null
        if (content != null)
            try {
                // The Model is built through its private Map constructor; any exception leaves
                // model null and no handler is called.
                model = Model::class.java.getDeclaredConstructor(Map::class.java).apply { isAccessible = true }.newInstance(content)
            } catch (e2: Exception) {
            }
        if (model != null) {
            // Every handler gets a rule file in the ML directory named from its useCase and
            // versionId.
            for (item in gme) {
                val content2 = StringUtils.build(StringBuilder().append(item.useCase).append('_'), "_rule", item.versionId)
                val listener = object : FileDownloadTask.Callback {
                    override fun onComplete(file: File) {
                        // On completion the handler, the shared model and the rule file go to the
                        // private lambda of TaskHandler's companion.
                        HiddenMember.call(TaskHandler.Companion::class.java, "execute\$lambda-1\$lambda-0", null, item, model, file)
                    }
                }
                val newFile = File(ModelFiles.getMlDir(), content2)
                // The rule file is downloaded only when a ruleUri exists and the file is absent;
                // otherwise the listener runs at once with that path.
                if (item.ruleUri != null && !newFile.exists()) FileDownloadTask(item.ruleUri!!, newFile, listener).execute()
                else listener.onComplete(newFile)
            }
        }
    }

}
