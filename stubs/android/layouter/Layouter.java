// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): a row layouter (ILayouter) as its builder makes it,
// holding the inputs it lays out rows with.
package layouter;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

import java.util.ArrayList;

import bridge.ResultSink;
import d0.ChipsRowCache;
import g0.RowStep;

public class Layouter {
    public final Builder inputs;

    Layouter(Builder inputs) {
        this.inputs = inputs;
    }

    /** The inputs a layouter is built from. */
    public static class Builder {
        public ChipsLayoutManager layoutManager;
        public Object viewCache;
        public Object managerState;
        public ChipsRowCache rowCache;
        public Object scanRequest;
        public final ArrayList<Object> listeners = new ArrayList<>();
        public Rect bounds;
        public RowStep criteria;
        public Object placer;
        public ResultSink resultSink;
        public Object gravity;
        public ItemRange range;

        public Layouter build() {
            return new Layouter(this);
        }
    }
}
