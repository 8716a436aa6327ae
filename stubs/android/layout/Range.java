// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): the start and end border of the area rows are laid out
// in.
package layout;

public class Range {
    private final int start;
    private final int end;

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int start() {
        return start;
    }

    public int end() {
        return end;
    }
}
