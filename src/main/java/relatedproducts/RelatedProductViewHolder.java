/*
 * Holds the views of one related product row and turns a tap on its container into a product
 * selection. The adapter stores the row position as the container's tag when binding, and onClick
 * reads that tag to fetch the product from the adapter's list and hand it to selectRelatedProduct.
 */
package relatedproducts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.binder.AspectRatioImageView;

public final class RelatedProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AspectRatioImageView thumbnail;
    public final ProgressBar progressBar;
    public final TextView nameView;
    public final TextView priceView;
    public final LinearLayout container;
    public final TextView likeView;
    public final TextView commentView;
    public final ImageView videoIcon;
    public final RelatedProductsAdapter adapter;
    public final RelativeLayout companyView;

    public RelatedProductViewHolder(RelatedProductsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        thumbnail = itemView.findViewById(R.id.thumbnail);
        nameView = itemView.findViewById(R.id.nameView);
        priceView = itemView.findViewById(R.id.priceView);
        progressBar = itemView.findViewById(R.id.progressBar);
        container = itemView.findViewById(R.id.container);
        container.setOnClickListener(this);
        videoIcon = itemView.findViewById(R.id.videoIcon);
        likeView = itemView.findViewById(R.id.likeView);
        commentView = itemView.findViewById(R.id.commentView);
        companyView = itemView.findViewById(R.id.companyView);
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed to int, so a container that was never bound, with a null tag, would
        // throw NullPointerException.
        int i = (int) v.getTag();
        adapter.relatedProducts.selectRelatedProduct((Product) adapter.products.get(i));
    }
}
