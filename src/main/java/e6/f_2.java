// Stand-in for an obfuscated grpc-core internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: a named value that backs off by doubling.
package e6;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

public class f_2 {
    public static final Logger c = Logger.getLogger(f_2.class.getName());
    /** The value's name, for the log. */
    public String a;
    public final AtomicLong b = new AtomicLong();
}
