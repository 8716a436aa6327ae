package app.categories;

import android.view.View;
import android.widget.EditText;

/**
 * Views of the category picker panel, shared through the class: the view that holds the picked
 * category as its tag, and the search field.
 */
public final class CategoryPicker {

    public static View selectedView;
    public static EditText searchInput;

    private CategoryPicker() {
    }
}
