package com.google.android.gms.internal.gtm;

import android.util.Log;

/**
 * The name of a gRPC frame direction, which R8 turned from an enum into an int and outlined into
 * this class ("a"). It has nothing to do with Tag Manager.
 */
public final class a {

    private a() {
    }

    /** An error line made of a prefix and the failure's message (used by app.dispatch.ApiClient). */
    public static void t(String tag, StringBuilder prefix, Throwable error) {
        Log.e(tag, prefix.append(error.getMessage()).toString());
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

    /**
     * The analytics event name for an EventTracker event id (an enum R8 turned into an int). The
     * names are those the tracker's own methods describe; 21 is the screen_view that logScreenView
     * sends. An id without a known name is sent as "event_" followed by the id.
     */
    public static String a(int eventId) {
        switch (eventId) {
            case 4: return "category_selected";
            case 6: return "product_posted";
            case 11: return "contact_seller";
            case 14: return "user_products_view";
            case 21: return "screen_view";
            case 43: return "bid_payment";
            case 62: return "follow_user";
            case 63: return "unfollow_user";
            case 64: return "block_user";
            case 65: return "unblock_user";
            case 66: return "auto_renew_on";
            case 67: return "auto_renew_off";
            default: return "event_" + eventId;
        }
    }
}
