// Stand-in for the additional-length criteria of ChipsLayoutManager
// (com.beloo.widget.chipslayoutmanager), which Maven Central does not serve: lays out this many
// extra pixels past the criteria it wraps.
package g0;

public class OffsetStep implements RowStep {
    public final int offset;
    public final RowStep downstream;

    public OffsetStep(int offset, RowStep downstream) {
        this.offset = offset;
        this.downstream = downstream;
    }
}
