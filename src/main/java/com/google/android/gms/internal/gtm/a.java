package com.google.android.gms.internal.gtm;

/**
 * The name of a gRPC frame direction, which R8 turned from an enum into an int and outlined into
 * this class ("a"). It has nothing to do with Tag Manager.
 */
public final class a {

    private a() {
    }

    /** 1 is "INBOUND", anything else "OUTBOUND". */
    public static String C(int direction) {
        return direction == 1 ? "INBOUND" : "OUTBOUND";
    }

    /**
     * The outlined log-message builder: prefix + value (tag, key and label are the constants its
     * callers pass along; like helpers.ViewInflater.formatJsonLog).
     */
    public static String k(String prefix, Object value, String tag, String key, String label) {
        return prefix + value;
    }
}
