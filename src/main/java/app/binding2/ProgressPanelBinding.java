package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.LayoutBinding;

import com.ralvodex.custom.CustomTextView;

/**
 * There is no bind or inflate here, so the caller supplies the views and the variant. getRoot
 * returns rootLayout for any variant value.
 */
public final class ProgressPanelBinding implements ViewBinding {
    public final int variant;

    public final ConstraintLayout rootLayout;
    public final ProgressBar loadingBar;

    public final CustomTextView messageText;

    public final LayoutBinding contentBinding;

    public ProgressPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingBar, @NonNull CustomTextView messageText, @NonNull LayoutBinding contentBinding, int variant) {
        this.variant = variant;
        this.rootLayout = rootView;
        this.loadingBar = loadingBar;
        this.messageText = messageText;
        this.contentBinding = contentBinding;
    }

    @NonNull
    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

}
