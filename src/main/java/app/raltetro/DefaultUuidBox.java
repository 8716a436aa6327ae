package app.raltetro;

import com.googlecode.mp4parser.boxes.piff.ProtectionSpecificHeader;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class DefaultUuidBox extends ProtectionSpecificHeader {

    static {
        // Runs once when the class loads and registers this class under the UUID.
        UUID uuid = UUID.fromString("00000000-0000-0000-0000-000000000000");
        ProtectionSpecificHeader.uuidRegistry.put(uuid, DefaultUuidBox.class);
    }
    public ByteBuffer buffer;

    /** The all-zero system id this class is registered under. */
    @Override
    public UUID getSystemId() {
        return UUID.fromString("00000000-0000-0000-0000-000000000000");
    }

    /** Keeps the header data as it is. */
    @Override
    public void parse(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public ByteBuffer getData() {
        return buffer;
    }
}
