/*
 * Inflates the group list row layout and binds 15 of its views by numeric resource id, checking
 * each lookup in a fixed nested order. A lookup that returns null drops out of the nesting to a
 * single throw that names the first missing id. Only when all 15 succeed is the binding built,
 * with the inflated root used as a LinearLayout. The row is never attached to the parent here, so
 * the caller adds getRoot itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvodex.custom.CustomTextView;

public final class GroupListItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Looked up as a plain View, unlike the typed image and text fields.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final CustomTextView badgeText;

    @NonNull
    public final AppCompatImageView actionImageOne;

    @NonNull
    public final AppCompatImageView actionImageTwo;

    @NonNull
    public final AppCompatImageView actionImageThree;

    @NonNull
    public final CustomTextView detailText;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final AppCompatImageView leadingImage;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView timeText;

    /**
     * Declared as ImageView, while the other images are AppCompatImageView; the generic lookup
     * casts to whichever type the local variable declares.
     */
    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final CustomTextView countText;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final LinearLayout secondRow;

    /**
     * Parameter order differs from the field declaration order above. inflate passes its arguments
     * in this order, so keep the two in step when adding a view.
     */
    public GroupListItemBinding(@NonNull final LinearLayout rootLayout, @NonNull final AppCompatImageView leadingImage, @NonNull final ImageView statusImage, @NonNull final AppCompatImageView actionImageOne, @NonNull final AppCompatImageView actionImageTwo, @NonNull final AppCompatImageView actionImageThree, @NonNull final LinearLayout firstRow, @NonNull final LinearLayout secondRow, @NonNull final LinearLayout thirdRow, @NonNull final CustomTextView titleText, @NonNull final CustomTextView subtitleText, @NonNull final CustomTextView detailText, @NonNull final CustomTextView timeText, @NonNull final CustomTextView countText, @NonNull final CustomTextView badgeText, @NonNull final View dividerView) {
        this.rootLayout = rootLayout;
        this.leadingImage = leadingImage;
        this.statusImage = statusImage;
        this.actionImageOne = actionImageOne;
        this.actionImageTwo = actionImageTwo;
        this.actionImageThree = actionImageThree;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.timeText = timeText;
        this.countText = countText;
        this.badgeText = badgeText;
        this.dividerView = dividerView;
    }

    @NonNull
    public static GroupListItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @NonNull final ViewGroup viewGroup) {
        // Inflated detached: viewGroup only supplies layout params to the root, and the caller
        // must add the row to a parent.
        final View rootView = layoutInflater.inflate(2131624314, viewGroup, false);
        // Holds the id being looked up at each step and is set before each search, so when the
        // chain falls through it still holds the first id that came back null. For example, if the
        // first two images are found but 2131428569 is not, the throw below names that id and no
        // later view is searched.
        int viewIdentifier = 2131428539;
        // findChildViewById infers its return type from the variable, so a view of another class
        // fails here with ClassCastException rather than reaching the missing-view throw.
        AppCompatImageView leadingImage = ViewBindings.findChildViewById(rootView, 2131428539);
        if (leadingImage != null) {
            viewIdentifier = 2131428562;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, 2131428562);
            if (statusImage != null) {
                viewIdentifier = 2131428569;
                AppCompatImageView actionImageOne = ViewBindings.findChildViewById(rootView, 2131428569);
                if (actionImageOne != null) {
                    viewIdentifier = 2131428570;
                    AppCompatImageView actionImageTwo = ViewBindings.findChildViewById(rootView, 2131428570);
                    if (actionImageTwo != null) {
                        viewIdentifier = 2131428571;
                        AppCompatImageView actionImageThree = ViewBindings.findChildViewById(rootView, 2131428571);
                        if (actionImageThree != null) {
                            viewIdentifier = 2131428754;
                            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, 2131428754);
                            if (firstRow != null) {
                                viewIdentifier = 2131428774;
                                LinearLayout secondRow = ViewBindings.findChildViewById(rootView, 2131428774);
                                if (secondRow != null) {
                                    viewIdentifier = 2131428817;
                                    LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, 2131428817);
                                    if (thirdRow != null) {
                                        viewIdentifier = 2131429940;
                                        CustomTextView titleText = ViewBindings.findChildViewById(rootView, 2131429940);
                                        if (titleText != null) {
                                            viewIdentifier = 2131429941;
                                            CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131429941);
                                            if (subtitleText != null) {
                                                viewIdentifier = 2131429942;
                                                CustomTextView detailText = ViewBindings.findChildViewById(rootView, 2131429942);
                                                if (detailText != null) {
                                                    viewIdentifier = 2131429943;
                                                    CustomTextView timeText = ViewBindings.findChildViewById(rootView, 2131429943);
                                                    if (timeText != null) {
                                                        viewIdentifier = 2131429944;
                                                        CustomTextView countText = ViewBindings.findChildViewById(rootView, 2131429944);
                                                        if (countText != null) {
                                                            viewIdentifier = 2131429945;
                                                            CustomTextView badgeText = ViewBindings.findChildViewById(rootView, 2131429945);
                                                            if (badgeText != null) {
                                                                viewIdentifier = 2131430227;
                                                                View dividerView = ViewBindings.findChildViewById(rootView, 2131430227);
                                                                if (dividerView != null) {
                                                                    // Reached only when all 15 lookups were non-null;
                                                                    // the root is cast to LinearLayout, which fails if
                                                                    // the layout's root is another type.
                                                                    return new GroupListItemBinding((LinearLayout) rootView, leadingImage, statusImage, actionImageOne, actionImageTwo, actionImageThree, firstRow, secondRow, thirdRow, titleText, subtitleText, detailText, timeText, countText, badgeText, dividerView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a missing view; getResourceName gives the package:type/entry name of
        // viewIdentifier, so the message is readable rather than a raw number.
        final String missingId = rootView.getResources().getResourceName(viewIdentifier);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // The same object passed as rootLayout in inflate.
        return rootLayout;
    }

}
