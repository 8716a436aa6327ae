// Stand-in for an unidentified R8-renamed library class (not found in the served jars), with only
// what the merged image.decode.DecodeThunk (kind 25) uses: a lazily created value it reads.
package results;

import kotlin.Lazy;

public class LazyOutputsHolder {
    public Lazy<?> outputs;
}
