package app.runtime

import framing.FrameSink

/**
 * The transport's frame writer as the flow controller receives it (grpc-okhttp's
 * ExceptionHandlingFrameWriter): a FrameSink.
 */
interface TransportFrameWriter : FrameSink
