/*
 * Callback for short-link creation, receiving the Uri or a failure.
 */
package com.ralvodex.models;

import android.net.Uri;

public interface ShortLinkGenerateInterface {
    public void onSuccess(Uri generatedUri);

    public void onFailure();
}
