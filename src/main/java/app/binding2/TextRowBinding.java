/*
 * Holds a row made of a LinearLayout root, a text view and an image. The two constructors differ
 * only in parameter order, and Java picks between them by argument types, so the order used at the
 * call decides kind. inflate uses the image-first constructor and so yields kind 1. getRoot
 * returns the LinearLayout for either kind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

public final class TextRowBinding implements ViewBinding {
    public final int kind;
    public final LinearLayout linearLayout;
    public final CustomTextView textView;
    public final ImageView imageView;

    public TextRowBinding(LinearLayout linearLayout, ImageView imageView, CustomTextView textView) {
        this.kind = 1;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Text-before-image overload; passing the views in this order is the only way to get kind 0.
     */
    public TextRowBinding(LinearLayout linearLayout, CustomTextView textView, ImageView imageView) {
        this.kind = 0;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.imageView = imageView;
    }

    /**
     * Inflates item_text_row (attached to parent only when attachToParent is set): the image and
     * then the text, so the binding is of kind 1.
     */
    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_text_row, parent, false);
        if (attachToParent) {
            // Added by hand because the layout was inflated without attaching; parent must be
            // non-null here.
            parent.addView(rootView);
        }
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.text_row_image);
        CustomTextView textView = ViewBindings.findChildViewById(rootView, R.id.text_row_text);
        // The image is checked first. If both lookups fail, or only the image lookup does,
        // text_row_image is reported; if only the text lookup fails, text_row_text is reported.
        // When both views are found the value goes unused.
        int missingId = imageView == null ? R.id.text_row_image : R.id.text_row_text;
        if (imageView == null || textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        return new TextRowBinding((LinearLayout) rootView, imageView, textView);
    }

    @Override
    public final View getRoot() {
        // Both branches return the same view, so kind has no effect on the root.
        switch (kind) {
            case 0:
                return linearLayout;
            default:
                return linearLayout;
        }
    }
}
