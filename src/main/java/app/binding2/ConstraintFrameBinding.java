package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.LayoutBinding;

public final class ConstraintFrameBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout constraintLayout;
    public final FrameLayout frameLayout;
    public final LayoutBinding includedBinding;

    public ConstraintFrameBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, LayoutBinding includedBinding, int kind) {
        this.kind = kind;
        this.constraintLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.includedBinding = includedBinding;
    }

    @Override
    public final View getRoot() {
        // Both branches return constraintLayout, so kind never changes the root. frameLayout and
        // includedBinding are not used in this class.
        switch (kind) {
            case 0:
                return constraintLayout;
            default:
                return constraintLayout;
        }
    }
}
