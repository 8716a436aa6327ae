package util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Thread helpers of the bundled image loader: a copy of a collection to iterate while others change
 * it, and the main thread's handler.
 */
public final class ConcurrencyUtils {
    private static volatile Handler mainHandler;

    private ConcurrencyUtils() {
    }

    /**
     * A copy that skips null entries, so weakly held elements that were collected are left out.
     */
    public static <T> List<T> snapshot(Collection<T> other) {
        List<T> result = new ArrayList<>(other.size());
        for (T item : other) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /** Made on first use and shared afterwards. */
    public static Handler mainHandler() {
        if (mainHandler == null) {
            synchronized (ConcurrencyUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
