package app.dispatch2

import android.app.Activity
import android.hardware.Camera
import android.media.Image
import android.util.Log
import android.view.ViewGroup
import bridge.MethodRouter
import bridge.ResultCallback
import capture.PhotoCallback
import io.grpc.internal.GrpcUtil as Authorities
import channel.CallDispatcher
import channel.ChannelHelper
import channel.CloseDispatcher
import channel.RpcChannel
import io.grpc.internal.GrpcAttributes as SecurityAttrs
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.huawei.location.tiles.store.g_2
import com.ralvodex.utils.ApiCallback as RequestHandler
import executor.TaskRunner
import io.grpc.okhttp.internal.framed.ErrorCode
import frame.FrameReader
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
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocket
import kotlin.math.max
import kotlin.math.min
import okhttp3.Call
import outlier.DetectionBalancer
import outlier.DetectionConfig
import outlier.EjectionAlgorithm
import outlier.Ejector
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator.PagerAttacher as PageAttacher
import render.GlContext
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import rpc.CallInfo
import io.grpc.ConnectivityState as ChannelState
import io.grpc.ChannelLogger as EventLogger
import io.grpc.LoadBalancer.SubchannelPicker as Picker
import io.grpc.Metadata as RpcHeaders
import io.grpc.Status as RpcStatus
import rpc.ScheduledTask
import io.grpc.SecurityLevel
import io.grpc.SynchronizationContext as SyncContext
import io.grpc.InternalChannelz.Tls as TlsInfo
import io.grpc.Grpc as TransportAttrs
import okio.buffer
import okio.sink
import okio.source
import tasks.DeferredTask
import texture.Texture
import transport.ClientTransport
import transport.FrameHandler
import transport.PlaceholderSource
import transport.SocketSink
import transport.TlsUpgrader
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
     * The image is written to the file, and the callback hears of success or failure.
     */
    constructor(firstArg: Image, secondArg: File, target: PhotoCallback) : this(target, 1, firstArg, secondArg)

    /**
     * Deletes the texture's GL texture when run.
     */
    constructor(target: Texture, texture: Texture) : this(target, 11, texture, texture.gl)

    protected fun finalize() {
        if (kind == 11) {
            // Only kind 11 holds a texture in firstArg; dropping it at finalization keeps a
            // collected task from keeping the texture reachable.
            firstArg = null;
        }
    }

    override fun run() {
        var sslSession: SSLSession? = null
        var output: FileOutputStream? = null
        when (kind) {
            0 -> {
                val mTarget = (target as FilterTextWatcher)

                try {
                    mTarget.camera = Camera.open(firstArg as Int)
                    mTarget.setupCamera();
                    // Success posts result 0 and failure posts result 1 through the same handler.
                    mTarget.handler.post(CameraResultTask(this, 0));
                } catch (e: Exception) {
                    Log.d(
                        "Camera1Manager",
                        "Can't open camera: " + e.message
                    )

                    mTarget.handler.post(CameraResultTask(this, 1))
                }
            }

            1 -> {
                val callback = target as PhotoCallback
                val image = firstArg as Image
                // Only plane 0 is written, from the buffer's current position to its limit.
                val buffer: ByteBuffer = image.planes[0].buffer
                val bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
                try {
                    output = FileOutputStream(secondArg as File)
                    output.write(bytes)
                    callback.onImageSaved()
                } catch (e: IOException) {
                    Log.e("ImageSaver", "Can't save the image file.")
                    Log.d("Camera2Manager", "onPhotoError: ")
                    (callback.manager as Camera2Manager).handler.post(PhotoResultTask(callback, 1))
                } finally {
                    // The image is closed on success and on failure, before the output stream.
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
                val mTarget = target as RequestHandler
                val call = secondArg as Call
                try {
                    val message = (firstArg as IOException).message
                    // failure text for the "API_FAILURE" entry; nothing reads it further
                    val failure = "Request failed: " + call.request().url + " | Error: " + message
                    // A NullPointerException anywhere in this block reports an empty message
                    // instead.
                    mTarget.listener.onError(message)
                } catch (e: NullPointerException) {
                    // failure text for the "API_FAILURE" entry; nothing reads it further
                    val failure = "Request failed with null pointer: " + call.request().url
                    mTarget.listener.onError("")
                }
            }

            3 -> {
                val message = (firstArg as IOException).message
                // failure text for the "API_FAILURE_IMAGE" entry; nothing reads it further
                val failure = "Request failed: " + (secondArg as Call).request().url + " | Error: " + message
                ((target as ImageUploadHandler).activity as Activity).runOnUiThread(DeferredTask(12, this, message))
            }

            4 -> {
                (target as SyncContext).execute(firstArg as ScheduledTask)
            }

            5 -> {
                (target as CallDispatcher).listener.deliver((firstArg as CallInfo), (secondArg as RpcHeaders))
            }

            6 -> {
                (target as CloseDispatcher).listener.onClose((firstArg as RpcStatus), (secondArg as RpcHeaders))
            }

            7 -> {
                val mTarget = target as ChannelHelper
                val mB: RpcChannel = mTarget.channel

                // Updates from a helper that is no longer the channel's active one are dropped.
                if (mTarget !== mB.activeHelper) return;

                val picker = firstArg

                // The picker is installed even when the new state is SHUTDOWN; only the state
                // change and the log entry are skipped.
                mB.picker = picker as Picker;
                mB.transport.updatePicker(picker);

                val state = secondArg
                val newState = state as ChannelState

                if (newState == ChannelState.SHUTDOWN)
                    return;

                mTarget.channel.logger.log(
                    2,
                    "Entering {0} state with picker: {1}",
                    state,
                    picker
                );

                mTarget.channel.stateManager.setState(newState);
            }

            8 -> {
                val mTarget = (target as ClientTransport)

                try {
                    (firstArg as CountDownLatch).await()
                } catch (e: InterruptedException) {
                    // The interrupt flag is restored and the connection attempt still goes ahead.
                    Thread.currentThread().interrupt()
                }

                var sock: Socket? = null
                // The placeholder keeps source non-null if connecting throws before the real
                // socket stream replaces it.
                var source = PlaceholderSource().buffer()

                try {
                    val proxation = mTarget.proxy
                    if (proxation == null) {
                        sock = mTarget.socketFactory.createSocket(
                            mTarget.address.address,
                            mTarget.address.port
                        )
                    } else {
                        val proxyAddress: SocketAddress? = proxation.proxyAddress

                        if (proxyAddress !is InetSocketAddress) {
                            val status: RpcStatus =
                                RpcStatus.INTERNAL.withDescription("Unsupported SocketAddress implementation ${proxyAddress!!.javaClass}")
                            throw StatusException(status)
                        }
                        sock = ClientTransport.createProxySocket(
                            mTarget,
                            proxation.targetAddress,
                            proxyAddress as InetSocketAddress,
                            proxation.username,
                            proxation.password
                        )
                    }

                    val factory = mTarget.sslSocketFactory
                    if (factory != null) {
                        val host = mTarget.authority
                        val url: URI = Authorities.authorityToUri(host)
                        // If the authority does not parse to a URI host, the raw authority is used
                        // as the TLS hostname.
                        val hostname = if (url.host != null) url.host!! else host
                        val port = mTarget.overriddenPort()

                        val sslSocket: SSLSocket = TlsUpgrader.upgrade(factory, sock, hostname, port, mTarget.connectionSpec)
                        sock = sslSocket
                        sslSession = sslSocket.session
                    }

                    sock!!.tcpNoDelay = true
                    source = sock.source().buffer();

                    (secondArg as SocketSink).connect(sock.sink(), sock)
                    val attributesBuilder = mTarget.attributes.toBuilder()
                    attributesBuilder.set(TransportAttrs.TRANSPORT_ATTR_REMOTE_ADDR, sock.remoteSocketAddress)
                    attributesBuilder.set(TransportAttrs.TRANSPORT_ATTR_LOCAL_ADDR, sock.localSocketAddress)
                    // sslSession stays null when there is no SSL socket factory, which is what
                    // selects SecurityLevel.NONE below.
                    attributesBuilder.set(TransportAttrs.TRANSPORT_ATTR_SSL_SESSION, sslSession)
                    attributesBuilder.set(
                        SecurityAttrs.ATTR_SECURITY_LEVEL,
                        if (sslSession == null) SecurityLevel.NONE
                        else SecurityLevel.PRIVACY_AND_INTEGRITY
                    )

                    mTarget.attributes = attributesBuilder.build()
                } catch (e: StatusException) {
                    // Status failures (such as an unsupported proxy address) end in a go-away with
                    // INTERNAL_ERROR; any other exception goes to onException. Both return before
                    // the lock block below.
                    mTarget.startGoAway(0, ErrorCode.INTERNAL_ERROR, e.status)
                    return
                } catch (e: Exception) {
                    mTarget.onException(e);
                    return
                } finally {
                    // This runs on success and on both failure paths, so a frame handler is always
                    // installed; after a failure it reads the placeholder source set up before the
                    // try.
                    mTarget.frameHandler = FrameHandler(mTarget, FrameReader(source))
                }

                synchronized(mTarget.lock) {
                    Preconditions.checkNotNull(sock, "socket")
                    if (sslSession != null)
                        Preconditions.checkNotNull(TlsInfo(sslSession))
                }
            }

            9 -> {
                val mTarget = target as DetectionBalancer

                // One timestamp is taken per pass, so every ejection and un-ejection decision in
                // it uses the same time.
                mTarget.detectionTime = mTarget.ticker.nanoTime();

                // reset the inactive counters and swap them in as the active ones
                for (watch in mTarget.trackers.map.values) {
                    (watch.inactiveCounter.failureCount as AtomicLong).set(0L)
                    (watch.inactiveCounter.successCount as AtomicLong).set(0L)
                    // After the swap the counts gathered during the last interval sit on the
                    // inactive side, and the active side starts again from zero.
                    val temp = watch.activeCounter
                    watch.activeCounter = watch.inactiveCounter
                    watch.inactiveCounter = temp
                }

                var clientData = firstArg
                val type = secondArg as EventLogger

                val builder: ImmutableList.Builder<Ejector> = ImmutableList.builder()
                val data = clientData as DetectionConfig

                // Success-rate ejection runs before failure-percentage ejection when both are
                // configured.
                if (data.successRateEjection != null) {
                    builder.add(EjectionAlgorithm(data, type, 1))
                }
                if (data.failurePercentageEjection != null) {
                    builder.add(EjectionAlgorithm(data, type, 0))
                }

                for (stat in builder.build()) {
                    stat.eject(mTarget.trackers, mTarget.detectionTime);
                }

                val trackers = mTarget.trackers
                val now: Long = mTarget.detectionTime
                for (watch in trackers.map.values) {
                    if (!watch.isEjected()) {
                        val count = watch.ejectionCount
                        // Each pass a tracker spends un-ejected lowers its ejection count by one,
                        // never below zero.
                        watch.ejectionCount = if (count == 0) 0 else count - 1
                    }
                    if (watch.isEjected()) {
                        // Taking the larger of base and max means the base time still applies when
                        // it exceeds the max.
                        val limit = max(
                            watch.config.baseEjectionTime, watch.config.maxEjectionTime
                        )
                        // Example: base 30 s, ejection count 3, max 300 s gives min(90, 300) = 90
                        // s, so the tracker is un-ejected once now passes its ejection time plus
                        // 90 s.
                        val f = min(
                            (watch.config.baseEjectionTime * watch.ejectionCount),
                            limit
                        )
                        if (now > f + watch.ejectionTime) watch.unEject()
                    }
                }
            }

            10 -> {
                val mTarget = (target as ScrollingPagerIndicator)

                val listener = firstArg

                mTarget.m = -1;

                mTarget.attachToPager(listener as ViewGroup, secondArg as PageAttacher<ViewGroup>);
            }

            11 -> {
                // From the secondary constructor, target and firstArg are the same texture and
                // secondArg is its GL context.
                val gl: GL10? = secondArg as GlContext?
                gl!!.glDeleteTextures(1, (target as Texture).textureIds, 0);
                val texture = firstArg as Texture?
                texture!!.textureIds[0] = 0
                // The GL reference is dropped once the texture has been deleted.
                secondArg = null
                (firstArg as Texture?)!!.initialized = false
            }

            else -> {
                val secondArg = secondArg as Array<Any?>
                val key: String = firstArg as String
                val router = target as MethodRouter
                if (MethodRouter.localMethods.containsKey(key)) {
                    // Local methods run here on the calling thread; all others are handed to
                    // TaskRunner.
                    MethodRouter.invokeLocal(router, key, secondArg)
                } else {
                    val success: ResultCallback?;
                    // For an empty array length is -1, but the isNotEmpty check below guards the
                    // index.
                    val length = secondArg.size - 1
                    // a trailing callback argument is split off from the call arguments
                    if (secondArg.isNotEmpty() && secondArg[length] is ResultCallback) {
                        val noCallback = arrayOfNulls<Any>(length)
                        for (i in 0 until length) noCallback[i] = secondArg[i]
                        success = secondArg[length] as ResultCallback
                        val args = noCallback
                        TaskRunner.execute(g_2(router, key, args, success, 5))
                    } else {
                        val args: Array<Any?> = secondArg
                        success = null
                        TaskRunner.execute(g_2(router, key, args, success, 5))
                    }
                }

            }
        }
    }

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
