package net;

/**
 * Told when an engine.io transport has written a packet.
 */
public interface SendCallback {
    void call();
}
