// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): the gravity modifiers factory, which gives the
// gravity modifier of the layouter that lays out rows before the anchor and of the one after it.
package gravity;

public interface GravitySource {
    Object initialGravity();

    Object nextGravity();
}
