package app.raltetro;

import com.googlecode.mp4parser.boxes.piff.a;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class DefaultUuidBox extends a {

    static {
        // Runs once when the class loads and registers this class under the UUID.
        UUID uuid = UUID.fromString("00000000-0000-0000-0000-000000000000");
        a.a_3.put(uuid, DefaultUuidBox.class);
    }
    public ByteBuffer buffer;

}
