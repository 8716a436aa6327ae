/*
 * Runs one of many unrelated jobs, chosen by the integer kind fixed at construction, with target
 * as the object acted on and firstArg and secondArg as its inputs. Kinds 0 and 1 open a legacy
 * camera or write a captured image to a file. Kinds 2 and 3 report failed HTTP requests. Kinds 4
 * through 9 work on gRPC objects, several through HiddenMember reflection and the construct
 * helper, to run a queued task, start or close a delayed call, update a channel, connect an OkHttp
 * transport or run an outlier detection pass. Kind 10 reattaches a pager indicator, kind 11
 * deletes a GL texture, and any other kind routes a named method call through MethodRouter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch2

import android.app.Activity
import android.hardware.Camera
import android.media.Image
import android.util.Log
import android.view.ViewGroup
import bridge.MethodRouter
import bridge.ResultCallback
import app.dispatch.ApiClient
import app.reflect.HiddenMember
import camera.PhotoResultRunnable
import com.desmond.sandriosCamera.internal.manager.Camera1Manager
import com.desmond.sandriosCamera.internal.manager.Camera2Manager
import io.grpc.internal.GrpcUtil
import io.grpc.ClientCall
import io.grpc.internal.DelayedClientCall
import io.grpc.internal.GrpcAttributes
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.huawei.location.tiles.store.g_2
import io.grpc.HttpConnectProxiedSocketAddress
import io.grpc.internal.TimeProvider
import io.grpc.okhttp.internal.ConnectionSpec
import com.ralvodex.utils.ApiCallback
import executor.TaskRunner
import io.grpc.okhttp.internal.framed.ErrorCode
import io.grpc.okhttp.internal.framed.FrameReader
import io.grpc.okhttp.internal.framed.Variant
import io.grpc.StatusException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicLong
import javax.microedition.khronos.opengles.GL10
import javax.net.SocketFactory
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import io.grpc.Attributes
import javax.net.ssl.SSLSocket
import kotlin.math.max
import kotlin.math.min
import okhttp3.Call
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator.PagerAttacher
import javax.microedition.khronos.opengles.GL10 as GlContext
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import io.grpc.ClientCall.Listener
import io.grpc.ConnectivityState
import io.grpc.ChannelLogger
import io.grpc.LoadBalancer.SubchannelPicker
import io.grpc.Metadata
import io.grpc.Status as RpcStatus
import io.grpc.SecurityLevel
import io.grpc.SynchronizationContext as SyncContext
import io.grpc.InternalChannelz.Tls
import io.grpc.Grpc
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source
import tasks.DeferredTask
import texture.Texture
import okio.Buffer
import upload.ImageUploadHandler

/**
 * Runnable whose work is chosen by [kind]; [firstArg] and [secondArg] carry the values
 * that the chosen work needs.
 */
