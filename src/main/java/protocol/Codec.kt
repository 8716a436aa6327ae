package protocol

import io.socket.parser.IOParser
import java.util.logging.Logger

/**
 * The socket.io packet codec's logger (IOParser keeps its own private); encoding writes to it at
 * FINE level.
 */
object Codec {
    @JvmField
    val logger: Logger = Logger.getLogger(IOParser::class.java.name)
}
