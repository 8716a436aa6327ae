package mediapicker;

import java.io.Serializable;

/**
 * A media item picked in the in-app gallery, returned as the "media" extra: its content or file
 * uri as a string.
 */
public class SerializableMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String mediaUri;

    public SerializableMedia(String mediaUri) {
        this.mediaUri = mediaUri;
    }
}
