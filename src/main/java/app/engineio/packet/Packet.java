/*
 * Holds a packet's type name and its payload, which is null, text or a byte array depending on the
 * parser path.
 */
package app.engineio.packet;

public final class Packet {
    public final Object data;
    public final String type;

    public Packet(String type, Object data) {
        this.type = type;
        this.data = data;
    }
}