class ActionTask(
    val target: Any,
    val kind: Int,
    var firstArg: Any?,
    var secondArg: Any?
) : Runnable {

    /**
     * Builds kind 1, which saves an Image to a File; the ApiClient target is used to unlock focus
     * and to report a failed write.
     */
    constructor(firstArg: Image, secondArg: File, target: ApiClient) : this(target, 1, firstArg, secondArg)

    /**
     * Builds kind 11, texture deletion: the texture is both target and firstArg, and its GL
     * context becomes secondArg, so run can delete the GL name and then reset that same object.
     */
    constructor(target: Texture, texture: Texture) : this(target, 11, texture, texture.gl)

    /**
     * Runs when the object is collected; for kind 11 it drops the texture reference held in
     * firstArg.
     */
    protected fun finalize() {
        if (kind == 11) {
            firstArg = null;
        }
    }

    /**
     * Each branch casts target, firstArg and secondArg to the types it expects, so an argument of
     * the wrong type fails with a ClassCastException instead of being skipped.
     */
    override fun run() {
        // Stays null unless kind 8 completes a TLS upgrade; whether it is null then decides the
        // security level recorded on the transport.
        var sslSession: SSLSession? = null
        // Declared outside the try so the finally block of kind 1 can close the stream even when a
        // later step threw.
        var output: FileOutputStream? = null
        when (kind) {
            0 -> {
                val mTarget = (target as Camera1Manager)

                try {
                    // firstArg is the camera id; setupCamera configures the camera that was just
                    // opened before the handler is told the result.
                    mTarget.camera = Camera.open(firstArg as Int)
                    mTarget.setupCamera();
                    // The result task is posted to the manager's handler, carrying 0 here and 1 on
                    // the failure path below.
                    mTarget.handler.post(CameraResultTask(this, 0));
                } catch (e: Exception) {
                    Log.d(
                        "Camera1Manager",
                        "Can't open camera: " + e.message
                    )

                    // Any exception from open or setup, not only an IO error, ends up here and
                    // posts the failure result.
                    mTarget.handler.post(CameraResultTask(this, 1))
                }
            }

            1 -> {
                val callback = target as ApiClient
                val image = firstArg as Image
                // Only the first plane is read, so the whole payload is taken from plane 0 as one
                // block.
                val buffer: ByteBuffer = image.planes[0].buffer
                // remaining() sizes the copy from the buffer's current position to its limit, and
                // get then moves the position to the limit.
                val bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
                try {
                    output = FileOutputStream(secondArg as File)
                    output.write(bytes)
                    // Focus is unlocked only after the bytes are written; a failed write skips the
                    // unlock and posts a photo error instead.
                    callback.unlockFocus()
                } catch (e: IOException) {
                    Log.e("ImageSaver", "Can't save the image file.")
                    Log.d("Camera2Manager", "onPhotoError: ")
                    (callback.target as Camera2Manager).handler.post(PhotoResultRunnable(callback, 1))
                } finally {
                    // The image is closed on every path, success or failure, so its buffer goes
                    // back to the reader.
                    image.close()
                    if (output != null) {
                        try {
                            output.close()
                        } catch (e: IOException) {
                            Log.e("ImageSaver", "Can't release image or close the output stream.")
                        }
                    }
                }
            }

            2 -> {
                val mTarget = target as ApiCallback
                val call = secondArg as Call
                try {
                    val message = (firstArg as IOException).message
                    // failure text for the "API_FAILURE" entry; nothing reads it further
                    val failure = "Request failed: " + call.request().url + " | Error: " + message
                    // The listener receives the exception's own message, which may itself be null.
                    mTarget.listener.onError(message)
                } catch (e: NullPointerException) {
                    // failure text for the "API_FAILURE" entry; nothing reads it further
                    val failure = "Request failed with null pointer: " + call.request().url
                    // A NullPointerException raised while reading the message or the URL is passed
                    // to the listener as an empty message.
                    mTarget.listener.onError("")
                }
            }

            3 -> {
                // The message is handed, together with this task, to a DeferredTask that runs on
                // the upload handler's activity UI thread.
                val message = (firstArg as IOException).message
                // failure text for the "API_FAILURE_IMAGE" entry; nothing reads it further
                val failure = "Request failed: " + (secondArg as Call).request().url + " | Error: " + message
                ((target as ImageUploadHandler).activity as Activity).runOnUiThread(DeferredTask(12, this, message))
            }

            // Runs firstArg inside the SynchronizationContext held in target, so it is serialized
            // with that context's other tasks.
            4 -> {
                (target as SyncContext).execute(firstArg as Runnable)
            }

            // Starts the realCall wrapped by the DelayedClientCall directly, passing the listener
            // and headers given here.
            5 -> {
                (HiddenMember.get(DelayedClientCall::class.java, "realCall", target) as ClientCall<Any?, Any?>).start((firstArg as Listener<Any?>), (secondArg as Metadata))
            }

            // Forwards onClose, with the status and trailers, straight to the DelayedListener's
            // realListener.
            6 -> {
                (HiddenMember.get(Class.forName("io.grpc.internal.DelayedClientCall\$DelayedListener"), "realListener", target) as Listener<Any?>).onClose((firstArg as RpcStatus), (secondArg as Metadata))
            }

            7 -> {
                // target is ManagedChannelImpl.LbHelperImpl; mB its ManagedChannelImpl (both
                // package-private in grpc-core, so reached by reflection).
                val mTarget = target
                // this$0 is the outer instance of the inner helper class, that is, the channel
                // that owns it.
                val mB: Any = HiddenMember.get(mTarget.javaClass, "this\$0", mTarget)!!
                val channelClass = mB.javaClass

                // An update from a helper that the channel has since replaced is dropped, so only
                // the current helper can change the picker or the state.
                if (mTarget !== HiddenMember.get(channelClass, "lbHelper", mB)) return;

                val picker = firstArg

                // The picker is installed before reprocess, so the streams held by the delayed
                // transport are retried against it.
                HiddenMember.set(channelClass, "subchannelPicker", mB, picker as SubchannelPicker);
                val delayedTransport = HiddenMember.get(channelClass, "delayedTransport", mB)!!
                HiddenMember.call(delayedTransport.javaClass, "reprocess", delayedTransport, picker);

                val state = secondArg
                val newState = state as ConnectivityState

                // For SHUTDOWN the picker is still installed and pending streams are reprocessed,
                // but nothing is logged and the state manager does not move.
                if (newState == ConnectivityState.SHUTDOWN)
                    return;

                (HiddenMember.get(channelClass, "channelLogger", mB) as ChannelLogger).log(
                    ChannelLogger.ChannelLogLevel.INFO,
                    "Entering {0} state with picker: {1}",
                    state,
                    picker
                );

                val stateManager = HiddenMember.get(channelClass, "channelStateManager", mB)!!
                // The state change comes last, after the new picker already serves pending
                // streams.
                HiddenMember.call(stateManager.javaClass, "gotoState", stateManager, newState);
            }

            8 -> {
                // target is grpc-okhttp's OkHttpClientTransport (package-private: reached by
                // reflection).
                val mTarget = target
                val transportClass = mTarget.javaClass

                try {
                    (firstArg as CountDownLatch).await()
                } catch (e: InterruptedException) {
                    // An interrupt ends the wait early; the interrupt flag is restored and the
                    // connection attempt goes on anyway.
                    Thread.currentThread().interrupt()
                }

                var sock: Socket? = null
                // Starts as an empty buffer, so the frame reader built in the finally block has a
                // source even if no socket was opened.
                var source: BufferedSource = Buffer().buffer()

                try {
                    // A non-null proxied address sends the connection through an HTTP CONNECT
                    // proxy instead of straight to the address.
                    val proxation = HiddenMember.get(transportClass, "proxiedAddr", mTarget) as HttpConnectProxiedSocketAddress?
                    if (proxation == null) {
                        val address = HiddenMember.get(transportClass, "address", mTarget) as InetSocketAddress
                        sock = (HiddenMember.get(transportClass, "socketFactory", mTarget) as SocketFactory).createSocket(
                            address.address,
                            address.port
                        )
                    } else {
                        val proxyAddress: SocketAddress? = proxation.proxyAddress

                        // Only InetSocketAddress proxies are handled; any other type becomes an
                        // INTERNAL status that the StatusException catch turns into a go-away,
                        // while a null proxy address throws inside the message and reaches
                        // onException.
                        if (proxyAddress !is InetSocketAddress) {
                            val status: RpcStatus =
                                RpcStatus.INTERNAL.withDescription("Unsupported SocketAddress implementation ${proxyAddress!!.javaClass}")
                            throw StatusException(status)
                        }
                        sock = HiddenMember.call(
                            transportClass, "createHttpProxySocket", mTarget,
                            proxation.targetAddress,
                            proxyAddress as InetSocketAddress,
                            proxation.username,
                            proxation.password
                        ) as Socket
                    }

                    // Without an SSL socket factory the plain socket is used as it is, and
                    // sslSession stays null.
                    val factory = HiddenMember.get(transportClass, "sslSocketFactory", mTarget) as SSLSocketFactory?
                    if (factory != null) {
                        val host = HiddenMember.get(transportClass, "defaultAuthority", mTarget) as String
                        val url: URI = GrpcUtil.authorityToUri(host)
                        // The TLS hostname is the URI host when the authority yields one,
                        // otherwise the authority string itself.
                        val hostname = if (url.host != null) url.host!! else host
                        // The port comes from the transport's getOverridenPort rather than from
                        // the parsed authority.
                        val port = HiddenMember.call(transportClass, "getOverridenPort", mTarget) as Int

                        val sslSocket: SSLSocket = HiddenMember.call(
                            Class.forName("io.grpc.okhttp.OkHttpTlsUpgrader"), "upgrade", null, factory,
                            HiddenMember.get(transportClass, "hostnameVerifier", mTarget), sock, hostname, port,
                            HiddenMember.get(transportClass, "connectionSpec", mTarget) as ConnectionSpec
                        ) as SSLSocket
                        sock = sslSocket
                        // Reading the session here keeps the negotiated session for the transport
                        // attributes set below.
                        sslSession = sslSocket.session
                    }

                    // Nagle's algorithm is turned off so small HTTP/2 frames are sent without
                    // delay.
                    sock!!.tcpNoDelay = true
                    // This socket source replaces the empty buffer, so the frame handler reads
                    // from the live connection.
                    source = sock.source().buffer();

                    // secondArg is grpc-okhttp's AsyncSink.
                    HiddenMember.call(secondArg!!.javaClass, "becomeConnected", secondArg, sock.sink(), sock)
                    // The attributes are rebuilt from a copy and written back whole, adding the
                    // remote and local addresses, the SSL session and a security level.
                    val attributesBuilder = (HiddenMember.get(transportClass, "attributes", mTarget) as Attributes).toBuilder()
                    attributesBuilder.set(Grpc.TRANSPORT_ATTR_REMOTE_ADDR, sock.remoteSocketAddress)
                    attributesBuilder.set(Grpc.TRANSPORT_ATTR_LOCAL_ADDR, sock.localSocketAddress)
                    attributesBuilder.set(Grpc.TRANSPORT_ATTR_SSL_SESSION, sslSession)
                    // PRIVACY_AND_INTEGRITY is set only when a TLS session exists; a plaintext
                    // socket gets NONE.
                    attributesBuilder.set(
                        GrpcAttributes.ATTR_SECURITY_LEVEL,
                        if (sslSession == null) SecurityLevel.NONE
                        else SecurityLevel.PRIVACY_AND_INTEGRITY
                    )

                    HiddenMember.set(transportClass, "attributes", mTarget, attributesBuilder.build())
                } catch (e: StatusException) {
                    // Status failures, such as an unsupported proxy address, start a go-away with
                    // INTERNAL_ERROR and that status.
                    HiddenMember.call(transportClass, "startGoAway", mTarget, 0, ErrorCode.INTERNAL_ERROR, e.status)
                    return
                } catch (e: Exception) {
                    // Every other failure, including socket and TLS errors, is passed to
                    // onException.
                    HiddenMember.call(transportClass, "onException", mTarget, e);
                    return
                } finally {
                    // The finally block runs before either return above, so a ClientFrameHandler
                    // is installed on every path; after a failure it reads from the empty buffer.
                    val reader: FrameReader = (HiddenMember.get(transportClass, "variant", mTarget) as Variant).newReader(source, true)
                    HiddenMember.set(transportClass, "clientFrameHandler", mTarget,
                        construct("io.grpc.okhttp.OkHttpClientTransport\$ClientFrameHandler", mTarget, reader))
                }

                // Reached only on success; the socket is stored while holding the transport's
                // lock.
                synchronized(HiddenMember.get(transportClass, "lock", mTarget)!!) {
                    HiddenMember.set(transportClass, "socket", mTarget, Preconditions.checkNotNull(sock, "socket"))
                    if (sslSession != null)
                        Preconditions.checkNotNull(Tls(sslSession))
                }
            }

            9 -> {
                // target is grpc-util's OutlierDetectionLoadBalancer; it, its endpointTrackerMap
                // and trackers (package-private) are reached by reflection.
                val mTarget = target
                // The balancer class is loaded by name, and the members below are read against
                // that class rather than against target's runtime class.
                val balancerClass = Class.forName("io.grpc.util.OutlierDetectionLoadBalancer")
                val trackerMap = HiddenMember.get(balancerClass, "endpointTrackerMap", mTarget)!!
                val trackers = HiddenMember.get(trackerMap.javaClass, "trackerMap", trackerMap) as Map<*, *>

                // The detection start time is stamped first; both the ejection pass and the
                // uneject check below measure from this value.
                HiddenMember.set(balancerClass, "detectionTimerStartNanos", mTarget,
                    (HiddenMember.get(balancerClass, "timeProvider", mTarget) as TimeProvider).currentTimeNanos());

                // reset the inactive counters and swap them in as the active ones
                for (watch in trackers.values) {
                    // Each inactive counter is zeroed and then swapped with the active one, so the
                    // counts gathered in the last interval become the inactive counts and new
                    // calls are counted from zero.
                    val inactiveCounter = field(watch!!, "inactiveCallCounter")!!
                    (field(inactiveCounter, "failureCount") as AtomicLong).set(0L)
                    (field(inactiveCounter, "successCount") as AtomicLong).set(0L)
                    val temp = field(watch, "activeCallCounter")
                    setField(watch, "activeCallCounter", inactiveCounter)
                    setField(watch, "inactiveCallCounter", temp)
                }

                var clientData = firstArg
                val type = secondArg as ChannelLogger

                // An algorithm is built only for each ejection type present in the config, so
                // zero, one or two of them run.
                val builder: ImmutableList.Builder<Any> = ImmutableList.builder()
                // OutlierDetectionLoadBalancer.OutlierDetectionLoadBalancerConfig
                val data = clientData!!

                if (field(data, "successRateEjection") != null) {
                    builder.add(construct("io.grpc.util.OutlierDetectionLoadBalancer\$SuccessRateOutlierEjectionAlgorithm", data, type))
                }
                if (field(data, "failurePercentageEjection") != null) {
                    builder.add(construct("io.grpc.util.OutlierDetectionLoadBalancer\$FailurePercentageOutlierEjectionAlgorithm", data, type))
                }

                // Each algorithm ejects against the tracker map, using the start time stamped
                // above.
                for (stat in builder.build()) {
                    HiddenMember.call(stat.javaClass, "ejectOutliers", stat, trackerMap,
                        HiddenMember.get(balancerClass, "detectionTimerStartNanos", mTarget) as Long);
                }

                val now: Long = HiddenMember.get(balancerClass, "detectionTimerStartNanos", mTarget) as Long
                for (watch in trackers.values) {
                    val tracker = watch!!
                    // A tracker whose subchannels are not ejected has its multiplier lowered by
                    // one, never below zero: 3 becomes 2, and 0 stays 0.
                    if (!(HiddenMember.call(tracker.javaClass, "subchannelsEjected", tracker) as Boolean)) {
                        val count = field(tracker, "ejectionTimeMultiplier") as Int
                        setField(tracker, "ejectionTimeMultiplier", if (count == 0) 0 else count - 1)
                    }
                    // For an ejected tracker, the ejection lasts baseEjectionTime times the
                    // multiplier, capped at the larger of the base and max times.
                    if (HiddenMember.call(tracker.javaClass, "subchannelsEjected", tracker) as Boolean) {
                        val config = field(tracker, "config")!!
                        val baseEjectionTime = field(config, "baseEjectionTimeNanos") as Long
                        val maxEjectionTime = field(config, "maxEjectionTimeNanos") as Long
                        val limit = max(
                            baseEjectionTime, maxEjectionTime
                        )
                        val f = min(
                            (baseEjectionTime * (field(tracker, "ejectionTimeMultiplier") as Int)),
                            limit
                        )
                        // Example: base 10 s, max 300 s and multiplier 3 give a cap of 300 s and a
                        // duration of 30 s, so the subchannels are unejected once now is more than
                        // ejectionTimeNanos plus 30 s.
                        if (now > f + (field(tracker, "ejectionTimeNanos") as Long)) HiddenMember.call(tracker.javaClass, "unejectSubchannels", tracker)
                    }
                }
            }

            10 -> {
                val mTarget = (target as ScrollingPagerIndicator)

                val listener = firstArg

                // The private item count is reset before attachToPager runs, so the attach starts
                // from this value rather than from the previous pager's count.
                HiddenMember.set(ScrollingPagerIndicator::class.java, "itemCount", mTarget, -1);

                mTarget.attachToPager(listener as ViewGroup, secondArg as PagerAttacher<ViewGroup>);
            }

            11 -> {
                // The GL context comes from secondArg and the texture ids from target, which the
                // kind 11 constructor makes the same texture as firstArg.
                val gl: GL10? = secondArg as GlContext?
                gl!!.glDeleteTextures(1, (target as Texture).textureIds, 0);
                // After the delete, the id slot is zeroed and initialized is cleared, so the
                // texture no longer refers to the deleted GL name.
                val texture = firstArg as Texture?
                texture!!.textureIds[0] = 0
                // Clearing secondArg drops the reference to the GL context once the delete has
                // run.
                secondArg = null
                (firstArg as Texture?)!!.initialized = false
            }

            else -> {
                // In this branch secondArg is the argument array and firstArg is the method key.
                val secondArg = secondArg as Array<Any?>
                val key: String = firstArg as String
                val router = target as MethodRouter
                // Keys registered as local methods run on the current thread; every other key is
                // handed to TaskRunner.
                if (MethodRouter.localMethods.containsKey(key)) {
                    MethodRouter.invokeLocal(router, key, secondArg)
                } else {
                    val success: ResultCallback?;
                    val length = secondArg.size - 1
                    // a trailing callback argument is split off from the call arguments
                    if (secondArg.isNotEmpty() && secondArg[length] is ResultCallback) {
                        // Example: for [a, b, cb] with cb a ResultCallback, length is 2, args
                        // becomes [a, b] and cb is passed on separately.
                        val noCallback = arrayOfNulls<Any>(length)
                        for (i in 0 until length) noCallback[i] = secondArg[i]
                        success = secondArg[length] as ResultCallback
                        val args = noCallback
                        TaskRunner.execute(g_2(router, key, args, success, 5))
                    } else {
                        // An empty array, or one whose last item is not a ResultCallback, is
                        // passed whole with a null callback.
                        val args: Array<Any?> = secondArg
                        success = null
                        TaskRunner.execute(g_2(router, key, args, success, 5))
                    }
                }

            }
        }
    }

    /** Reads the declared field [name] of [owner]'s class (package-private/private library members). */
    private fun field(owner: Any, name: String): Any? = HiddenMember.get(owner.javaClass, name, owner)

    /**
     * Writes the declared field name on owner's runtime class, as the counterpart of field.
     */
    private fun setField(owner: Any, name: String, value: Any?) = HiddenMember.set(owner.javaClass, name, owner, value)

    /** Creates an instance of a library class whose constructor is not public. */
    private fun construct(className: String, vararg args: Any?): Any {
        // Matches on parameter count alone and takes the first declared constructor that fits; a
        // class with no constructor of that count throws NoSuchElementException.
        val constructor = Class.forName(className).declaredConstructors.first { it.parameterTypes.size == args.size }
        // Makes the non-public constructor usable through reflection.
        constructor.isAccessible = true
        return constructor.newInstance(*args)
    }

    /**
     * For kind 4 the string names the runnable taken from secondArg; every other kind uses the
     * default Object string.
     */
    override fun toString(): String {
        var secondArg = secondArg
        when (kind) {
            4 -> {
                return ((secondArg as Runnable).toString()
                        + "(scheduled in SynchronizationContext)")
            }

            else -> return super.toString()
        }
    }

}
