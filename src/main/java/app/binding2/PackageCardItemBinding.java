/*
 * Gives typed access to the views of one package card, whose root LinearLayout is also exposed as
 * cardLayout. inflate builds the card from its layout and hands the new root straight to bind.
 * bind looks up twenty-two required child ids in a fixed order and either builds the binding
 * through the private constructor or throws on the first id not found. The constructor stores each
 * view once, then copies five of them into second fields. Setting text or visibility through
 * either name therefore changes the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvodex.mzadyemen.R;

/**
 * Binding of package_card_item, the selectable package card of CategoryPackageAdapter and
 * PackageAdapter. PackageAdapter reads five of the views under other names; those are fields
 * holding the same view: nameView (nameText), daysView (daysText), descriptionGroup
 * (descriptionLayout), descriptionView (descriptionText) and priceView (priceText).
 */
public final class PackageCardItemBinding implements ViewBinding {
    /**
     * Private, while cardLayout below holds the same object publicly, so the root is reachable
     * both through getRoot and through that field.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Set from the root parameter in the constructor rather than found by id, so bind has no
     * cardLayout lookup and the card's outer LinearLayout must itself be the layout root.
     */
    @NonNull
    public final LinearLayout cardLayout;
    /**
     * Typed as plain View, as are descriptionLayout, detailsLayout, headerView and
     * priceBackground. Callers get only View methods such as visibility and background on these
     * without a cast.
     */
    @NonNull
    public final View checkBackground;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView countIcon;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView daysIcon;
    @NonNull
    public final TextView daysText;
    @NonNull
    public final View descriptionLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView detailsIcon;
    @NonNull
    public final View detailsLayout;
    @NonNull
    public final TextView detailsTitleText;
    @NonNull
    public final ImageView documentIcon;
    @NonNull
    public final TextView extraView;
    @NonNull
    public final View headerView;
    @NonNull
    public final ImageView iconB;
    @NonNull
    public final ImageView iconD;
    @NonNull
    public final ImageView iconE;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView packageIcon;
    @NonNull
    public final TextView periodView;
    @NonNull
    public final View priceBackground;
    @NonNull
    public final TextView priceText;
    /**
     * This field and the four after it have no lookups of their own in bind, so the layout needs
     * no extra ids for them. They are final and can only ever refer to the same objects as their
     * source fields.
     */
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView daysView;
    @NonNull
    public final View descriptionGroup;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView priceView;

    /**
     * Takes twenty-three views: the root plus the twenty-two that bind finds, in the order bind
     * looks them up. Adding a view means changing this list, the fields and the lookups in bind
     * together.
     */
    private PackageCardItemBinding(@NonNull LinearLayout rootView,
            @NonNull View checkBackground,
            @NonNull ImageView checkIcon,
            @NonNull ImageView countIcon,
            @NonNull TextView countText,
            @NonNull ImageView daysIcon,
            @NonNull TextView daysText,
            @NonNull View descriptionLayout,
            @NonNull TextView descriptionText,
            @NonNull ImageView detailsIcon,
            @NonNull View detailsLayout,
            @NonNull TextView detailsTitleText,
            @NonNull ImageView documentIcon,
            @NonNull TextView extraView,
            @NonNull View headerView,
            @NonNull ImageView iconB,
            @NonNull ImageView iconD,
            @NonNull ImageView iconE,
            @NonNull TextView nameText,
            @NonNull ImageView packageIcon,
            @NonNull TextView periodView,
            @NonNull View priceBackground,
            @NonNull TextView priceText) {
        this.rootView = rootView;
        // Uses the root parameter directly, so cardLayout and getRoot always return the same
        // instance.
        this.cardLayout = rootView;
        this.checkBackground = checkBackground;
        this.checkIcon = checkIcon;
        this.countIcon = countIcon;
        this.countText = countText;
        this.daysIcon = daysIcon;
        this.daysText = daysText;
        this.descriptionLayout = descriptionLayout;
        this.descriptionText = descriptionText;
        this.detailsIcon = detailsIcon;
        this.detailsLayout = detailsLayout;
        this.detailsTitleText = detailsTitleText;
        this.documentIcon = documentIcon;
        this.extraView = extraView;
        this.headerView = headerView;
        this.iconB = iconB;
        this.iconD = iconD;
        this.iconE = iconE;
        this.nameText = nameText;
        this.packageIcon = packageIcon;
        this.periodView = periodView;
        this.priceBackground = priceBackground;
        this.priceText = priceText;
        // The alias fields are filled last, from the parameters already stored above. Dropping any
        // of these lines leaves a final field unassigned, and the class no longer compiles.
        this.nameView = nameText;
        this.daysView = daysText;
        this.descriptionGroup = descriptionLayout;
        this.descriptionView = descriptionText;
        this.priceView = priceText;
    }

