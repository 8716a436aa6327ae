/*
 * Bridges an AndroidX Lifecycle to Glide's Lifecycle interface: the constructor registers the
 * wrapper as an observer, each start, stop and destroy event is fanned out over a copy of the
 * listener set, and destroy also detaches the observer.
 */
package lifecycles;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Passes an AndroidX lifecycle's start, stop and destroy on to the image loader's listeners. A
 * listener added after start or destroy is told of that state at once.
 */
public final class LifecycleWrapper implements Lifecycle, DefaultLifecycleObserver {
    /**
     * A HashSet, so adding the same listener twice keeps one entry, though addListener still calls
     * it back again.
     */
    private final Set<LifecycleListener> listeners = new HashSet<>();
    @NonNull
    private final androidx.lifecycle.Lifecycle lifecycle;

    public LifecycleWrapper(@NonNull androidx.lifecycle.Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Iterates a copy so a listener may add or remove listeners during the callback without a
        // ConcurrentModificationException.
        for (LifecycleListener listener : snapshot()) {
            listener.onStart();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        for (LifecycleListener listener : snapshot()) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        for (LifecycleListener listener : snapshot()) {
            listener.onDestroy();
        }
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        listeners.add(listener);
        // Any state below STARTED other than DESTROYED, such as CREATED or INITIALIZED, counts as
        // stopped: a listener added while CREATED gets onStop.
        androidx.lifecycle.Lifecycle.State state = lifecycle.getCurrentState();
        if (state == androidx.lifecycle.Lifecycle.State.DESTROYED) {
            listener.onDestroy();
        } else if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
        listeners.remove(listener);
    }

    private Set<LifecycleListener> snapshot() {
        return Collections.unmodifiableSet(new HashSet<>(listeners));
    }
}
