/*
 * Wraps one object in `target` and uses `kind` to decide which role it plays: a Bundle wrapper, a
 * camera focus release, a location request, an Rx forwarder, a dialog callback, an install
 * referrer listener or a provider loader. Each constructor sets `kind` and usually builds or
 * stores `target`. Every method then casts `target` to the one type it needs, so a method only
 * works when the instance was built with a matching target. A wrong cast throws ClassCastException
 * unless that method catches Throwable, as the Bundle accessors do.
 */
package app.dispatch

import android.app.ActivityManager
import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse
import com.huawei.location.RequestLocationUpdatesTaskCall
import com.huawei.location.lite.common.plug.ProductId
import com.huawei.location.router.RouterResponse
import com.huawei.location.router.entity.StatusInfo
import com.ralvodex.models.MultiChoiceListener
import com.facebook.internal.ServerProtocol
import com.facebook.internal.Utility
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ExecutionException
import kotlin.jvm.internal.Intrinsics
import annotations.ProductPaths
import app.filter.CategoryFilterSheet
import app.filter.CityChooserDialog
import app.filter.FilterDialog
import app.filter.RegionChooserDialog
import com.squareup.picasso.LruCache
import callbacks.ReadyListener
import com.desmond.sandriosCamera.internal.manager.Camera2Manager
import camera.PhotoResultRunnable
import java.util.Objects
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import executors.ExecutorHolder
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Action as VoidAction
import io.reactivex.rxjava3.disposables.Disposable
import hmslog.HmsLogger
import joinpoints.MethodSignature
import app.logging.AppLogger
import app.nlp.NlpClient
import operators.ForwardingObserver
import operators.ZipSource
import plugins.PluginServiceLoader
import io.reactivex.rxjava3.core.MaybeObserver
import routing.RouterCallback
import fensatix.FensaTix
import sdk.SdkContext
import state.SelectionState
import tasks.TaskOptions
import weaving.JoinPointPart

