package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralvodex.custom.CustomCardEditText;

/**
 * Binding of a two-field range row of the filter screen (from / to), whose inputs
 * FilterTextWatcher formats as the user types.
 */
public final class FormCustomItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomCardEditText primaryInput;
    @NonNull
    public final CustomCardEditText secondaryInput;

    public FormCustomItemBinding(@NonNull LinearLayout rootView, @NonNull CustomCardEditText primaryInput,
            @NonNull CustomCardEditText secondaryInput) {
        this.rootView = rootView;
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
