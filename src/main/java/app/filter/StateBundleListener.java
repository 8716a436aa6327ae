/*
 * One-method callback type that delivers a Bundle to its implementer.
 */
package app.filter;

import android.os.Bundle;

public interface StateBundleListener {
    void onBundle(Bundle bundle);
}
