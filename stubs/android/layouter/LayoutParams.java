// Stand-in for an internal of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by
// the registry; R8 renamed its packages): the state of the layouter filling a row (its
// AbstractLayouter) as row strategies and finishing criteria read it.
package layouter;

import layout.Range;

import result.Status;

public class LayoutParams extends Status {
    /** The area rows are laid out in. */
    public Range bounds;
    /** Where the current row starts and ends. */
    public int startOffset;
    public int endOffset;
    /** Size of the current row's items across the row. */
    public int extent;
    /** Number of items in the current row. */
    public int itemCount;
    /** Length the current row's items take along the row. */
    public int rowLength;
}
