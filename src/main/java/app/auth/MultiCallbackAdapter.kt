// TextLinkScope and its measure types (compose-foundation) are module-internal in Kotlin but
// public on the JVM.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.analytics.AppEventTracker
import app.config.DebugConfig
import com.facebook.FacebookSdk
import app.core.FeatureGate
import kotlinx.coroutines.Deferred
import fensatix.FensaTix
import app.dispatch.AppSessionInfo
import app.filter.EventBundleListener
import app.init.AppInitTask
import app.listeners.ResponseListener
import app.share.ShareUtils
import com.beldetro.pro.uikit.AppConstants
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.ralvodex.models.Product
import com.ralvodex.models.SortByFilterItem
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.MyProductsActivity
import com.ralvodex.mzadyemen.activities.ProductListTabActivity
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew
import com.ralvodex.mzadyemen.activities.ServerErrorActivity
import com.ralvodex.mzadyemen.fragments.ProfileFragment
import com.ralvodex.mzadyemen.fragments.UserProfileFragment
import com.ralvodex.utils.AppSettingsSaver
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import java.util.Date
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

// One adapter serving many callback interfaces; typeId picks the behaviour
// where an interface is shared by several callers.
class MultiCallbackAdapter(val typeId:Int, val target:Any?, val payload:Any?):
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    NavigationView.OnNavigationItemSelectedListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    FirebaseInAppMessagingDisplay,
    Continuation<Any?,Any?>,
    TextRangeScopeMeasurePolicy,
    ResponseListener,
    EventBundleListener,
    OnCompleteListener<Any?>

