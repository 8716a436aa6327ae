// Stand-in for Google Pay (play-services-wallet is not served by the registry): the payment the
// user chose, as JSON. The stand-in makes no payments, so no result intent carries one and
// getFromIntent answers null.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        return null;
    }

    public String toJson() {
        return json;
    }
}
