/*
 * Binds a list of products to related product rows and creates RelatedProductViewHolder instances
 * that call back into it on tap. Each bind fills name, price, comment and like counts, loads the
 * thumbnail and sets the company and video markers, then tags the container with the position so
 * the holder can look the product up in products. The activity passed in is kept as the
 * RelatedProducts target for selections.
 */
package relatedproducts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.Product;
import com.ralvodex.models.RelatedProducts;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ProductDetailsActivity;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class RelatedProductsAdapter extends RecyclerView.Adapter {
    public final RelatedProducts relatedProducts;
    public final ArrayList products;

    public RelatedProductsAdapter(ProductDetailsActivity productDetailsActivity2, ArrayList products2) {
        products = products2;
        relatedProducts = productDetailsActivity2;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RelatedProductViewHolder relatedProductViewHolder = (RelatedProductViewHolder) viewHolder;
        // On a 3G connection the low resolution main image is loaded, otherwise the new-size one.
        String thumbUrl = AppUtility.is3gConnection() ? ((Product) products.get(i)).getProductMainImageNewSizeLow() : ((Product) products.get(i)).getProductMainImageNewSize();
        String productTitle = ((Product) products.get(i)).getProductName();
        String isMainVideo = ((Product) products.get(i)).getIsMainVideo();
        // The tag must be the current position; RelatedProductViewHolder.onClick uses it as the
        // index into products.
        relatedProductViewHolder.container.setTag(i);
        relatedProductViewHolder.nameView.setText(productTitle);
        relatedProductViewHolder.priceView.setText(androidx.compose.foundation.layout.i.s(((Product) products.get(i)).getProductPrice(), " ", com.bumptech.glide.c.c(((Product) products.get(i)).getCurrencyId())));
        relatedProductViewHolder.commentView.setText(((Product) products.get(i)).getCommentCount());
        relatedProductViewHolder.likeView.setText(((Product) products.get(i)).getLikeCount());
        // companyView is shown when getIsCompany equals "0" in any letter case, and hidden for
        // every other value.
        if (((Product) products.get(i)).getIsCompany().equalsIgnoreCase("0"))
            relatedProductViewHolder.companyView.setVisibility(View.VISIBLE);
        else
            relatedProductViewHolder.companyView.setVisibility(View.GONE);
        relatedProductViewHolder.progressBar.setVisibility(View.VISIBLE);
        AppUtility.loadImageQuietly(thumbUrl, relatedProductViewHolder.thumbnail, relatedProductViewHolder.progressBar);
        // Video marker: "1" shows need_proxy_video_new, "2" shows ic_video_youtube, and any other
        // value, including empty, hides the icon.
        if (isMainVideo.equalsIgnoreCase("1")) {
            relatedProductViewHolder.videoIcon.setVisibility(View.VISIBLE);
            relatedProductViewHolder.videoIcon.setImageResource(R.drawable.need_proxy_video_new);
        } else if (!TextUtils.isEmpty(isMainVideo) && isMainVideo.equalsIgnoreCase("2")) {
            relatedProductViewHolder.videoIcon.setVisibility(View.VISIBLE);
            relatedProductViewHolder.videoIcon.setImageResource(R.drawable.ic_video_youtube);
        } else {
            relatedProductViewHolder.videoIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RelatedProductViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_related_itme, null));
    }
}
