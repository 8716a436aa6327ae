// Stand-in for an obfuscated library internal (R8 name), with only what the merged
// app.dispatch.ApiClient uses: a comparator of list items.
package sorting;

import java.util.Comparator;

public interface ItemComparator extends Comparator<Object> {
}
