// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): a row strategy (IRowStrategy), which moves the items of a
// finished row to spread its free space. The same interface is named ResultSink elsewhere, so a
// row strategy is also a ResultSink.
package rows;

import java.util.LinkedList;

import bridge.ResultSink;
import layouter.LayoutParams;
import result.Status;

public interface RowStrategy extends ResultSink {
    void apply(LayoutParams params, LinkedList<?> items);

    @Override
    default void onResult(Status status, LinkedList factories) {
        apply((LayoutParams) status, factories);
    }
}
