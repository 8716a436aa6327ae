package com.bumptech.glide;

import android.util.Log;

/**
 * The error log of the app's hashing and encryption helpers, which R8 moved into a class it named
 * "d" in Glide's package. They call it when an input, key or algorithm is rejected.
 */
public final class d {
    private d() {
    }

    /** Logs msg as an error under tag. */
    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }
}
