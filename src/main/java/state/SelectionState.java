// Stand-in for an obfuscated library internal (R8 name), with only what the merged
// app.dispatch.ApiClient uses: a selection whose entries are copied.
package state;

import java.util.ArrayList;
import java.util.Collection;

public class SelectionState {
    public final Collection<Object> entries = new ArrayList<>();
}
