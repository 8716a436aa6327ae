package app.image;

import java.io.IOException;

/** A download whose body was shorter than its announced content length. */
public class ContentLengthException extends IOException {
    public ContentLengthException(String message) {
        super(message);
    }
}
