// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): the free space of a row, which the gravity strategies
// spread between or around its items.
package measure;

import layouter.LayoutParams;

public final class Spacing {
    private Spacing() {
    }

    /** Length of the area minus the length the row's items take. */
    public static int freeSpace(LayoutParams params) {
        return params.bounds.end() - params.bounds.start() - params.rowLength;
    }
}
