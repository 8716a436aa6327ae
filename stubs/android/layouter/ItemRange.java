// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): the position iterator of a layouter over the
// manager's items; direction 0 walks from the anchor towards the first item, 1 towards the last.
package layouter;

public class ItemRange {
    public final int itemCount;
    public final int direction;

    public ItemRange(int itemCount, int direction) {
        this.itemCount = itemCount;
        this.direction = direction;
    }
}
