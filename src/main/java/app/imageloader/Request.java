package app.imageloader;

import android.net.Uri;

/**
 * What one image request asks for: the address, and a number that names it in the log.
 */
public final class Request {
    public final int id;
    public final Uri uri;

    public Request(int id, Uri uri) {
        this.id = id;
        this.uri = uri;
    }

    /** "[R" + id + "]", as the log lines name requests. */
    public String logId() {
        return "[R" + id + ']';
    }
}
