// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): the layouter creator, which gives the builder and
// the starting rect of the layouter before the anchor (initial) and of the one after it (next).
package layouter;

import android.graphics.Rect;

import chips.ChipsItemFactory;

public interface LayouterSource {
    Layouter.Builder initialBuilder();

    Layouter.Builder nextBuilder();

    Rect initialBounds(ChipsItemFactory anchor);

    Rect nextBounds(ChipsItemFactory anchor);
}
