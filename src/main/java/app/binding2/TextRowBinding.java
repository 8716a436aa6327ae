package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ralvodex.custom.CustomTextView;

public final class TextRowBinding implements ViewBinding {
    public final int kind;
    public final LinearLayout linearLayout;
    public final CustomTextView textView;
    public final ImageView imageView;

    /**
     * The two constructors differ only in argument order. Passing (ImageView, CustomTextView)
     * gives kind 1, and the reverse order gives kind 0.
     */
    public TextRowBinding(LinearLayout linearLayout, ImageView imageView, CustomTextView textView) {
        this.kind = 1;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    public TextRowBinding(LinearLayout linearLayout, CustomTextView textView, ImageView imageView) {
        this.kind = 0;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        // Either kind returns linearLayout.
        switch (kind) {
            case 0:
                return linearLayout;
            default:
                return linearLayout;
        }
    }
}
