package app.image;

import android.net.NetworkInfo;

/** Loads images over the network; a failed load is worth retrying only while connected. */
public class NetworkRequestHandler {

    public boolean shouldRetry(NetworkInfo info) {
        return info == null || info.isConnected();
    }
}
