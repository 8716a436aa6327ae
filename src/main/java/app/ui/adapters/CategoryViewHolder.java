/*
 * Holds one category card in the home category list and turns a tap on its image frame into
 * navigation. The constructor looks up the card views once. onClick first checks the tapped entry
 * in the adapter's categories list. It then reads the same entry from the fragment reached through
 * the adapter's client and builds an Intent whose target screen depends on the category type
 * string. Shared extras for name, product count and filter type are added before the fragment
 * starts the activity, unless the bidding branch returns early.
 */
package app.ui.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.binding.activity.BidCategoriesListActivity;
import com.ralvodex.models.categoryProjects.CategoryContainers;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.CategoryProjectsActivity;
import com.ralvodex.mzadyemen.activities.ChooseSubCategoryNew;
import com.ralvodex.mzadyemen.activities.ProductListTabActivity;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;
import com.ralvodex.mzadyemen.activities.ShowroomsActivity;
import com.ralvodex.mzadyemen.fragments.CategoriesHomeFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;

    public final TextView countView;
    public final AppCompatImageView iconView;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final HomeCategoryAdapter adapter;


    public CategoryViewHolder(HomeCategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.cardView = view.findViewById(R.id.holder);
        LinearLayout cardHolder = view.findViewById(R.id.card_holder);
        LinearLayout subtitleHolder = view.findViewById(R.id.subtitle_holder);

        this.titleView = view.findViewById(R.id.title_label);
        this.subtitleView = view.findViewById(R.id.subtitle_label);
        this.iconView = view.findViewById(R.id.icon);
        this.imageView = view.findViewById(R.id.image);
        View imageFrame = view.findViewById(R.id.image_frame);
        this.progressBar = view.findViewById(R.id.progress_loader);
        this.countView = view.findViewById(R.id.count_label);
        // Only the image frame gets the click listener; if the layout has no image_frame, the card
        // ignores taps.
        if (imageFrame!=null) {
            imageFrame.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        // Layout positions sit 2 ahead of list indexes, so layout position 5 maps to index 3. A
        // mapped index of 0 or less is ignored.
        int position = this.getLayoutPosition() - 2;
        // Navigation happens only for entries whose isAds value equals "1", ignoring case, and
        // whose label flag is 1.
        if (position > 0 && ((CategoryContainers) this.adapter.categories.get(position)).getIsAds().equalsIgnoreCase("1") && ((CategoryContainers) this.adapter.categories.get(position)).isLable() == 1) {

            com.huawei.location.c client = this.adapter.client;
            int layoutPosition = this.getLayoutPosition();
            this.getLayoutPosition();

            if (layoutPosition >= 0) {

                // The client's target is cast to CategoriesHomeFragment; any other target type
                // throws ClassCastException here.
                Object owner = client.target;

                CategoriesHomeFragment fragment = (CategoriesHomeFragment) owner;
                // The same minus-2 offset is applied to the fragment's containers list, so that
                // list has to line up with the adapter's categories.
                CategoryContainers category = (CategoryContainers) fragment.containers.get(layoutPosition - 2);

                Intent intent;
                // A null or empty type is set to "1" on the model itself, so this tap and later
                // taps take the subcategory path.
                if (TextUtils.isEmpty(category.getCategoryType())) {
                    category.setCategoryType("1");
                }

                // Type "1" opens the subcategory chooser with the category and showroom ids. When
                // banners2 has entries, it also adds one banner picked at random: with 3 banners,
                // nextInt(3) gives index 0, 1 or 2. The banner must be Serializable for the cast
                // to work.
                if (category.getCategoryType().equalsIgnoreCase("1")) {
                    intent = new Intent(fragment.getActivity(), ChooseSubCategoryNew.class);
                    intent.putExtra("category_id", category.getCatId());
                    intent.putExtra("showroomCatId", category.getShowroomCatId());
                    if (!fragment.banners2.isEmpty()) {
                        Random random = new Random();

                        int index = random.nextInt(fragment.banners2.size());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("banner", (Serializable) fragment.banners2.get(index));

                        intent.putExtras(bundle);
                    }
                    intent.putExtra("IS_BANNER_FIX", category.getBannerFixed());
                } else if (category.getCategoryType().equalsIgnoreCase("2")) {
                    intent = new Intent(fragment.getActivity(), CategoryProjectsActivity.class);
                    intent.putExtra("category_id", category.getCatId());
                } else if (category.getCategoryType().equalsIgnoreCase("4")) {
                    intent = new Intent(fragment.getActivity(), ShowroomsActivity.class);
                    intent.putExtra("category_id", category.getCatId());
                    intent.putExtra("showroomCatId", category.getShowroomCatId());
                } else if (category.getCategoryType().equalsIgnoreCase("5")) {

                    // Type "5" without a bid redirect id calls scheduleBiddingOpen on the host
                    // activity and returns without starting anything. The cast requires the host
                    // to be a QatarAuctionHomeTabActivityNew.
                    if (TextUtils.isEmpty(category.getBidRedirectId())) {
                        ((QatarAuctionHomeTabActivityNew) fragment.activity).scheduleBiddingOpen();
                        return;
                    }
                    intent = new Intent(fragment.getActivity(), BidCategoriesListActivity.class);
                    intent.putExtra("category_id", category.getBidRedirectId());
                } else {
                    intent = new Intent(fragment.getActivity(), ProductListTabActivity.class);
                    intent.putExtra("category_id", category.getCatId());
                    intent.putExtra("sub_category_id", "-1");
                    intent.putExtra("sub_category_name", fragment.getString(R.string.agents));
                }
                if (!category.getCategoryType().equalsIgnoreCase("4")) {

                    // The advertise types are copied into a new ArrayList, so the extra holds its
                    // own list rather than the model's.
                    intent.putExtra("category_type", new ArrayList(category.getCategoryAdvertiseTypes()));

                }
                intent.putExtra("category_name", category.getCatName());
                // For type "5", a non-empty bid category name replaces the category_name set just
                // above.
                if (category.getCategoryType().equalsIgnoreCase("5")) {
                    if (!TextUtils.isEmpty(category.getBidCategoryName())) {
                        intent.putExtra("category_name", category.getBidCategoryName());
                    }
                }
                intent.putExtra("countOfProducts", category.getCountOfProducts());
                intent.putExtra("product_filter_type", category.getProductFilterType());
                fragment.startActivity(intent);
            }
        }
    }

}
