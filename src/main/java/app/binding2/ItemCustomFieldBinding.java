/*
 * Holds a LinearLayout root with a title and a subtitle text view plus an int variant. Nothing
 * here inflates or looks up views, so the creator passes them in, and getRoot returns rootLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ralvodex.custom.CustomTextView;

public final class ItemCustomFieldBinding implements ViewBinding {

    // Layout variant this binding was created for; every variant is rooted at rootLayout
    public final int variant;
    public final LinearLayout rootLayout;
    public final CustomTextView subtitleText;
    public final CustomTextView titleText;

    /**
     * subtitleText comes before titleText and both share a type, so swapped arguments compile and
     * put the texts in the wrong views.
     */
    public ItemCustomFieldBinding(final LinearLayout rootLayout, final CustomTextView subtitleText, final CustomTextView titleText, final int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
