// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): when the layouter stops adding rows.
package criteria;

import layouter.LayoutParams;

public interface LayoutCriteria {
    boolean isFinished(LayoutParams params);

    boolean isComplete(LayoutParams params);
}