{

    /**
     * Handles a bundle only when it carries a parcelable Intent under "key_intent"; with no bundle
     * or no intent the method does nothing. Filter values are put on the activity first, and then
     * the selection is applied and the second level is expanded.
     */
    override fun onBundle(bundle:Bundle?) {
        var filterPos = ProductListTabActivity.DEFAULT_FILTER_TYPE

        // The cast runs before the intent check, so a target that is not a ProductListTabActivity
        // throws ClassCastException even when the bundle holds no intent.
        var extraTabActivity = target as ProductListTabActivity
        var intent = bundle?.getParcelable<Intent>("key_intent")
        if(intent!=null) {


            // A missing extra reads as false, so "third_id" is written only when the sender set
            // the flag to true.
            val isThirdLevelAvailable =
                intent!!.getBooleanExtra("is_third_level_filter_available", false)

            val choosedMotorId = intent.getStringExtra("choosed_motor_id")
            val choosedMotorName = intent.getStringExtra("choosed_motor_name")

            // Only the first-level filter gets the motor id and name, with null turned into an
            // empty string. The second and third levels always get two empty strings.
            extraTabActivity.putFilterValue(intent.getStringExtra("filter_id"), choosedMotorId ?: "", choosedMotorName ?: "")
            extraTabActivity.putFilterValue(intent.getStringExtra("second_id"), "", "")

            if (isThirdLevelAvailable) {
                extraTabActivity.putFilterValue(intent.getStringExtra("third_id"), "", "")
            }

            // Unlike the putFilterValue call above, this passes the motor id and name as read, so
            // they may still be null here.
            extraTabActivity.applyFilterSelection(extraTabActivity.extraFilterItem, extraTabActivity.tabIndex, choosedMotorId, choosedMotorName)
            // Uses the same extraFilterItem and tabIndex as applyFilterSelection and runs after
            // it, so it sees the state that call left.
            extraTabActivity.expandSecondLevelItem(extraTabActivity.extraFilterItem, extraTabActivity.tabIndex)

            // payload is cast only on this path, so a payload that is not a SortByFilterItem fails
            // only when an intent was present. The literal on the left keeps a null filterListType
            // from throwing, and the match is case-sensitive.
            if ("Subcategories" == (payload as SortByFilterItem).filterListType)
                extraTabActivity.updateFilterLabel()

        }
    }

    /**
     * target must be a Deferred; the value returned here labels the future.
     */
    override fun attachCompleter(completer:CallbackToFutureAdapter.Completer<Any?>):Any? {
        // The lambda is found by name and by its count of three arguments, which are passed in the
        // order Deferred, payload, completer. If no method matches, callHidden throws
        // NoSuchElementException.
        return callHidden(
            Class.forName("androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt"), null, "asListenableFuture\$lambda\$0",
            target as Deferred<*>,
            payload,
            completer)
    }

    /**
     * typeId 22 expects a MyProductsActivity, 26 a ProfileFragment, and any other value a
     * UserProfileFragment; payload must be a Product in every branch. Each branch copies the
     * bitmap, or the logo when bitmap is null, caches it and stores the cached path on the target.
     * It then signals the target's handler with message 0 and shares the product with that path.
     */
    override fun onBitmapLoaded(bitmap:Bitmap?) {

        when (typeId) {

            22 -> {
                target as MyProductsActivity
                // Being lazy, the logo is decoded only when bitmap is null, and only once even
                // though it is used twice below.
                val localDecodeResource by lazy {
                    BitmapFactory.decodeResource(target.resources, R.drawable.logo_mzad)
                }

                // Makes a new bitmap with the same size and config and draws the source onto it
                // with an identity Matrix, which gives a pixel-for-pixel copy at the origin. For
                // example, a 400×300 ARGB_8888 input gives a 400×300 ARGB_8888 copy.
                val b = (bitmap ?: localDecodeResource).let {
                    Bitmap.createBitmap(it.width, it.height, it.config)
                }
                val canvas = Canvas(b)
                canvas.drawBitmap(bitmap ?: localDecodeResource, Matrix(), null)
                // The path is stored before message 0 is sent, so whatever handles the message can
                // already read the new searchText.
                target.searchText = AppUtility.saveBitmapToCache(b)
                target.messageHandler.sendEmptyMessage(0)
                val searchText = target.searchText
                val activity = target.activity
                ShareUtils.shareProduct(
                    searchText,
                    payload as Product,
                    activity,
                    false,
                    null
                )
            }

            // Same steps as the 22 branch, but the path goes to pendingValue and the signal goes
            // through refreshListener.
            26 -> {
                target as ProfileFragment
                val localDecodeResource by lazy {
                    BitmapFactory.decodeResource(target.resources, R.drawable.logo_mzad)
                }

                val b = (bitmap ?: localDecodeResource).let {
                    Bitmap.createBitmap(it.width, it.height, it.config)
                }
                val canvas = Canvas(b)
                canvas.drawBitmap(bitmap ?: localDecodeResource, Matrix(), null)
                target.pendingValue = AppUtility.saveBitmapToCache(b)
                target.refreshListener.sendEmptyMessage(0)
                val searchText = target.pendingValue
                val activity = target.activity
                ShareUtils.shareProduct(
                    searchText,
                    payload as Product,
                    activity,
                    false,
                    null
                )
            }

            else -> {
                // Any typeId other than 22 or 26 lands here, so the target must then be a
                // UserProfileFragment or the cast throws.
                target as UserProfileFragment

                val localDecodeResource by lazy {
                    BitmapFactory.decodeResource(target.resources, R.drawable.logo_mzad)
                }

                val b = (bitmap ?: localDecodeResource).let {
                    Bitmap.createBitmap(it.width, it.height, it.config)
                }
                val c = Canvas(b)
                c.drawBitmap(bitmap ?: localDecodeResource, Matrix(), null)
                target.userLabel = AppUtility.saveBitmapToCache(b)
                target.refreshCallback.sendEmptyMessage(0)
                ShareUtils.shareProduct(
                    target.userLabel,
                    payload as Product,
                    target.activity,
                    false,
                    null
                )
            }

        }
    }

    /**
     * payload must be the app id String. Any failure is handed to FensaTix rather than thrown
     * to the caller.
     */
    fun initSdk() {
        // The cast sits outside every try block. A payload that is not a String throws out of
        // initSdk instead of being passed to FensaTix.
        val appId = payload as String
        // If the class is already shielded, the method returns quietly without touching the
        // session or the gate.
        if (FensaTix.isShielded(AppEventTracker::class.java)) {
            return
        }
        try {
            // A null target makes isAppSessionReady false, so nothing starts. A target of another
            // type throws here and is caught by the outer catch.
            val appSessionInfo = target as AppSessionInfo?
            val isAppSessionReady = appSessionInfo?.enabled ?: false
            val isEventTrackingEnabled =
                if (FensaTix.isShielded(FeatureGate::class.java)) false else try {
                    FeatureGate.ensureLoaded()
                    FeatureGate.state.isEnabled()
                } catch (e: Throwable) {
                    FensaTix.shield(FeatureGate::class.java, e)
                    false
                }
            if (isAppSessionReady && isEventTrackingEnabled) {
                // This check and the catch below use the AppEventTracker object as the key, while
                // the outer check and catch use its Class.
                if (FensaTix.isShielded(AppEventTracker)) {
                    return
                }
                try {
                    // start only once per process
                    if (AppEventTracker.started) {
                        return
                    }
                    // The flag is set before the task is submitted. If execute throws, the flag
                    // stays true and later calls still return early.
                    AppEventTracker.started = true
                    FacebookSdk.getExecutor().execute(AppInitTask(appId, 1))
                } catch (e: Throwable) {
                    FensaTix.shield(AppEventTracker, e)
                }
            }
        } catch (e: Throwable) {
            FensaTix.shield(AppEventTracker::class.java, e)
        }
    }

    override fun displayMessage(
        message:InAppMessage,
        callbacks:FirebaseInAppMessagingDisplayCallbacks
    ) {
        // Passes the target display instance, the payload Activity, the message and the callbacks
        // to that class's static a, in that order.
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a(
            target as com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay,
            payload as Activity,
            message,
            callbacks)
    }

    /**
     * typeId 16 calls lambda$logAndUpdateState$5 with an Iterable payload, and any other value
     * calls lambda$logAndUpdateState$7 with a HashMap. Both are looked up on Uploader by name and
     * a one-argument count, and called on the target instance.
     */
    override fun execute():Any? {
        when(typeId){

            16 -> {
                target as Uploader
                payload as Iterable<Any>
                return callHidden(
                    Uploader::class.java, target, "lambda\$logAndUpdateState\$5",
                    payload)
            }

            else -> {
                target as Uploader
                payload as HashMap<Any,Any>
                return callHidden(
                    Uploader::class.java, target, "lambda\$logAndUpdateState\$7",
                    payload)
            }

        }
    }


    /**
     * Each numbered branch casts target to EventTime and forwards payload to one AnalyticsListener
     * callback. typeId 6 has no branch, so 6 and every other unlisted value fall to the last
     * branch, which needs a CueGroup payload.
     */
    override fun invoke(listener:Any) {
        when(typeId){

            3 -> {
                target as AnalyticsListener.EventTime
                payload as PlaybackParameters
                listener as AnalyticsListener
                return listener.onPlaybackParametersChanged(target, payload)

            }

            4 -> {
                target as AnalyticsListener.EventTime
                payload as TrackSelectionParameters
                listener as AnalyticsListener
                return listener.onTrackSelectionParametersChanged(target, payload)

            }

            5 -> {
                target as AnalyticsListener.EventTime
                payload as Player.Commands
                listener as AnalyticsListener
                return listener.onAvailableCommandsChanged(target, payload)

            }

            7 -> {
                target as AnalyticsListener.EventTime
                payload as AudioAttributes
                listener as AnalyticsListener
                return listener.onAudioAttributesChanged(target, payload)

            }

            8 -> {
                target as AnalyticsListener.EventTime
                payload as Metadata
                listener as AnalyticsListener
                return listener.onMetadata(target, payload)

            }

            9 -> {
                target as AnalyticsListener.EventTime
                payload as Tracks
                listener as AnalyticsListener
                return listener.onTracksChanged(target, payload)

            }

            10 -> {
                target as AnalyticsListener.EventTime
                // Because of type erasure, neither cast checks the list's elements. A list holding
                // something other than Cue fails only when a listener reads an element.
                payload as List<Any>
                listener as AnalyticsListener
                return listener.onCues(target, payload as List<Cue>)

            }

            11 -> {
                target as AnalyticsListener.EventTime
                payload as DeviceInfo
                listener as AnalyticsListener
                return listener.onDeviceInfoChanged(target, payload)

            }

            12 -> {
                target as AnalyticsListener.EventTime
                payload as VideoSize
                listener as AnalyticsListener
                return listener.onVideoSizeChanged(target, payload)

            } else -> {
                target as AnalyticsListener.EventTime
                payload as CueGroup
                listener as AnalyticsListener
                return listener.onCues(target, payload)

            }
        }
    }

    override fun TextRangeLayoutMeasureScope.measure(
    ):TextRangeLayoutMeasureResult {
        // The library lambda takes the scope, the range and this measure scope, found by a
        // three-argument count. Its result is cast, so a different return type throws
        // ClassCastException here.
        return callHidden(
            TextLinkScope::class.java, null, "textRange\$lambda\$0",
            target as TextLinkScope,
            payload as AnnotatedString.Range<*>,
            this) as TextRangeLayoutMeasureResult
    }

    /**
     * target must be a QatarAuctionHomeTabActivityNew and payload the FirebaseRemoteConfig whose
     * fetch produced task. A successful task saves four config strings and checks app_status, and
     * a failed one only shows a toast.
     */
    override fun onComplete(task:Task<Any?>) {
        target as QatarAuctionHomeTabActivityNew
        payload as FirebaseRemoteConfig

        // Both log lines are written only when DebugConfig.DEBUG is false.
        if (!DebugConfig.DEBUG) Log.d(
            QatarAuctionHomeTabActivityNew::class.java.getName(),
            "Remote_Config --> " + task.isSuccessful
        )
        if (!DebugConfig.DEBUG) Log.d(
            QatarAuctionHomeTabActivityNew::class.java.getName(),
            "Remote_Config --> " + task.isComplete
        )
        if (task.isSuccessful) {
            try {
                val newConfigJsonString =
                    payload.getString("app_settings")
                val adSettingsJsonString =
                    payload.getString("app_ad_settings_android")
                val appStatusJsonString =
                    payload.getString("app_status")
                val textSettingsJsonString =
                    payload.getString("mzad_text_settings")
                // The settings and both preference strings are saved before app_status is parsed,
                // so they persist even when that JSON is invalid.
                AppSettingsSaver.saveAppSettings(newConfigJsonString)
                SharedPreferencesHelper.getInstance().setString("appAdsSettings", adSettingsJsonString)
                SharedPreferencesHelper.getInstance().setString("mzad_text_settings", textSettingsJsonString)
                // Starts as true, so a JSONException below leaves the status "ok" and never opens
                // the error screen.
                var isAppStatusOk = true
                try {
                    val jsonObject = JSONObject(appStatusJsonString)
                    CategoryJsonParser.checkMzadJson(jsonObject)
                    // The preference is cleared only after checkMzadJson returns without throwing.
                    SharedPreferencesHelper.getInstance().setString("mzadConfigValues", "")

                    if (target.isGMSAvailable()) {
                        target.initAppUpdateHelper()
                    }
                    // A parse result of 0 marks the status as not ok. For example, 0 gives 0 != 0,
                    // which is false, and that opens the error screen if the tooltip flag is set.
                    isAppStatusOk = CategoryJsonParser.parseVersionAndSecurityKeys(jsonObject) != 0
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Runs whether or not app_status parsed, as long as nothing earlier in the outer
                // try threw.
                AppConstants.initConstants()
                // Both conditions must hold: the stored "IS_OPEN_TOOLTIP" flag, which reads false
                // when unset, and a status that is not ok.
                if (SharedPreferencesHelper.getInstance().getBoolean("IS_OPEN_TOOLTIP", false) && !isAppStatusOk) {
                    val intent =
                        Intent(target, ServerErrorActivity::class.java)
                    intent.putExtra("message", appStatusJsonString)
                    target.startActivity(intent)
                    // finish() after startActivity keeps the home activity out of the back stack
                    // behind the error screen.
                    target.finish()
                }
            } catch (e2: Exception) {
                // Any other exception, for example from saveAppSettings, skips the remaining
                // steps, including initConstants.
                e2.printStackTrace()
            }
        } else {
            // A failed fetch only shows the toast; settings saved earlier are left as they were.
            Toast.makeText(target, "Fetch failed", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onNavigationItemSelected(item:MenuItem):Boolean {
        // Forwards to the library lambda with the NavController, the NavigationView and the item,
        // and returns its Boolean as the "item handled" result.
        return callHidden(
            NavigationUI::class.java, null, "setupWithNavController\$lambda\$3",
            target as NavController,
            payload as NavigationView,
            item) as Boolean
    }

    override fun then(task:Task<Any?>):Any? {
        // typeId 19 passes a Date payload to ConfigFetchHandler.c, and 20 passes a HashMap to
        // ConfigFetchHandler.d. Any other value expects a ConfigRealtimeHttpClient target and
        // passes the payload Task together with the completed task to its a.
        when (typeId) {

            19 -> {
                target as ConfigFetchHandler
                payload as Date
                return ConfigFetchHandler.c(
                    target,
                    payload,
                    task)
            }

            20 -> {
                target as ConfigFetchHandler
                payload as HashMap<Any, Any?>
                return ConfigFetchHandler.d(
                    target,
                    payload,
                    task)
            }

            else -> {
                target as ConfigRealtimeHttpClient
                payload as Task<Any?>
                return ConfigRealtimeHttpClient.a(
                    target,
                    payload,
                    task)
            }
        }
    }

    /**
     * Called with the accumulated FlagSet once an iteration finishes. It passes the payload
     * Player, the listener and the flags to the collector's private lambda, invoked on the target
     * collector.
     */
    override fun invoke(listener:Any,flags:FlagSet) {
        listener as AnalyticsListener
        callHidden(
            DefaultAnalyticsCollector::class.java, target as DefaultAnalyticsCollector, "lambda\$setPlayer\$1",
            payload as Player,
            listener,
            flags)

    }
}

// The merged library branches call the library's own private lambdas by name.
private fun callHidden(owner: Class<*>, target: Any?, name: String, vararg args: Any?): Any? {
    // first() throws NoSuchElementException when nothing matches. When several overloads share a
    // name and argument count, the first in declaredMethods order wins, and Java reflection gives
    // that array no guaranteed order.
    val method = owner.declaredMethods.first { it.name == name && it.parameterTypes.size == args.size }
    // Needed because the looked-up lambdas are private; without it, invoke throws
    // IllegalAccessException.
    method.isAccessible = true
    // A null target is valid only for static methods. Exceptions thrown by the called method
    // arrive wrapped in InvocationTargetException.
    return method.invoke(target, *args)
}
