/*
 * Reacts only to destroy, since start and stop do nothing. Its whole state is the retriever and
 * lifecycle given to the constructor, and onDestroy uses that lifecycle as the map key to remove.
 */
package lifecycles;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.Map;

import app.holder2.MultiHolder;

/**
 * Drops the request manager kept for a lifecycle once that lifecycle is destroyed.
 */
public final class RetrieverLifecycleListener implements LifecycleListener {
    public final MultiHolder retriever;
    public final Lifecycle lifecycle;

    public RetrieverLifecycleListener(MultiHolder retriever, Lifecycle lifecycle) {
        this.retriever = retriever;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Removing an absent key is a no-op, so a repeated destroy changes nothing.
     */
    @Override
    public void onDestroy() {
        ((Map<?, ?>) retriever.f1).remove(lifecycle);
    }
}
