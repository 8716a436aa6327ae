// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): the anchor view state (AnchorViewState), the item
// position and rect the layouters start from. The app only passes it to a LayouterSource.
package chips;

public class ChipsItemFactory {
}
