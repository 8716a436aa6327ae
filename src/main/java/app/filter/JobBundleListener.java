/*
 * Contract for receiving a Bundle through its only method, onBundle.
 */
package app.filter;

import android.os.Bundle;

public interface JobBundleListener {
    void onBundle(Bundle bundle);
}
