/*
 * Receives the result of PacketParser.encode, which is either a String or a byte array.
 */
package app.engineio.packet;

import java.io.Serializable;

public interface EncodeCallback {
    void onEncoded(Serializable serializable);
}
