/*
 * Relays start, stop and destroy events to a set of listeners that the set holds weakly, so a
 * listener no longer referenced elsewhere drops out without an explicit removal. Each callback
 * loops over the result of ConcurrencyUtils.snapshot instead of the live set.
 */
package app.connectivity;

import com.bumptech.glide.manager.LifecycleListener;

import util.ConcurrencyUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements LifecycleListener {
    public final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());

    @Override
    public void onDestroy() {
        for (LifecycleListener listener : ConcurrencyUtils.snapshot(listeners)) {
            listener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleListener listener : ConcurrencyUtils.snapshot(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleListener listener : ConcurrencyUtils.snapshot(listeners)) {
            listener.onStop();
        }
    }
}
