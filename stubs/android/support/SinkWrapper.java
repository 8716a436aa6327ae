// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): a row strategy that passes each finished row on to
// the strategy it wraps while it is enabled, and leaves the row as laid out otherwise.
package support;

import java.util.LinkedList;

import bridge.ResultSink;
import result.Status;

public class SinkWrapper implements ResultSink {
    public final int kind;
    public ResultSink sink;
    public boolean enabled;

    public SinkWrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Status status, LinkedList factories) {
        if (enabled && sink != null) {
            sink.onResult(status, factories);
        }
    }
}
