/*
 * Wraps dialog_error's root LinearLayout and its three required children: inflate builds the view
 * tree and hands it to bind, which looks up each child by id and either throws with the missing
 * view's resource name or returns a binding holding the views.
 */
package com.ralvodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvodex.mzadyemen.R;

/**
 * View binding of dialog_error: the error dialog's title, message and OK button.
 */
public final class DialogErrorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textViewTitle;
    public final TextView textViewMessage;
    public final Button buttonOkay;

    private DialogErrorBinding(LinearLayout rootView, TextView textViewTitle, TextView textViewMessage, Button buttonOkay) {
        this.rootView = rootView;
        this.textViewTitle = textViewTitle;
        this.textViewMessage = textViewMessage;
        this.buttonOkay = buttonOkay;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogErrorBinding inflate(LayoutInflater inflater) {
        // Parent is null and attach is false here, so the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    public static DialogErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards, so root is always the layout's own view and
        // not the parent; bind relies on this when it casts root to LinearLayout.
        View root = inflater.inflate(R.layout.dialog_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogErrorBinding bind(View root) {
        TextView title = ViewBindings.findChildViewById(root, R.id.textViewTitle);
        TextView message = ViewBindings.findChildViewById(root, R.id.textViewMessage);
        Button okay = ViewBindings.findChildViewById(root, R.id.buttonOkay);
        // Picks the first null view in field order; when all three are found it holds the button's
        // id but is never used.
        int missingId = title == null ? R.id.textViewTitle : message == null ? R.id.textViewMessage : R.id.buttonOkay;
        if (title == null || message == null || okay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        return new DialogErrorBinding((LinearLayout) root, title, message, okay);
    }
}
