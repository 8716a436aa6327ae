// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): the layouter a row strategy is applied to, as the
// ResultSink interface names it. Its users read nothing from it here; LayoutParams is the full one.
package result;

public abstract class Status {
}
