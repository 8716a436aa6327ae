// Stand-in for the criteria factory (ICriteriaFactory) of ChipsLayoutManager
// (com.beloo.widget.chipslayoutmanager), which Maven Central does not serve: makes the finishing
// criteria for laying out forward (down) and in reverse (up).
package g0;

public interface RowBuilder {
    RowStep buildForward();

    RowStep buildReverse();
}
