// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): one laid-out view of a row and the rect it takes.
package layouter;

import android.graphics.Rect;

public class LayoutItem {
    public final Rect rect;

    public LayoutItem(Rect rect) {
        this.rect = rect;
    }
}
