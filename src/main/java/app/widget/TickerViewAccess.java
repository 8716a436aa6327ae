package app.widget;

import com.robinhood.ticker.TickerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The served TickerView keeps its animation steps private (startNextAnimation, checkForRelayout
 * and its package-private column manager). The posted runnable and animator listeners here do
 * the same steps the view's own listeners do, so they reach those members by name.
 */
public final class TickerViewAccess {

    private TickerViewAccess() {
    }

    /** Starts the queued text animation, as TickerView does when the previous one ended. */
    public static void startNextAnimation(TickerView view) {
        call(view, TickerView.class, "startNextAnimation");
    }

    /** Re-measures and requests a layout when the desired width or height changed. */
    public static void checkForRelayout(TickerView view) {
        call(view, TickerView.class, "checkForRelayout");
    }

    /** Moves every column to the given animation progress (0..1). */
    public static void setAnimationProgress(TickerView view, float progress) {
        Object manager = columnManager(view);
        try {
            Method m = manager.getClass().getDeclaredMethod("setAnimationProgress", float.class);
            m.setAccessible(true);
            m.invoke(manager, progress);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Settles every column on its final char and width. */
    public static void onAnimationEnd(TickerView view) {
        Object manager = columnManager(view);
        call(manager, manager.getClass(), "onAnimationEnd");
    }

    private static Object columnManager(TickerView view) {
        try {
            Field f = TickerView.class.getDeclaredField("columnManager");
            f.setAccessible(true);
            return f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void call(Object target, Class<?> type, String name) {
        try {
            Method m = type.getDeclaredMethod(name);
            m.setAccessible(true);
            m.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
