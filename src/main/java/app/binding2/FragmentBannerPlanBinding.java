/*
 * Gives typed access to the twenty child views of the banner plan layout, which sits under a
 * ScrollView root. The static bind method is the only way to build one. It looks up each required
 * id under the given root in a fixed order. It then either passes every view to the private
 * constructor or throws on the first id it cannot find. The class has no inflate method, so the
 * caller inflates the layout itself and hands its root to bind. getRoot then returns that same
 * ScrollView.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.mzadyemen.R;

/**
 * Binding of fragment_banner_plan: the banner goal step (none, website or product) with the
 * website field, the chosen product card and the submit button.
 */
public final class FragmentBannerPlanBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose ScrollView return type gives callers
     * the concrete root without a cast.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * Each public field is final and set once by the constructor, and a binding never looks a view
     * up again. A binding built before a view is replaced in the hierarchy keeps pointing at the
     * old view.
     */
    @NonNull
    public final CustomCardButton btnSelectProduct;
    @NonNull
    public final CustomCardButton btnSubmit;
    @NonNull
    public final CardView cardProduct;
    @NonNull
    public final CustomCardEditText etWebsiteUrl;
    @NonNull
    public final ImageView imgAdsBanner;
    @NonNull
    public final ImageView ivNoneOption;
    @NonNull
    public final ImageView ivProductImage;
    @NonNull
    public final ImageView ivProductOption;
    @NonNull
    public final ImageView ivWebsiteOption;
    @NonNull
    public final LinearLayout layoutGoalInfo;
    @NonNull
    public final LinearLayout layoutNoneOption;
    @NonNull
    public final LinearLayout layoutProductDetails;
    @NonNull
    public final LinearLayout layoutProductOption;
    @NonNull
    public final LinearLayout layoutWebsiteOption;
    @NonNull
    public final ProgressBar pbProductImage;
    @NonNull
    public final TextView tvCommentCount;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvProductPrice;
    @NonNull
    public final TextView tvViewCount;

    private FragmentBannerPlanBinding(@NonNull ScrollView rootView, @NonNull CustomCardButton btnSelectProduct,
            @NonNull CustomCardButton btnSubmit, @NonNull CardView cardProduct, @NonNull CustomCardEditText etWebsiteUrl,
            @NonNull ImageView imgAdsBanner, @NonNull ImageView ivNoneOption, @NonNull ImageView ivProductImage,
            @NonNull ImageView ivProductOption, @NonNull ImageView ivWebsiteOption, @NonNull LinearLayout layoutGoalInfo,
            @NonNull LinearLayout layoutNoneOption, @NonNull LinearLayout layoutProductDetails,
            @NonNull LinearLayout layoutProductOption, @NonNull LinearLayout layoutWebsiteOption,
            @NonNull ProgressBar pbProductImage, @NonNull TextView tvCommentCount, @NonNull TextView tvLikeCount,
            @NonNull TextView tvProductName, @NonNull TextView tvProductPrice, @NonNull TextView tvViewCount) {
        this.rootView = rootView;
        this.btnSelectProduct = btnSelectProduct;
        this.btnSubmit = btnSubmit;
        this.cardProduct = cardProduct;
        this.etWebsiteUrl = etWebsiteUrl;
        this.imgAdsBanner = imgAdsBanner;
        this.ivNoneOption = ivNoneOption;
        this.ivProductImage = ivProductImage;
        this.ivProductOption = ivProductOption;
        this.ivWebsiteOption = ivWebsiteOption;
        this.layoutGoalInfo = layoutGoalInfo;
        this.layoutNoneOption = layoutNoneOption;
        this.layoutProductDetails = layoutProductDetails;
        this.layoutProductOption = layoutProductOption;
        this.layoutWebsiteOption = layoutWebsiteOption;
        this.pbProductImage = pbProductImage;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.tvViewCount = tvViewCount;
    }

    /**
     * Returns the root stored at construction, so every call yields the same instance.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Each id is resolved with ViewBindings.findChildViewById, which searches the children of
     * rootView and their descendants, never rootView itself or views elsewhere in the window.
     * Lookups run in the same order as the fields. If both btnSubmit and tvViewCount are absent,
     * only btnSubmit is reported.
     */
    @NonNull
    public static FragmentBannerPlanBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the exception names the first one missing.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below. Only the path on
        // which all twenty views are found reaches the return inside it.
        missingId: {
            id = R.id.btnSelectProduct;
            CustomCardButton btnSelectProduct = ViewBindings.findChildViewById(rootView, id);
            // Each null check like this one stops at the first absent view. Later ids are never
            // looked up, so only one missing view is reported per call.
            if (btnSelectProduct == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            CustomCardButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cardProduct;
            CardView cardProduct = ViewBindings.findChildViewById(rootView, id);
            if (cardProduct == null) {
                break missingId;
            }

            id = R.id.etWebsiteUrl;
            CustomCardEditText etWebsiteUrl = ViewBindings.findChildViewById(rootView, id);
            if (etWebsiteUrl == null) {
                break missingId;
            }

            id = R.id.imgAdsBanner;
            ImageView imgAdsBanner = ViewBindings.findChildViewById(rootView, id);
            if (imgAdsBanner == null) {
                break missingId;
            }

            id = R.id.ivNoneOption;
            ImageView ivNoneOption = ViewBindings.findChildViewById(rootView, id);
            if (ivNoneOption == null) {
                break missingId;
            }

            id = R.id.ivProductImage;
            ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
            if (ivProductImage == null) {
                break missingId;
            }

            id = R.id.ivProductOption;
            ImageView ivProductOption = ViewBindings.findChildViewById(rootView, id);
            if (ivProductOption == null) {
                break missingId;
            }

            id = R.id.ivWebsiteOption;
            ImageView ivWebsiteOption = ViewBindings.findChildViewById(rootView, id);
            if (ivWebsiteOption == null) {
                break missingId;
            }

            id = R.id.layoutGoalInfo;
            LinearLayout layoutGoalInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutGoalInfo == null) {
                break missingId;
            }

            id = R.id.layoutNoneOption;
            LinearLayout layoutNoneOption = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoneOption == null) {
                break missingId;
            }

            id = R.id.layoutProductDetails;
            LinearLayout layoutProductDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutProductDetails == null) {
                break missingId;
            }

            id = R.id.layoutProductOption;
            LinearLayout layoutProductOption = ViewBindings.findChildViewById(rootView, id);
            if (layoutProductOption == null) {
                break missingId;
            }

            id = R.id.layoutWebsiteOption;
            LinearLayout layoutWebsiteOption = ViewBindings.findChildViewById(rootView, id);
            if (layoutWebsiteOption == null) {
                break missingId;
            }

            id = R.id.pbProductImage;
            ProgressBar pbProductImage = ViewBindings.findChildViewById(rootView, id);
            if (pbProductImage == null) {
                break missingId;
            }

            id = R.id.tvCommentCount;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tvLikeCount;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tvProductName;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tvProductPrice;
            TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPrice == null) {
                break missingId;
            }

            id = R.id.tvViewCount;
            TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
            if (tvViewCount == null) {
                break missingId;
            }

            // The cast to ScrollView runs only after every child has been found. A layout whose
            // root is another type therefore throws ClassCastException here instead of the
            // missing-view error.
            return new FragmentBannerPlanBinding((ScrollView) rootView, btnSelectProduct, btnSubmit, cardProduct,
                    etWebsiteUrl, imgAdsBanner, ivNoneOption, ivProductImage, ivProductOption, ivWebsiteOption,
                    layoutGoalInfo, layoutNoneOption, layoutProductDetails, layoutProductOption, layoutWebsiteOption,
                    pbProductImage, tvCommentCount, tvLikeCount, tvProductName, tvProductPrice, tvViewCount);
        }
        // Reached only through a break, with id still holding the view that failed.
        // getResourceName gives the package:type/entry form, so a missing tvViewCount yields a
        // name ending in id/tvViewCount.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing in bind catches this exception, so a layout lacking any required view fails in
        // the caller of bind, not later at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
