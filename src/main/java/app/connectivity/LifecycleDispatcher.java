package app.connectivity;

import lifecycle.LifecycleAware;

import util.ConcurrencyUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Forwards each lifecycle callback to every listener still held.
 */
public final class LifecycleDispatcher implements LifecycleObserver2 {
    /**
     * Weak keys let a listener be garbage-collected without explicit removal.
     */
    public final Set<LifecycleAware> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleAware, Boolean>());

    @Override
    public void onDestroy() {
        for (LifecycleAware listener : ConcurrencyUtils.snapshot(listeners)) {
            listener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleAware listener : ConcurrencyUtils.snapshot(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleAware listener : ConcurrencyUtils.snapshot(listeners)) {
            listener.onStop();
        }
    }
}
