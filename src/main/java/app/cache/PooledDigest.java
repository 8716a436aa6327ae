/*
 * Wraps a MessageDigest so it can live in a Glide FactoryPools pool; getVerifier hands the pool
 * the StateVerifier it uses to track this object's recycled state.
 */
package app.cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

public final class PooledDigest implements FactoryPools.Poolable {
  public final MessageDigest digest;
  public final StateVerifier digestWrapper = StateVerifier.newInstance();

  public PooledDigest(MessageDigest digest) {
    this.digest = digest;
  }

  @Override
  @NonNull
  public final StateVerifier getVerifier() {
    return this.digestWrapper;
  }
}
