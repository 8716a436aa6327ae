// Stand-in for an obfuscated reactive streams internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: a subscription's demand counter.
package r9;

import java.util.concurrent.atomic.AtomicLong;

public abstract class c {
    /** The outstanding demand. */
    public final AtomicLong j = new AtomicLong();

    /** Delivers what the demand allows. */
    public abstract void i();
}
