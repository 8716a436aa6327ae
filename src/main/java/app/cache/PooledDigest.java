package app.cache;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Pairs a MessageDigest with a single L0.h created at construction.
 */
public final class PooledDigest implements L0.e {
  public final MessageDigest digest;
  public final L0.h digestWrapper = new L0.h();

  public PooledDigest(MessageDigest digest) {
    this.digest = digest;
  }

  @Override
  @NonNull
  public final L0.h b() {
    // Always returns that same instance.
    return this.digestWrapper;
  }
}