    /**
     * Returns the same object as cardLayout.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a card for parent without attaching it; the RecyclerView adds it.
     */
    @NonNull
    public static PackageCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With false, inflate returns the card's own root and uses parent only for layout
        // parameters. With true it would return parent instead, and bind would search and cast the
        // wrong view.
        return bind(inflater.inflate(R.layout.package_card_item, parent, false));
    }

    /**
     * Public so a card view inflated elsewhere can be bound directly. The search covers only the
     * descendants of rootView, so cards side by side in one list never pick up each other's views.
     */
    @NonNull
    public static PackageCardItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the exception names the first one missing.
        int id;
        // Any null lookup breaks out of this labeled block to the throw below. The return inside
        // is reached only when all twenty-two views are found.
        missingId: {
            id = R.id.checkBackground;
            View checkBackground = ViewBindings.findChildViewById(rootView, id);
            // Each check like this one ends the lookups at the first absent view. If both
            // checkIcon and priceText are missing, only checkIcon is reported.
            if (checkBackground == null) {
                break missingId;
            }

            id = R.id.checkIcon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.countIcon;
            ImageView countIcon = ViewBindings.findChildViewById(rootView, id);
            if (countIcon == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.daysIcon;
            ImageView daysIcon = ViewBindings.findChildViewById(rootView, id);
            if (daysIcon == null) {
                break missingId;
            }

            id = R.id.daysText;
            TextView daysText = ViewBindings.findChildViewById(rootView, id);
            if (daysText == null) {
                break missingId;
            }

            id = R.id.descriptionLayout;
            View descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.detailsIcon;
            ImageView detailsIcon = ViewBindings.findChildViewById(rootView, id);
            if (detailsIcon == null) {
                break missingId;
            }

            id = R.id.detailsLayout;
            View detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.detailsTitleText;
            TextView detailsTitleText = ViewBindings.findChildViewById(rootView, id);
            if (detailsTitleText == null) {
                break missingId;
            }

            id = R.id.documentIcon;
            ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
            if (documentIcon == null) {
                break missingId;
            }

            id = R.id.extraView;
            TextView extraView = ViewBindings.findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }

            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.iconB;
            ImageView iconB = ViewBindings.findChildViewById(rootView, id);
            if (iconB == null) {
                break missingId;
            }

            id = R.id.iconD;
            ImageView iconD = ViewBindings.findChildViewById(rootView, id);
            if (iconD == null) {
                break missingId;
            }

            id = R.id.iconE;
            ImageView iconE = ViewBindings.findChildViewById(rootView, id);
            if (iconE == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.packageIcon;
            ImageView packageIcon = ViewBindings.findChildViewById(rootView, id);
            if (packageIcon == null) {
                break missingId;
            }

            id = R.id.periodView;
            TextView periodView = ViewBindings.findChildViewById(rootView, id);
            if (periodView == null) {
                break missingId;
            }

            id = R.id.priceBackground;
            View priceBackground = ViewBindings.findChildViewById(rootView, id);
            if (priceBackground == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // The cast to LinearLayout comes after all lookups. A root of another type throws
            // ClassCastException here rather than the missing-view error.
            return new PackageCardItemBinding((LinearLayout) rootView, checkBackground, checkIcon, countIcon,
                    countText, daysIcon, daysText, descriptionLayout, descriptionText, detailsIcon, detailsLayout,
                    detailsTitleText, documentIcon, extraView, headerView, iconB, iconD, iconE, nameText, packageIcon,
                    periodView, priceBackground, priceText);
        }
        // Reached only through a break, with id still naming the view that failed. getResourceName
        // turns it into the package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Not caught in bind, so a layout missing any required view fails in inflate or in the
        // direct caller of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
