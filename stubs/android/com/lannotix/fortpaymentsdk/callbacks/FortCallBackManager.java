// Stand-in for callbacks.FortCallBackManager of the Lannotix/Fort payment SDK, which no package
// registry serves. Only what the app calls: Factory.create() and onActivityResult.
package com.lannotix.fortpaymentsdk.callbacks;

import android.content.Intent;

public interface FortCallBackManager {

    /**
     * Hands an activity result to the SDK. Returns true when the result belonged to a payment
     * screen of the SDK.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static FortCallBackManager create() {
            // This stand-in opens no screens of its own (its pay button answers in place), so no
            // activity result is ever one of its own.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
