package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.LayoutBinding;

import com.ralvodex.custom.CustomCardIconifiedTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.CustomButton;

/**
 * One binding type for several small layouts, each a root plus two views; kind tells which layout
 * filled it. The getters are the names the callers give the two views:
 * <ul>
 * <li>0, a filter field row (inflate): first is the title, second the CustomButton that opens the
 * chooser.</li>
 * <li>1, a location filter row (inflateWithIcon, inflateIconified): first is the title, second a
 * CustomCardIconifiedTextView. The title's tag is set to that view by the callers.</li>
 * <li>18, the banner plans dialog: first and second are its two buttons.</li>
 * <li>8, the empty default of SharedDefaults: no root and no views.</li>
 * </ul>
 * The headers.HeaderBinding and bindings.HeaderBinding names of the Kotlin callers are aliases of
 * this class, so a row built by the filter screens can be handed to AdFilterFragment and to the
 * message_list ItemClickListener.
 */
public final class HeaderBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup rootView;
    public final Object first;
    public final Object second;
    /**
     * Read by the image callback of com.huawei.location.c (mode 24); no constructor sets it.
     */
    public View progressBar;

    public HeaderBinding(ViewGroup rootView, int kind, Object first, Object second) {
        this.kind = kind;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public TextView getTitleText() {
        return (TextView) first;
    }

    public Object getTxt() {
        return first;
    }

    public View getMessageText() {
        return (View) first;
    }

    public Object getTextView() {
        return first;
    }

    public View getFirstButton() {
        return (View) first;
    }

    /**
     * Only rows from inflate hold a CustomButton; for the iconified rows read btn instead.
     */
    public CustomButton getChooserButton() {
        return (CustomButton) second;
    }

    public Object getBtn() {
        return second;
    }

    public View getActionButton() {
        return (View) second;
    }

    public View getSecondButton() {
        return (View) second;
    }

    /**
     * A filter field row: the title above a CustomButton. Inflated without a parent; the caller
     * adds the root to its container.
     */
    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.filter_button_header, null, false);
        int id = R.id.chooserButton;
        CustomButton chooserButton = ViewBindings.findChildViewById(root, id);
        if (chooserButton != null) {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                return new HeaderBinding((LinearLayout) root, 0, titleText, chooserButton);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A location filter row: the title above a CustomCardIconifiedTextView.
     */
    @NonNull
    public static HeaderBinding inflateWithIcon(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.filter_iconified_header, null, false);
        int id = R.id.chooserButton;
        CustomCardIconifiedTextView chooserButton = ViewBindings.findChildViewById(root, id);
        if (chooserButton != null) {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                return new HeaderBinding((LinearLayout) root, 1, titleText, chooserButton);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The same row as inflateWithIcon, under the name AdFilterFragment's handler calls.
     */
    @NonNull
    public static HeaderBinding inflateIconified(@NonNull LayoutInflater inflater) {
        return inflateWithIcon(inflater);
    }

    /**
     * The toolbar header of the terms screen is the header LayoutBinding.bind reads (kind 10:
     * back image in first, title in third), and the screen hands it to ProgressPanelBinding as
     * one.
     */
    @NonNull
    public static LayoutBinding bind(@NonNull View rootView) {
        return LayoutBinding.bind(rootView);
    }
}
