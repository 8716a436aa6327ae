// OkHttp's Headers.Builder.namesAndValues is module-internal in Kotlin but public on the JVM.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tsms.auth

import A8.u_2
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.google.common.io.BaseEncoding
import com.huawei.hms.framework.network.grs.GrsClient
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest
import com.huawei.location.base.activity.callback.ARCallback
import com.huawei.wisesecurity.kfs.exception.CryptoException
import com.huawei.wisesecurity.kfs.exception.KfsException
import com.huawei.wisesecurity.ucs.common.exception.UcsException
import com.huawei.wisesecurity.ucs.common.exception.UcsKeyStoreException
import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.security.Key
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.security.spec.AlgorithmParameterSpec
import java.util.Optional
import java.util.concurrent.CountDownLatch
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.microedition.khronos.opengles.GL10
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import q8.r_2
import s8.g_2
import v2.f_2
import d6.m0_2
import e6.o1_2
import app.runtime.l
import app.runtime.m_2
import n7.p_2
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Converter

// What each method does depends on [type]; [delegate] holds the object of that variant.
open class ScanRequest(@JvmField val type: Int) : e3.b, e5.c, f3.a,
    Converter<ResponseBody, Optional<Any?>>,
    x6.n_2<Any?>, ARCallback, o4.n_2, p2.c, p2.d<Any?>, m9.b,
    s5.o, g_2, tabs.TabColorizer {
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?, type: Int) : this(type) {
        this.delegate = delegate
    }

    constructor(builder: Headers.Builder) : this(9) {
        delegate = builder.namesAndValues.toTypedArray()
    }

    constructor(format: r_2) : this(21) {
        this.delegate = format
    }

    constructor() : this(22) {
        // The latch has a count of 1. Either onSuccess or onFailure releases waiters, and further
        // calls have no effect.
        delegate = CountDownLatch(1)
    }

    constructor(context: Context?) : this(24) {
        delegate = D0.o(context, 1)
    }

    @Throws(UcsKeyStoreException::class)
    fun decryptAes(byteArray: ByteArray?): ByteArray? {
        // Encryption and decryption share one lock held by the companion object, so they never run
        // concurrently across any instances. keyStore must already be assigned, or the !! throws.
        return synchronized(lock) {
            // delegate holds the IV and must be set to a non-empty array before this call.
            val iv = delegate as ByteArray?
            if (iv == null || iv.size <= 0) {
                throw UcsKeyStoreException("iv must be set before AES decrypt")
            }
            try {
                val mode = keyStore!!.a_3
                N3.a.a("AES")
                val alg = N3.a.AES_GCM
                val key: Key? = keyStore!!.d()
                val currentIv = delegate as ByteArray?
                val spec: AlgorithmParameterSpec = when (O3.a.`$SwitchMap$N3$a`[3]) {
                    1 -> GCMParameterSpec(128, u1.g_2.e(currentIv))
                    2, 3 -> IvParameterSpec(u1.g_2.e(currentIv))
                    else -> throw CryptoException("unsupported cipher alg")
                }
                // The key is checked only after the spec is built, so an unsupported algorithm is
                // reported before a missing key.
                if (key == null) {
                    throw CryptoException("key | parameterSpec cannot be null")
                }
                val cipherSpec = A.h(9)
                cipherSpec.d = alg
                val cipher = N3.c(mode, key, cipherSpec, spec, 0)
                cipher.d.b_2 = u1.g_2.e(byteArray)
                cipher.to()
            } catch (localKfsException: KfsException) {
                h4.f_2.c(
                    "KeyStoreManager", "AES doDecrypt failed, " + localKfsException.message
                )
                throw UcsKeyStoreException("AES doDecrypt failed , exception " + localKfsException.message)
            }
        }
    }

    @Throws(UcsKeyStoreException::class)
    fun encryptAes(byteArray: ByteArray?): ByteArray? {
        return synchronized(lock) {
            val iv = delegate as ByteArray?
            if (iv == null || iv.size <= 0) {
                throw UcsKeyStoreException("iv must be set before AES encrypt")
            }
            try {
                val mode = keyStore!!.a_3
                N3.a.a("AES")
                val alg = N3.a.AES_GCM
                val key: Key? = keyStore!!.d()
                val currentIv = delegate as ByteArray?
                val spec: AlgorithmParameterSpec = when (O3.a.`$SwitchMap$N3$a`[3]) {
                    1 -> GCMParameterSpec(128, u1.g_2.e(currentIv))
                    2, 3 -> IvParameterSpec(u1.g_2.e(currentIv))
                    else -> throw CryptoException("unsupported cipher alg")
                }
                if (key == null) {
                    throw CryptoException("key | parameterSpec cannot be null")
                }
                val cipherSpec = A.h(9)
                cipherSpec.d = alg
                // Unlike decryptAes, the last argument is 1 and the input is passed through
                // from().
                val cipher = N3.c(mode, key, cipherSpec, spec, 1)
                cipher.from(byteArray)
                cipher.to()
            } catch (localKfsException: KfsException) {
                h4.f_2.c(
                    "KeyStoreManager", "AES doEncrypt failed, " + localKfsException.message
                )
                throw UcsKeyStoreException("AES doEncrypt failed , exception " + localKfsException.message)
            }
        }
    }

    @Throws(Throwable::class)
    fun finalize() {
        when (type) {
            // Only type 28 drops its delegate here.
            28 -> delegate = null
            else -> {
            }
        }
    }

    fun getGrsUrl(path: String): String {
        return when (type) {
            // type 17 expects a GrsCapability delegate and other types expect a GrsClient. A
            // mismatched delegate throws ClassCastException.
            17 -> (delegate as GrsCapability).synGetGrsUrl("com.huawei.tsms", path)
                .also { h4.f_2.f("OuterGrsUrlImpl", "synGetGrsUrl : {0}", it) }
            else -> (delegate as GrsClient).synGetGrsUrl(
                "com.huawei.tsms", path
            ).also { h4.f_2.f("InnerGrsUrlImpl", "synGetGrsUrl : {0}", it) }
        }
    }

    override fun a(): String {
        return when (type) {
            17 -> getGrsUrl("CDN") + "tsms/ucscomponent/ucscomponent.jws"
            else -> getGrsUrl("CDN") + "tsms/ucscomponent/ucscomponent.jws"
        }
    }

    override fun b(): String {
        return when (type) {
            17 -> getGrsUrl("ROOT") + "/tsms/v2/credentials"
            else -> getGrsUrl("ROOT") + "/tsms/v2/credentials"
        }
    }

    override fun i(): String {
        return when (type) {
            17 -> getGrsUrl("HA")
            else -> getGrsUrl("HA")
        }
    }

    fun requestLocation(request: u2.a) {
        S2.b.e("NLPProvider", "requestLocation, LocationRequest is " + request.a.locationRequest.toString())
        val provider = delegate as A1.g_2
        val updatesRequest: RequestLocationUpdatesRequest = request.a
        val callback: f_2? = request.b
        synchronized(provider) {
            // stays null when nothing has to be logged
            var error: String? = null
            if (callback == null) {
                error = "requestLocationFromNative, illegal argument"
            } else {
                val locationRequest: LocationRequest? = updatesRequest.locationRequest
                if (locationRequest == null) {
                    error = "requestLocationFromNative, illegal argument"
                } else {
                    val priority = locationRequest.priority
                    // Only priorities 100, 102, 104 and 300 lead to a request. For any other
                    // priority nothing is requested or logged.
                    val providerName =
                        if (priority != 100 && priority != 102 && priority != 104 && priority != 300) "" else "network"
                    if (!TextUtils.isEmpty(providerName)) {
                        val interval = Math.min(locationRequest.interval, Long.MAX_VALUE)
                        val displacement = Math.min(locationRequest.smallestDisplacement, Float.MAX_VALUE)
                        // reflection failures fall back to the second request path
                        var fallback = false
                        // Reflection-related failures retry through provider.j. SecurityException
                        // and other exceptions are only logged.
                        try {
                            provider.i(callback, locationRequest, providerName, interval, displacement)
                        } catch (e: ClassNotFoundException) {
                            S2.b.c("NativeNetworkProvider", "requestLocationByNative ClassNotFoundException")
                            fallback = true
                        } catch (e: IllegalAccessException) {
                            S2.b.c("NativeNetworkProvider", "requestLocationByNative IllegalAccessException")
                            fallback = true
                        } catch (e: InstantiationException) {
                            S2.b.c("NativeNetworkProvider", "requestLocationByNative InstantiationException")
                            fallback = true
                        } catch (e: NoSuchMethodException) {
                            S2.b.c("NativeNetworkProvider", "requestLocationByNative NoSuchMethodException")
                            fallback = true
                        } catch (e: InvocationTargetException) {
                            S2.b.c("NativeNetworkProvider", "requestLocationByNative InvocationTargetException")
                            fallback = true
                        } catch (e: SecurityException) {
                            error = "requestLocationByNative SecurityException"
                        } catch (e: Exception) {
                            error = "requestLocationByNative other exception"
                        }
                        if (fallback) {
                            provider.j(providerName, interval, displacement, callback)
                        }
                    }
                }
            }
            if (error != null) {
                S2.b.c("NativeNetworkProvider", error)
            }
        }
        // This runs whether or not a request was made or failed.
        a3.a.e().c(request.a)
    }

    override fun b(delta: Long) {
        if (delta > 0) {
            val counter = delegate as r9.c
            var prev: Long
            var next: Long

            // Lock-free saturating add. Retry until no other thread changed the counter between
            // the read and the compareAndSet. A sum that wraps negative is clamped to
            // Long.MAX_VALUE: for example, prev = Long.MAX_VALUE - 1 and delta = 5 stores
            // Long.MAX_VALUE. Zero or negative deltas are ignored.
            do {
                prev = counter.j.get()
                next = prev + delta
                if (next < 0) {
                    next = Long.MAX_VALUE
                }
            } while (!counter.j.compareAndSet(prev, next))

            counter.i()
        }
    }

    @Throws(UcsKeyStoreException::class)
    fun ensureRootKey() {
        // A missing alias is created once. Later calls find it and return without generating a new
        // key.
        val containsAlias: Boolean = try {
            keyStore!!.e("ucs_aes_alias_rootKey")
        } catch (e: KfsException) {
            h4.f_2.c(
                "KeyStoreManager", "containsAlias failed, ${e.message}"
            )
            throw UcsKeyStoreException("containsAlias failed , exception ${e.message}")
        }

        if (containsAlias) {
            h4.f_2.f("KeyStoreManager", "the alias exists")
            return
        }
        try {
            keyStore!!.a(R3.c("ucs_aes_alias_rootKey", 256, 1))
        } catch (e: KfsException) {
            h4.f_2.c(
                "KeyStoreManager", "generateKeyPair failed, ${e.message}"
            )
            throw UcsKeyStoreException("generateKeyPair failed , exception ${e.message}")
        }
    }

    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        // Only type 15 can clone. It delegates to the wrapped object.
        return when (type) {
            15 -> (delegate as p_2).clone()
            // this class is not Cloneable
            else -> throw CloneNotSupportedException(javaClass.name)
        }
    }

    override fun onActivityRecognition(result: ActivityRecognitionResult?) {
        when (type) {
            13 -> {
                S2.b.e("SDMSupportManager", "onActivityRecognition")
                // Without any activities, the previous value of a is kept.
                if (result != null && result.probableActivities != null && result.probableActivities.size > 0) {
                    val activity = result.probableActivities[0]
                    val sdmTransportInfoProvider = delegate as m3.b
                    if (activity != null) {
                        sdmTransportInfoProvider.a = activity.type
                    }
                    // When the top activity has type 2 and a second entry exists, the second one
                    // replaces it.
                    if (sdmTransportInfoProvider.a == 2 && result.probableActivities.size > 1) {
                        val activity1 = result.probableActivities[1]
                        if (activity != null) {
                            sdmTransportInfoProvider.a = activity1.type
                        }
                    }
                }
            }
            else -> {
                val list = result!!.probableActivities
                val activityTransitionProvider = delegate as s2.c
                activityTransitionProvider.a = list
                if (list == null) {
                    S2.b.c("ATProvider", "detectedActivities is null.")
                } else {
                    // The winner is the most confident activity whose type is not 2. If every
                    // entry is type 2 or the list is empty, the status stays -1.
                    var currentStatus = -1
                    var currentConfidence = -1
                    for (i in list.indices) {
                        if (list[i].type != 2 &&
                            list[i].confidence > currentConfidence
                        ) {
                            currentStatus = list[i].type
                            currentConfidence =
                                list[i].confidence
                        }
                    }
                    i2.a.u(
                        u_2.r(currentStatus, " GET NEW RESULT : ", " currentStatus is : "),
                        "ATProvider",
                        activityTransitionProvider.b_2
                    )
                    activityTransitionProvider.c = currentStatus
                    // -2 marks that no status has been adopted yet. The first result is adopted at
                    // once and reported with 1.
                    if (activityTransitionProvider.b_2 == -2) {
                        activityTransitionProvider.b_2 = currentStatus
                        activityTransitionProvider.a(currentStatus, 1)
                    } else {
                        if (currentStatus == activityTransitionProvider.b_2) {
                            // e != 0 means a divergence is pending. Ten further results that agree
                            // with the adopted status cancel it and clear all counters.
                            if (activityTransitionProvider.e != 0) {
                                activityTransitionProvider.h++
                                if (activityTransitionProvider.h >= 10) {
                                    activityTransitionProvider.e = 0
                                    activityTransitionProvider.f = 0
                                    activityTransitionProvider.g = 0
                                    activityTransitionProvider.h = 0
                                }
                            }
                        } else {
                            // f counts results that differ from the adopted status since the last
                            // reset. It only grows until reset, so the check for exactly 10 below
                            // fires at most once per divergence.
                            activityTransitionProvider.f++
                            activityTransitionProvider.e = 1
                            if (activityTransitionProvider.d == -2 || activityTransitionProvider.d == -1) {
                                activityTransitionProvider.d = currentStatus
                            } else {
                                // After ten divergent results, a(b_2, 2) is reported for the old
                                // status and b_2 becomes -1, so it is not reported again.
                                if (activityTransitionProvider.f == 10
                                    && activityTransitionProvider.b_2 != -1
                                ) {
                                    activityTransitionProvider.a(
                                        activityTransitionProvider.b_2, 2
                                    )
                                    activityTransitionProvider.b_2 = -1
                                }
                                // c was just set to currentStatus, so g counts consecutive results
                                // that agree on the same candidate d. A different candidate
                                // restarts the count at 1.
                                if (activityTransitionProvider.c == activityTransitionProvider.d) {
                                    activityTransitionProvider.g++
                                } else {
                                    activityTransitionProvider.d = activityTransitionProvider.c
                                    activityTransitionProvider.g = 1
                                }
                                // Ten agreeing results adopt the candidate: counters reset, d
                                // returns to -1 and the new status is reported with 1.
                                if (activityTransitionProvider.g >= 10) {
                                    activityTransitionProvider.e = 0
                                    activityTransitionProvider.f = 0
                                    activityTransitionProvider.g = 0
                                    activityTransitionProvider.h = 0
                                    val newStatus = activityTransitionProvider.d
                                    activityTransitionProvider.b_2 = newStatus
                                    activityTransitionProvider.d = -1
                                    activityTransitionProvider.a(newStatus, 1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun c(cellInfoList: List<*>?) {
        when (type) {
            2 -> {
                if (cellInfoList != null && cellInfoList.isNotEmpty()) {
                    S2.b.e(
                        "OnlyCell", "cell scan success, result size is " + cellInfoList.size
                    )
                    val resultCacheManager = c3.a.c()
                    val onlyCellScanTask = delegate as e3.a
                    resultCacheManager.d(onlyCellScanTask.b(cellInfoList))
                    onlyCellScanTask.f = false
                    onlyCellScanTask.a.a()
                } else {
                    S2.b.c("OnlyCell", "scan cell success, cellInfoList is empty")
                }
            }
            else -> {
                // The Wi-Fi path requires a non-null list. Null throws instead of being logged as
                // empty.
                if (cellInfoList!!.isEmpty()) {
                    S2.b.c("OnlyWifi", "scan wifi success, scanResultList is empty")
                } else {
                    val onlyWifiScanTask = delegate as e3.a
                    val filterResult = d3.c.e(cellInfoList)
                    val filtered = filterResult.second as List<*>
                    // When filtering leaves nothing, or the filtered list matches the cached one,
                    // the cache is left untouched and only the reason is logged.
                    val msg = if (filtered.size < 1) "handlerWifiScanFail, filterResult is empty"
                    else {
                        if (!d3.c.j(filtered, c3.a.c().d)) {
                            val resultCacheManager = c3.a.c()
                            // A new result replaces both cache fields, clears the task's f flag
                            // and returns early, skipping the log line below.
                            resultCacheManager.e = filterResult.first as Long?
                            resultCacheManager.d = filterResult.second as List<*>?
                            onlyWifiScanTask.f = false
                            onlyWifiScanTask.a.a()
                            return
                        }
                        "The Wi-Fi scanning result is the same as that in the cache."
                    }
                    S2.b.c("OnlyWifi", msg)
                }
            }
        }
    }

    override fun d() {
        S2.b.e("OnlyWifi", "wifi scan fail, code is 10000")
    }

    override fun toString(): String {
        when (type) {
            18 -> {
                val array = delegate as Array<Certificate>
                val error: Throwable = try {
                    val header = JSONObject()
                    val chain = JSONArray()
                    header.put("alg", "PS256")
                    header.put("cty", "AndroidKS")
                    // At most the first three certificates go into x5c.
                    for (j in 0 until (if (array.size > 3) 3 else array.size)) {
                        chain.put(u1.g_2.d(array[j].encoded, 2))
                    }
                    header.put("x5c", chain)
                    val kidJson = JSONObject()
                    kidJson.put("len", 32)
                    header.put(
                        "kid",
                        u1.g_2.d(kidJson.toString().toByteArray(StandardCharsets.UTF_8), 10)
                    )
                    return u1.g_2.d(header.toString().toByteArray(StandardCharsets.UTF_8), 10)
                } catch (e: JSONException) {
                    e
                } catch (e: UcsException) {
                    e
                } catch (e: CertificateEncodingException) {
                    e
                }
                h4.f_2.c(
                    "CredentialJws", "generate TAHeader exception: {0}", error.message
                )
                return ""
            }
            9 -> {
                // one "name: value" line per header pair
                val sb = StringBuilder()
                val array = delegate as Array<String?>
                // Elements are read as name/value pairs. An odd trailing element is dropped: for
                // example, 5 elements give 2 lines. A null name or value prints as "null".
                val pairs = array.size / 2
                for (i in 0 until pairs) {
                    val name = if (i * 2 in array.indices) array[i * 2] else null
                    val value = if (i * 2 + 1 in array.indices) array[i * 2 + 1] else null
                    sb.append(name).append(": ").append(value).append("\n")
                }
                return sb.toString()
            }
            else -> return super.toString()
        }
    }

    fun sendRequest(host: m0_2?, credentials: ByteArray?) {
        w6.b.c()
        try {
            var connectionPath = "/" + (delegate as m_2).j.b_2
            // Credentials, when present, travel as a Base64 query parameter, and q is set to true.
            if (credentials != null) {
                (delegate as m_2).q = true
                connectionPath += "?" + BaseEncoding.base64()
                    .encode(credentials)
            }
            val t = (delegate as m_2).n
            synchronized(t.w) {
                l.k(t, host, connectionPath)
            }
        } catch (t: Throwable) {
            try {
                w6.b.a_3.javaClass
            } catch (t2: Throwable) {
                t.addSuppressed(t2)
            }
            throw t
        }

        w6.b.a_3.javaClass
    }

    override fun a(response: Any?) {
        // A null response is rejected before anything is forwarded.
        if (response == null) {
            throw NullPointerException("response == null")
        }
        (delegate as x6.n_2<Any?>).a(h9.c(0))
    }

    override fun onComplete() {
        (delegate as x6.n_2<Any?>).onComplete()
    }

    override fun onError(t: Throwable?) {
        (delegate as x6.n_2<Any?>).run {
            // A non-null error is passed downstream as a value followed by onComplete. A null
            // error becomes an NPE routed to onError. If onError itself throws, both throwables
            // are combined and passed to h4.f_2.g.
            try {
                if (t == null) {
                    throw NullPointerException("error == null")
                }
                a(h9.c(0))
            } catch (inner: Throwable) {
                try {
                    onError(inner)
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    h4.f_2.g(CompositeException(inner, e))
                }
                return
            }
            onComplete()
        }
    }

    override fun onFailure(exception: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun e(gl: GL10?) {
        delegate.let {
            it as s5.k
            it.d = gl
            // gl is stored before the post, so the posted task sees it.
            Handler(it.a_3.mainLooper).post(i1.b(it, 9))
        }
    }

    override fun f(
        baseClass: KClass<*>,
        defaultDeserializerProvider: Function1<*, *>
    ) {
        (delegate as o1_2).b(
            baseClass, defaultDeserializerProvider, true
        )
    }

    override fun k(
        baseClass: KClass<*>,
        defaultSerializerProvider: Function1<*, *>
    ) {
        (delegate as o1_2).c(
            baseClass, defaultSerializerProvider, true
        )
    }

    override fun l(
        kClass: KClass<*>, provider: Function1<*, *>
    ) {
        val contextualProvider = s8.b(provider)
        (delegate as o1_2).e(kClass,
            contextualProvider,
            true)
    }

    override fun h(
        baseClass: KClass<*>, actualClass: KClass<*>, actualSerializer: KSerializer<*>
    ) {
        (delegate as o1_2).d(
            baseClass, actualClass, actualSerializer, true
        )
    }

    override fun j(
        kClass: KClass<*>, serializer: KSerializer<*>
    ) {
        val serializerProvider: s8.a = s8.a(serializer)
        (delegate as o1_2
                ).e(kClass, serializerProvider, true)
    }

    override fun onSubscribe(d: z6.b) {
        (delegate as x6.n_2<Any?>).onSubscribe(
            d
        )
    }

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun g() {
        val instance = delegate as s5.k
        // The o flag makes p() run at most once per instance.
        if (!instance.o) {
            instance.o = true
            instance.p()
        }
    }

    override fun convert(value: ResponseBody?): Optional<Any?>? {
        // A null conversion result becomes an empty Optional rather than null.
        return Optional.ofNullable((delegate as Converter<ResponseBody?, Any?>).convert(value)) as Optional<Any?>
    }

    companion object {
        @JvmField
        var keyStore: R3.a? = null

        @JvmField
        val sharedInstance: ScanRequest = ScanRequest(19)

        @JvmField
        val lock: Any = Any()

        @JvmStatic
        fun getScanModel(): Int {
            val modelStr = com.huawei.location.lite.common.config.b.a.c("geo_position_type")
            S2.b.e("ScanTask", "getConfig, model is $modelStr")
            var model = 0
            // A missing, empty or non-numeric config value yields model 0.
            if (!TextUtils.isEmpty(modelStr)) {
                try {
                    model = modelStr.toInt()
                } catch (e: NumberFormatException) {
                    S2.b.c("ScanTask", "scan model parse fail, NumberFormatException")
                }
            }
            S2.b.e("ScanTask", "final model is $model")
            return model
        }
    }
}
