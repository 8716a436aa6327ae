// Stand-in for the row-order policy of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager),
// which Maven Central does not serve. The app only passes it along.
package X3;

public class ChipsOrderPolicy {
}
