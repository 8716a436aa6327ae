package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

/**
 * Binding of a single text / tag filter row of the filter screen (layout_filter_text_field): first
 * is the input, second the example text under it and third the title label. tagsTv is the label
 * whose tag holds the filter's error message; FilterTagWatcher uses it as the key of the tags
 * still left empty (for rows built by inflate it is the title label, third). holder is the root.
 */
public final class LayoutFilterTextFieldBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final View tagsTv;
    public LinearLayout holder;
    public CustomCardEditText first;
    public CustomTextView second;
    public CustomTextView third;

    public LayoutFilterTextFieldBinding(@NonNull ViewGroup rootView, @NonNull View tagsTv) {
        this.rootView = rootView;
        this.tagsTv = tagsTv;
    }

    /** Inflates layout_filter_text_field without a parent; every child view is required. */
    @NonNull
    public static LayoutFilterTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.layout_filter_text_field, null, false);
        int id = R.id.edit_filter_field;
        CustomCardEditText first = ViewBindings.findChildViewById(root, id);
        if (first != null) {
            id = R.id.tv_field_label;
            CustomTextView second = ViewBindings.findChildViewById(root, id);
            if (second != null) {
                id = R.id.tv_field_hint;
                CustomTextView third = ViewBindings.findChildViewById(root, id);
                if (third != null) {
                    LayoutFilterTextFieldBinding binding = new LayoutFilterTextFieldBinding((LinearLayout) root, third);
                    binding.holder = (LinearLayout) root;
                    binding.first = first;
                    binding.second = second;
                    binding.third = third;
                    return binding;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
