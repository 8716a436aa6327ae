package app.binding2;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.HeaderBinding;

import com.ralvodex.custom.CustomEditText;
import com.ralvodex.custom.CustomTextView;

/**
 * Binding of the promoted-ads category list screen: the searchable category list under the
 * toolbar header, with its loading bar, result count and empty state.
 * PromotedAdsCategoryListActivity looks the views up itself and passes them in.
 */
public final class CategoryListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final CustomEditText searchField;
    @NonNull
    public final ImageView filterButton;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final HeaderBinding headerBinding;
    @NonNull
    public final CustomTextView emptyText;
    @NonNull
    public final TextView resultCountText;
    @NonNull
    public final AppCompatImageView clearIcon;
    /**
     * The pending-request map (target id to key) that BitmapDisplayTask reads when this type is
     * used as an image-load cache; the screen binding leaves it null.
     */
    public Object pending;

    public CategoryListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
            @NonNull RelativeLayout emptyLayout, @NonNull CustomEditText searchField, @NonNull ImageView filterButton,
            @NonNull ProgressBar loadingBar, @NonNull RecyclerView listView, @NonNull HeaderBinding headerBinding,
            @NonNull CustomTextView emptyText, @NonNull TextView resultCountText, @NonNull AppCompatImageView clearIcon) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emptyLayout = emptyLayout;
        this.searchField = searchField;
        this.filterButton = filterButton;
        this.loadingBar = loadingBar;
        this.listView = listView;
        this.headerBinding = headerBinding;
        this.emptyText = emptyText;
        this.resultCountText = resultCountText;
        this.clearIcon = clearIcon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
