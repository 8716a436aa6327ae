// Stand-in for the criteria decorators of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager),
// which Maven Central does not serve: wraps the criteria it is built over, adding a limit taken
// from its source (the row cache or the order policy); the kind picks the limit.
package g0;

public class ChipsStep implements RowStep {
    public final RowStep downstream;
    public final int kind;
    public Object source;

    public ChipsStep(RowStep downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }
}
