package sockets;

import java.util.logging.Logger;

/**
 * Base of the engine.io transports (engine.io-client's Transport): the logger they share.
 */
public abstract class BaseTransport {
    public static final Logger logger = Logger.getLogger(BaseTransport.class.getName());
}
