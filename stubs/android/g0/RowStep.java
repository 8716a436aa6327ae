// Stand-in for the finishing criteria (IFinishingCriteria) of ChipsLayoutManager
// (com.beloo.widget.chipslayoutmanager), which Maven Central does not serve: decides when a row
// layouter has laid out enough items. The app only builds chains of them.
package g0;

public interface RowStep {
}
