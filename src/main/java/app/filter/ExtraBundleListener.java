/*
 * Single-method listener that is handed one Bundle through onBundle.
 */
package app.filter;

import android.os.Bundle;

public interface ExtraBundleListener {
    void onBundle(Bundle bundle);
}
