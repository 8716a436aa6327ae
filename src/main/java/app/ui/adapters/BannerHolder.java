/*
 * View holder for a banner row in the home category list. The constructor binds the image,
 * progress bar and layouts and listens for clicks on the container. A click copies the matching
 * category entry's banner fields into a new Banners object and hands it to the adapter's client.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.categoryProjects.Banners;
import com.ralvodex.models.categoryProjects.CategoryContainers;
import com.ralvodex.mzadyemen.R;

public final class BannerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView image;
    public ProgressBar progressBar;
    public RelativeLayout container;
    public LinearLayout layout;
    public final HomeCategoryAdapter adapter;

    public BannerHolder(HomeCategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = itemView.findViewById(R.id.banner_image);
        progressBar = itemView.findViewById(R.id.progress_bar_image);
        TextView mainText = itemView.findViewById(R.id.banner_main_text);
        TextView subtitleText = itemView.findViewById(R.id.banner_sub_text);
        TextView buttonText = itemView.findViewById(R.id.banner_button_text);
        container = itemView.findViewById(R.id.item_banner_container);
        // Only the container has this holder as its click listener.
        container.setOnClickListener(this);
        layout = itemView.findViewById(R.id.subtitle_container);
    }

    @Override
    public void onClick(View itemView) {
        // Layout positions are offset by two from adapter.categories, so layout position 5 reads
        // entry 3.
        int position = this.getLayoutPosition() - 2;
        Banners banners = new Banners();
        // Each field is read from the same entry, cast to CategoryContainers; the click type comes
        // from getBannerClickType.
        banners.setId(((CategoryContainers) adapter.categories.get(position)).getBannerId());
        banners.setIsAd(((CategoryContainers) adapter.categories.get(position)).getIsAds());
        banners.setIsInternal(((CategoryContainers) adapter.categories.get(position)).getIsInternal());
        banners.setProductId(((CategoryContainers) adapter.categories.get(position)).getProductId());
        banners.setCategoryId(((CategoryContainers) adapter.categories.get(position)).getCategoryId());
        banners.setProductWebsiteUrl(((CategoryContainers) adapter.categories.get(position)).getProductWebsiteUrl());
        banners.setCategoryName(((CategoryContainers) adapter.categories.get(position)).getCategoryName());
        banners.setUserNumber(((CategoryContainers) adapter.categories.get(position)).getUserNumber());
        banners.setUserId(((CategoryContainers) adapter.categories.get(position)).getUserId());
        banners.setIsSimpleView(((CategoryContainers) adapter.categories.get(position)).getIsSimpleView());
        banners.setClickType(((CategoryContainers) adapter.categories.get(position)).getBannerClickType());
        banners.setBannerVideo(((CategoryContainers) adapter.categories.get(position)).getBannerVideo());
        // The assembled banner goes to adapter.client; this holder does no navigation itself.
        adapter.client.onBannerClick(banners);
    }
}
