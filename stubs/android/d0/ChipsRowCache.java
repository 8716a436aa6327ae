// Stand-in for the row-break cache (IViewCacheStorage) of ChipsLayoutManager
// (com.beloo.widget.chipslayoutmanager), which Maven Central does not serve. The app only passes it
// along.
package d0;

public class ChipsRowCache {
}
