// Stand-in for views.LannotixPayButton (the SDK's pay button) of the Lannotix/Fort payment SDK,
// which no package registry serves. A plain Button. Billing stand-in: it reaches no gateway, and
// every payment it is asked for is declined.
package com.lannotix.fortpaymentsdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.lannotix.fortpaymentsdk.callbacks.LannoTixCallback;
import com.lannotix.fortpaymentsdk.domain.model.FortRequest;
import com.lannotix.fortpaymentsdk.views.model.PayComponents;

import java.util.HashMap;
import java.util.Map;

public class LannotixPayButton extends Button {

    public LannotixPayButton(Context context) {
        this(context, null);
    }

    public LannotixPayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pays with a new card entered in the given card views. */
    public void setup(String environment, FortRequest request, PayComponents components, LannoTixCallback callback) {
        setup(environment, request, callback);
    }

    /** Pays with the card fields already in the request (a stored card). */
    public void setup(String environment, FortRequest request, LannoTixCallback callback) {
        setOnClickListener(v -> {
            callback.startLoading();
            // The answer comes after the click, as a gateway's would.
            post(() -> {
                Map<String, Object> response = new HashMap<>();
                response.put("response_message", "declined");
                callback.onFailure(request.getRequestMap(), response);
            });
        });
    }
}
