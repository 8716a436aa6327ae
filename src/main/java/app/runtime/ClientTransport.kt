package app.runtime

/**
 * The client transport as the outbound flow controller sees it (grpc-okhttp's
 * OkHttpClientTransport, through OutboundFlowController.Transport).
 */
interface ClientTransport {
    /** Flow-control state of every stream that is currently open. */
    fun activeStreams(): Array<StreamState>
}
