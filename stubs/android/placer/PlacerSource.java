// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): the placer factory, which gives the placer that adds
// the views of the layouter before the anchor and of the one after it.
package placer;

public interface PlacerSource {
    Object initialPlacer();

    Object nextPlacer();
}
