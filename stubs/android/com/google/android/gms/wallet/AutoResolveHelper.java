// Stand-in for Google Pay (play-services-wallet is not served by the registry): waits for a
// payment task and hands its outcome to the activity's onActivityResult under the request code,
// on the main thread. The stand-in's payment tasks always fail, so the activity receives
// RESULT_ERROR (declined) with no payment data.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    /** Result code of a payment that failed; the first code free for apps after OK/CANCELED. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    private AutoResolveHelper() {
    }

    public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            int resultCode = done.isSuccessful() ? Activity.RESULT_OK : RESULT_ERROR;
            deliver(activity, requestCode, resultCode, new Intent());
        });
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod(
                    "onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("could not deliver the payment result", e);
        }
    }
}
