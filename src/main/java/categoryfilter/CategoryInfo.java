package categoryfilter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Views of the home screen's category search, shared through the class: the search layout with
 * its field and overlay, the title, and the categories header hidden while searching. The back key
 * closes the search while searchLayout is visible.
 */
public final class CategoryInfo {

    public static View searchLayout;
    public static EditText searchField;
    public static View searchOverlay;
    public static TextView titleView;
    public static View categoriesHeader;
    public static boolean isSearchOpen;

    private CategoryInfo() {
    }
}
