package transport

import io.grpc.internal.GrpcUtil
import java.util.concurrent.ThreadFactory

/**
 * Thread factories of the bundled gRPC OkHttp transport.
 */
object ThreadFactories {
    /** Daemon threads named from nameFormat, e.g. "grpc-okhttp-%d" gives grpc-okhttp-0, -1, ... */
    @JvmStatic
    fun namedThreadFactory(nameFormat: String): ThreadFactory = GrpcUtil.getThreadFactory(nameFormat, true)
}
