/*
 * Runnable posted for an ImageLoadCallback that restores the category titles. It casts the
 * callback's owner to HomeCategoryAdapter and calls showTitles with the stored label and icon.
 */
package app.ui.adapters;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.utils.ImageLoadCallback;

public final class DelayedCallbackTask implements Runnable {
    public final ImageLoadCallback callback;
    public final CustomTextView label;
    public final AppCompatImageView icon;
    public final int action;

    public DelayedCallbackTask(ImageLoadCallback callback, CustomTextView label, AppCompatImageView icon, int action) {
        this.action = action;
        this.callback = callback;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public void run() {
        // Case 0 and the default both call showTitles, so the action code does not change the
        // outcome. The owner must be a HomeCategoryAdapter, or the cast throws ClassCastException.
        switch (action) {
            case 0:
                ((HomeCategoryAdapter) this.callback.owner).showTitles(label, icon);
                break;
            default:
                ((HomeCategoryAdapter) this.callback.owner).showTitles(label, icon);
                break;
        }

    }
}
