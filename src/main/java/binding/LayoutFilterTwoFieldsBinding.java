/*
 * Wraps the inflated layout_filter_two_fields tree and exposes seven of its child views as fields.
 * inflate looks each view up by ID in a fixed order and stops at the first one missing, throwing
 * an exception that names that ID. Only when all seven are found does it build the binding: the
 * root and the two inputs go to the constructor, and the other five fields are assigned
 * afterwards. getRoot hands back the root so a caller can place it in a parent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

/**
 * Binding of a two-field range row of the filter screen (from / to), layout
 * layout_filter_two_fields, whose inputs FilterTextWatcher formats as the user types. itemList and
 * formLayout hold the currency grid of a price row; footerText is the row title and subtitleText
 * its example text.
 */
public final class LayoutFilterTwoFieldsBinding implements ViewBinding {
    /**
     * Holds the inflated root, which inflate casts to LinearLayout, so the layout's top element
     * must be a LinearLayout or inflate fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomCardEditText primaryInput;
    @NonNull
    public final CustomCardEditText secondaryInput;
    /**
     * These five fields are set by inflate after construction, so a binding built directly through
     * the constructor leaves them null.
     */
    public LinearLayout formLayout;
    public RecyclerView itemList;
    public CustomTextView titleText;
    public CustomTextView subtitleText;
    public CustomTextView footerText;

    public LayoutFilterTwoFieldsBinding(@NonNull LinearLayout rootView, @NonNull CustomCardEditText primaryInput,
            @NonNull CustomCardEditText secondaryInput) {
        this.rootView = rootView;
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
    }

    /** Inflates layout_filter_two_fields without a parent; every child view is required. */
    @NonNull
    public static LayoutFilterTwoFieldsBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.layout_filter_two_fields, null, false);
        // id is reassigned before every lookup, so whichever lookup fails, the exception names the
        // view that was absent. For example, if tv_filter_title is missing, id still holds
        // R.id.tv_filter_title when the throw runs.
        int id = R.id.edit_filter_from;
        CustomCardEditText primaryInput = ViewBindings.findChildViewById(root, id);
        if (primaryInput != null) {
            id = R.id.edit_filter_to;
            CustomCardEditText secondaryInput = ViewBindings.findChildViewById(root, id);
            if (secondaryInput != null) {
                id = R.id.ll_form_fields;
                LinearLayout formLayout = ViewBindings.findChildViewById(root, id);
                if (formLayout != null) {
                    id = R.id.rv_filter_items;
                    RecyclerView itemList = ViewBindings.findChildViewById(root, id);
                    if (itemList != null) {
                        id = R.id.tv_filter_title;
                        CustomTextView titleText = ViewBindings.findChildViewById(root, id);
                        if (titleText != null) {
                            id = R.id.tv_field_label;
                            // subtitleText is read from tv_field_label and footerText from
                            // tv_field_hint.
                            CustomTextView subtitleText = ViewBindings.findChildViewById(root, id);
                            if (subtitleText != null) {
                                id = R.id.tv_field_hint;
                                CustomTextView footerText = ViewBindings.findChildViewById(root, id);
                                if (footerText != null) {
                                    // Reached only after all seven lookups returned non-null
                                    // views.
                                    LayoutFilterTwoFieldsBinding binding =
                                            new LayoutFilterTwoFieldsBinding((LinearLayout) root, primaryInput, secondaryInput);
                                    binding.formLayout = formLayout;
                                    binding.itemList = itemList;
                                    binding.titleText = titleText;
                                    binding.subtitleText = subtitleText;
                                    binding.footerText = footerText;
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int ID into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
