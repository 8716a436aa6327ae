package sockets;

import net.SendCallback;

/**
 * An engine.io transport that writes encoded packets, text or binary, and tells the callback
 * once written.
 */
public abstract class SocketTransport extends BaseTransport {
    public abstract void write(byte[] data, SendCallback callback);

    public abstract void write(String data, SendCallback callback);
}
