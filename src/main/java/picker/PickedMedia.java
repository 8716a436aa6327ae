package picker;

import mediapicker.SerializableMedia;

/**
 * The picked media item under the name the ad form's picker callback reads: path is the same uri
 * string as mediaUri. The gallery returns this class, so both screens accept its result.
 */
public class PickedMedia extends SerializableMedia {

    private static final long serialVersionUID = 1L;

    public final String path;

    public PickedMedia(String uri) {
        super(uri);
        this.path = uri;
    }
}
