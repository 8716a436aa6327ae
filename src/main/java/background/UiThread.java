package background;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the main thread, for posting UI work from background tasks.
 */
public final class UiThread {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    private UiThread() {
    }
}
