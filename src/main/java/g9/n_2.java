// Stand-in for an obfuscated retrofit internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: a body converter (as retrofit2.Converter).
package g9;

import java.io.IOException;

public interface n_2<F, T> {
    T convert(F value) throws IOException;
}
