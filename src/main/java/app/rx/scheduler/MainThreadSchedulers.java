/*
 * Exposes the main-thread HandlerScheduler from DefaultScheduler in one static field, and fails
 * class initialisation if that scheduler is null.
 */
package app.rx.scheduler;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public abstract class MainThreadSchedulers {
    public static final HandlerScheduler scheduler;

    static {
        HandlerScheduler mainScheduler;
        try {
            mainScheduler = DefaultScheduler.mainScheduler;
            if (mainScheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            // Any failure is rethrown through wrapOrThrow, so the class fails to initialise.
            throw ExceptionHelper.wrapOrThrow(th);
        }
        scheduler = mainScheduler;
    }

    public static HandlerScheduler getScheduler() {
        HandlerScheduler handlerScheduler = scheduler;
        if (handlerScheduler != null) {
            return handlerScheduler;
        }
        throw new NullPointerException("scheduler == null");
    }
}