class ApiClient : InstallReferrerStateListener, MultiChoiceListener, VoidAction, Function<Any, Any>, JoinPointPart,
    MaybeObserver<Any>, ReadyListener, ViewBinding, RouterCallback {

    /**
     * Chooses the branch in the methods that switch on it (0, 1, 3 to 6, 10, 12, 14, 19, 20 and 26
     * have their own cases), and never changes after construction.
     */
    @JvmField
    val kind: Int

    /**
     * The wrapped object, cast to a different type by each method; it is a public var, so callers
     * may set it after construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only the kind and leaves `target` null, so a method that casts it must not run until
     * `target` is assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 12 wraps a Bundle for the guarded accessors and toString below; a null bundle is
     * replaced by an empty one, so those casts do not fail on null.
     */
    constructor(bundle: Bundle?) {
        kind = 12
        target = bundle ?: Bundle()
    }

    /**
     * Kind 0 stores a dialog Uri built from the action name and the parameters, with a null bundle
     * treated as empty.
     */
    constructor(action: String, bundle: Bundle?) {
        kind = 0
        val parameters = bundle ?: Bundle()
        // Collects the action string of every GamingAction so the requested action can be matched
        // against them.
        val gamingActions = GamingAction.values()
        val actionNames = ArrayList<Any?>(gamingActions.size)
        for (gamingAction in gamingActions) {
            actionNames.add(gamingAction.action)
        }
        val uri: Uri
        // A known gaming action gets authority "fb.gg" and path "/dialog/<action>"; any other
        // action uses the SDK dialog authority and a path made of the Graph API version followed
        // by "/dialog/<action>".
        if (actionNames.contains(action)) {
            uri = Utility.buildUri(String.format("%s", "fb.gg"), Intrinsics.stringPlus("/dialog/", action), parameters)
        } else {
            uri = Utility.buildUri(
                ServerProtocol.getDialogAuthority(),
                SdkContext.getGraphApiVersion() + "/dialog/" + action,
                parameters
            )
        }
        target = uri
    }

    /**
     * Kind 19 creates an in-memory image cache sized to one seventh of the app's heap class in
     * bytes.
     */
    constructor(context: Context) {
        kind = 19
        val activityManager = context.getSystemService("activity") as ActivityManager
        // 0x100000 is the large heap flag of the application info
        val memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
            activityManager.largeMemoryClass
        } else {
            activityManager.memoryClass
        }
        // The memory class is in megabytes and is converted to bytes before dividing. For example,
        // 256 gives 256 * 1048576 / 7 = 38347922. The Long math avoids Int overflow before the
        // result is narrowed.
        val maxSize = (memoryClass * 1048576L / 7L).toInt()
        target = LruCache(maxSize)
    }

    /**
     * Kind 1 keeps the referrer client, which onInstallReferrerSetupFinished later queries and
     * disconnects.
     */
    constructor(referrerClient: InstallReferrerClient, options: TaskOptions?) {
        kind = 1
        target = referrerClient
    }

    /**
     * Kind 20 starts with TaskOptions(14); every other kind given here starts with an empty
     * insertion-ordered map.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            20 -> TaskOptions(14)
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Kind 3 holds a new mutable list of the entries, so changes to the list do not touch the
     * entries list held by SelectionState.
     */
    constructor(selectionState: SelectionState) {
        kind = 3
        target = selectionState.entries.toMutableList()
    }

    /**
     * Kind 26 treats `target` as the NLP client; any other kind treats it as a location updates
     * task call.
     */
    override fun onReady() {
        when (kind) {
            // A request is queued on the shared executor only when no cache is available; with a
            // cache, nothing happens.
            26 -> {
                if (!(target as NlpClient).isCacheAvailable) {
                    AppLogger.info("NLPClient", "isCacheAvailable is false, do request")
                    ExecutorHolder.INSTANCE.execute(ActionRunnable(this, 12))
                }
            }
            else -> {
                // Builds a success response with status codes 0 and 0, carrying a default
                // RequestLocationUpdatesResponse serialized to JSON, and hands it to the task call
                // at once.
                val response = RouterResponse(
                    Gson().toJson(RequestLocationUpdatesResponse()),
                    StatusInfo(0, 0, "success")
                )
                (target as RequestLocationUpdatesTaskCall).onComplete(response)
            }
        }
    }

    /**
     * Kind 10 sorts; any other kind runs the zipper of a ZipSource over a single value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        when (kind) {
            // Sorts the incoming list in place with the comparator held in `target` and returns
            // that same list object.
            10 -> {
                val list = value as MutableList<Any?>
                Collections.sort(list, target as Comparator<Any?>)
                return list
            }
            else -> {
                // The value is wrapped in a one-element array because the zipper takes an array of
                // sources. A null result throws NullPointerException with the message below.
                val zipped = ((target as ZipSource).zipper as Function<Array<Any?>, Any>).apply(arrayOf<Any?>(value))
                Objects.requireNonNull(zipped, "The zipper returned a null value")
                return zipped
            }
        }
    }

    /**
     * Guarded Bundle read: any throwable, including a failed cast, is logged and reported as
     * false.
     */
    fun containsKey(key: String?): Boolean {
        return try {
            (target as Bundle).containsKey(key)
        } catch (t: Throwable) {
            HmsLogger.report("SafeBundle", "containsKey exception. key:")
            false
        }
    }

    /**
     * On any throwable the caller gets back its own default value.
     */
    fun getInt(key: String?, defaultValue: Int): Int {
        return try {
            (target as Bundle).getInt(key, defaultValue)
        } catch (t: Throwable) {
            com.google.android.gms.internal.gtm.a.t("SafeBundle", StringBuilder("getInt exception: "), t)
            defaultValue
        }
    }

    /**
     * On any throwable this returns an empty string, not null, so callers cannot tell a failure
     * from a stored empty value.
     */
    fun getString(key: String?): String? {
        return try {
            (target as Bundle).getString(key)
        } catch (t: Throwable) {
            com.google.android.gms.internal.gtm.a.t("SafeBundle", StringBuilder("getString exception: "), t)
            ""
        }
    }

    /**
     * Runs after a photo is taken to tell the photo callback and to return the camera to normal
     * preview.
     */
    fun unlockFocus() {
        Log.d("Camera2Manager", "onPhotoSuccessFinish: ")
        with(target as Camera2Manager) {

            // The result runnable is posted only when a photo callback is set, and it runs on the
            // handler of the camera manager's UI.
            if (photoCallback != null) {
                uiHandler.post(
                    PhotoResultRunnable(
                        this@ApiClient,
                        0
                    )
                )
            }

            // A single capture with the autofocus trigger set to cancel releases the focus lock.
            // Only then is the repeating preview request restarted, so preview resumes with focus
            // unlocked.
            try {
                previewRequestBuilder.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_CANCEL
                )
                captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler)
                // Resets the manager's capture state to 0 between the cancel capture and the
                // restarted preview; failures in any of these steps are only logged.
                state = 0
                captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler)
            } catch (e: Exception) {
                Log.e("Camera2Manager", "Error during focus unlocking")
            }
        }
    }

    /**
     * Passes the router response straight to the task call's doExecute.
     */
    override fun onRouterResponse(response: RouterResponse) {
        (target as RequestLocationUpdatesTaskCall).doExecute(response)
    }

    /**
     * Stores the value under "LocationSource"; a failure is logged and the write is dropped.
     */
    fun putLocationSource(value: Int) {
        try {
            (target as Bundle).putInt("LocationSource", value)
        } catch (t: Throwable) {
            com.google.android.gms.internal.gtm.a.t("SafeBundle", StringBuilder("putInt exception: "), t)
        }
    }

    /**
     * The binding root is the CoordinatorLayout held in `target`.
     */
    override fun getRoot(): View {
        return target as CoordinatorLayout
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun loadProviders() {
        // Fills the product-to-paths table once, then resolves the provider class names listed for
        // product 102, creating and caching each provider.
        val loader = target as PluginServiceLoader
        val productPaths = loader.productPaths as LinkedHashMap<Any?, Any?>
        // The table is built from ProductId's declared fields only while it is empty, so later
        // calls reuse it.
        if (productPaths.isEmpty()) {
            val declaredFields = ProductId::class.java.declaredFields
            try {
                for (field in declaredFields) {
                    val annotation = field.getAnnotation(ProductPaths::class.java)
                    val name = field.name
                    // The loop stops at the first field that is not an Int or lacks the
                    // annotation. Fields after it are never read, so field order matters.
                    if (field.get(name) !is Int || annotation == null) {
                        break
                    }
                    val paths: Array<String>? = annotation.paths
                    if (paths == null || paths.isEmpty()) {
                        break
                    }
                    // Maps the field's Int value to its declared paths as a list.
                    if (field.get(name) is Int) {
                        productPaths[field.get(name) as Int] = Arrays.asList(*paths)
                    }
                }
            } catch (e: IllegalAccessException) {
                AppLogger.error("PluginServiceLoader", "parserProductId")
            }
        }
        // Product 102 names the provider classes; with no entry or an empty list, nothing is
        // loaded.
        val list = ArrayList<Any?>()
        val providerNames = productPaths[102] as List<*>?
        if (providerNames != null && !providerNames.isEmpty()) {
            for (name in providerNames as List<String>) {
                val providers = loader.providers as LinkedHashMap<Any?, Any?>
                // A cached provider is reused. A name cached as null is loaded again on each call,
                // because null is treated as not yet loaded.
                var provider = providers[name]
                if (provider == null) {
                    val providerClass: Class<*>? = try {
                        Class.forName(name)
                    } catch (e: ClassNotFoundException) {
                        AppLogger.error("PluginServiceLoader", "Provider " + name + " not found")
                        null
                    }
                    val serviceClass = loader.serviceClass as Class<*>
                    if (providerClass != null && !serviceClass.isAssignableFrom(providerClass)) {
                        AppLogger.error("PluginServiceLoader", "Provider " + name + " not a subtype")
                    }
                    // A class that failed to load leaves the provider null. An instance is created
                    // with the no-argument constructor and cast to the service class.
                    if (providerClass != null) {
                        try {
                            provider = serviceClass.cast(providerClass.newInstance())
                        } catch (e: IllegalAccessException) {
                            AppLogger.error(
                                "PluginServiceLoader",
                                StringBuilder("Provider").append(name).append(" IllegalAccessException ").toString()
                            )
                        } catch (e: InstantiationException) {
                            AppLogger.error(
                                "PluginServiceLoader",
                                StringBuilder("Provider").append(name).append(" InstantiationException ").toString()
                            )
                        }
                    }
                    // The result is cached even when it is null, so a failed name is retried on
                    // the next call.
                    providers[name] = provider
                }
                list.add(provider)
            }
        }
        // With no providers, the method returns normally.
        if (list.isEmpty()) {
            return
        }
        val iterator = list.iterator()
        if (iterator.hasNext()) {
            // A loaded provider can never be used as the expected type here.
            iterator.next()!!.javaClass
            throw ClassCastException()
        }
    }

    /**
     * Builds the platform LocationRequest through reflection and registers it on the
     * LocationManager held in `target`. Every reflection failure propagates to the caller as the
     * declared exceptions.
     */
    @Suppress("DEPRECATION")
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun requestLocationByNative(
        listener: LocationListener,
        request: LocationRequest,
        locationProvider: String,
        minTime: Long,
        minDistance: Float
    ) {
        AppLogger.info("NativeNetworkProvider", "requestLocationByNative begin: " + request.toString())
        // Loads the class by name and creates an instance, which serves as the receiver for the
        // factory call.
        val nativeRequestClass = Class.forName("android.location.LocationRequest")
        val nativeRequest = nativeRequestClass.newInstance()
        val longType = Long::class.javaPrimitiveType
        // Looks up the factory and the setters, matching the primitive long, float, int and
        // boolean parameter types exactly.
        val createMethod = nativeRequestClass.getMethod(
            "createFromDeprecatedProvider",
            String::class.java,
            longType,
            Float::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType
        )
        val fastestIntervalMethod = nativeRequestClass.getMethod("setFastestInterval", longType)
        val expireAtMethod = nativeRequestClass.getMethod("setExpireAt", longType)
        val intType = Int::class.javaPrimitiveType
        val numUpdatesMethod = nativeRequestClass.getMethod("setNumUpdates", intType)
        // The calls run from the inside out: the factory builds the request from provider, minTime
        // and minDistance, then setExpireAt, setNumUpdates, setFastestInterval and setProvider
        // follow. Each call's return value is the receiver of the next, so every setter must
        // return the request.
        val providerRequest = nativeRequestClass.getMethod("setProvider", String::class.java).invoke(
            fastestIntervalMethod.invoke(
                numUpdatesMethod.invoke(
                    expireAtMethod.invoke(
                        createMethod.invoke(nativeRequest, locationProvider, minTime, minDistance, false),
                        request.expirationTime
                    ),
                    request.numUpdates
                ),
                request.fastestInterval
            ),
            locationProvider
        )
        val qualityRequest = nativeRequestClass.getMethod("setQuality", intType)
            .invoke(providerRequest, request.priority)
        // Calls requestLocationUpdates(LocationRequest, LocationListener, Looper) on the
        // LocationManager, passing the main looper so the listener is called back on the main
        // thread.
        val requestUpdatesMethod = LocationManager::class.java.getMethod(
            "requestLocationUpdates",
            nativeRequestClass,
            LocationListener::class.java,
            Looper::class.java
        )
        requestUpdatesMethod.invoke(
            target as LocationManager,
            qualityRequest,
            listener,
            Looper.getMainLooper()
        )
    }

    /**
     * Registers with the public LocationManager API on the main looper. A missing permission, a
     * bad argument or any other exception is logged and swallowed, so the caller gets no signal
     * that no request was registered.
     */
    fun requestLocationByApi(provider: String?, minTime: Long, minDistance: Float, listener: LocationListener) {
        AppLogger.info("NativeNetworkProvider", "requestLocationByAPI: provider: " + provider + ", minTime: " + minTime + ", minDistance: " + minDistance)
        try {
            (target as LocationManager).requestLocationUpdates(provider, minTime, minDistance, listener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            AppLogger.error("LocationManagerAdapter", "deratedRequest SecurityException")
        } catch (e2: IllegalArgumentException) {
            AppLogger.error("LocationManagerAdapter", "deratedRequest IllegalArgumentException")
        } catch (e3: Exception) {
            AppLogger.error("LocationManagerAdapter", "deratedRequest other exception")
        }
    }

    /**
     * Turns on the "select all" state only when the number of selected values equals the number of
     * items the dialog's adapter shows.
     */
    override fun multiSelectValues(values: ArrayList<String>) {
        when (kind) {
            4 -> {
                val dialog = target as FilterDialog
                val adapter = dialog.adapter
                // A missing adapter counts as 0 items. So 5 selected out of 5 shown sets the state
                // to true, 4 out of 5 sets it to false, and no adapter with no values gives 0 ==
                // 0, which is true.
                val summary = values.size.toString() + " " + (if (adapter != null) adapter.items.size else 0)
                val currentAdapter = dialog.adapter
                // Kinds 5 and 6 compare against the filtered list, and kind 4 against all adapter
                // items.
                dialog.setToggleState(values.size == (if (currentAdapter != null) currentAdapter.items.size else 0))
            }
            5 -> {
                val dialog = target as CityChooserDialog
                val adapter = dialog.adapter
                val summary = values.size.toString() + " " + (if (adapter != null) adapter.filtered.size else 0)
                val currentAdapter = dialog.adapter
                dialog.setToggleState(values.size == (if (currentAdapter != null) currentAdapter.filtered.size else 0))
            }
            6 -> {
                val dialog = target as RegionChooserDialog
                val adapter = dialog.adapter
                val summary = values.size.toString() + " " + (if (adapter != null) adapter.filtered.size else 0)
                val currentAdapter = dialog.adapter
                dialog.setToggleState(values.size == (if (currentAdapter != null) currentAdapter.filtered.size else 0))
            }
            else -> {
                val dialog = target as CategoryFilterSheet
                val adapter = dialog.adapter
                val summary = values.size.toString() + " " + (if (adapter != null) adapter.filteredItems.size else 0)
                val currentAdapter = dialog.adapter
                dialog.updateSelectAllIcon(values.size == (if (currentAdapter != null) currentAdapter.filteredItems.size else 0))
            }
        }
    }

    /**
     * Forwards completion to the downstream observer of the ForwardingObserver.
     */
    override fun onComplete() {
        (target as ForwardingObserver).downstream.onComplete()
    }

    /**
     * Forwards the error to the downstream observer unchanged.
     */
    override fun onError(e: Throwable) {
        (target as ForwardingObserver).downstream.onError(e)
    }

    /**
     * No action is taken on disconnect, and no new connection is started here.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Kind 1 callback that records the install referrer in the SDK's app event preferences and
     * then closes the referrer connection.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Returns at once while FensaTix reports this object as crashing. Any throwable below
        // is handed to FensaTix.
        if (FensaTix.isCrashing(this)) {
            return
        }
        // A failed cast here is also caught below and handed to FensaTix.
        val referrerClient: InstallReferrerClient = target as InstallReferrerClient
        try {
            when (responseCode) {
                0 -> {
                    // A RemoteException returns early. The connection is then not ended and the
                    // updated flag is not set.
                    val referrerDetails: ReferrerDetails = try {
                        referrerClient.installReferrer
                    } catch (e: RemoteException) {
                        return
                    }
                    val referrerUrl = referrerDetails.installReferrer
                    // The referrer string is stored only if it contains "fb" or "facebook";
                    // otherwise it is dropped.
                    if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains(
                            "facebook"
                        ))
                    ) {
                        SdkContext.get()
                            .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                            .edit()
                            .putString("install_referrer", referrerUrl).apply()
                    }
                    // The updated flag is set even when the referrer was not stored.
                    SdkContext.get()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
                // When the feature is not supported, only the updated flag is set. Any other
                // response code writes nothing.
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    SdkContext.get().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        .edit().putBoolean("is_referrer_updated", true).apply()
                }
            }
            // Ends the connection after the OK, not-supported and other codes alike; errors from
            // closing are ignored.
            try {
                referrerClient.endConnection()
            } catch (e2: Exception) {
            }
        } catch (e3: Throwable) {
            FensaTix.shield(this, e3)
        }
    }

    /**
     * Stores the disposable in the ForwardingObserver. setOnce accepts only the first one and
     * disposes any later one.
     */
    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(target as ForwardingObserver, d)
    }

    /**
     * Forwards the success value to the downstream observer.
     */
    override fun onSuccess(value: Any) {
        (target as ForwardingObserver).downstream.onSuccess(value)
    }

    /**
     * Blocks until the future completes. Interruption or a failed future is thrown to the caller.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun run() {
        (target as ListenableFuture<*>).get()
    }

    /**
     * Sends the single chosen value through the dialog type that matches the kind; the kinds match
     * those in multiSelectValues.
     */
    override fun selectSingleValue(tag: String, value: String) {
        when (kind) {
            4 -> (target as FilterDialog).sendResult(tag, value)
            5 -> (target as CityChooserDialog).finishWithResult(tag, value)
            6 -> (target as RegionChooserDialog).returnSelection(tag, value)
            else ->
                (target as CategoryFilterSheet).sendResult(tag, value)
        }
    }

    /**
     * Kind 12 prints the wrapped Bundle, kind 14 prints the method signature, and any other kind
     * uses the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            // If the Bundle's toString throws, the failure is reported and the result is the text
            // "null".
            12 -> {
                val text: String? = try {
                    (target as Bundle).toString()
                } catch (t: Throwable) {
                    HmsLogger.report("SafeBundle", "toString exception.")
                    null
                }
                return text.toString()
            }
            14 -> {
                // substring(7) leaves "execution", so the result reads "execution(" followed by
                // the signature description and ")".
                return StringBuffer().append("method-execution".substring(7)).append("(")
                    .append((target as MethodSignature).describe()).append(")").toString()
            }
            else -> return super.toString()
        }
    }
}
