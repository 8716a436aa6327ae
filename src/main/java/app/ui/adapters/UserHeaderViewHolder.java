/*
 * Caches the title, image, price, detail texts, two loaders and action layouts of a user header
 * row in final public fields. The constructor resolves every view once, and nothing in the class
 * changes them afterwards.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

/**
 * Views of the user page's header row, all looked up once here so binding needs no findViewById
 * calls.
 */
public final class UserHeaderViewHolder extends RecyclerView.ViewHolder {
    public final CustomTextView title;
    public final ShapeableImageView image;
    public final ImageView icon;
    public final CustomTextView subtitle;
    public final CustomTextView price;
    /**
     * Bound to product_progress, while secondLoader uses the generic progress id.
     */
    public final ProgressBar loader;
    public final CustomTextView detailOne;
    public final CustomTextView detailTwo;
    public final CustomTextView detailThree;
    public final CustomTextView detailFour;
    public final CustomTextView detailFive;
    public final ProgressBar secondLoader;
    public final LinearLayout actionLayout;
    public final CustomTextView detailSix;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final CustomTextView detailSeven;
    public final CustomTextView detailEight;

    public UserHeaderViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.product_image);
        icon = itemView.findViewById(R.id.adIcon);
        subtitle = itemView.findViewById(R.id.subtitle);
        price = itemView.findViewById(R.id.price);
        loader = itemView.findViewById(R.id.product_progress);

        // The numbered detail fields map to ids in order: detailOne to the ad content text,
        // detailTwo to the hide counter and detailThree to the views count. detailFour through
        // detailEight use ids of the same names.
        detailOne = itemView.findViewById(R.id.tv_ad_content);
        detailTwo = itemView.findViewById(R.id.tv_hide_counter);
        detailThree = itemView.findViewById(R.id.tv_views);
        CustomTextView detailLabel = itemView.findViewById(R.id.detail_label);
        detailFour = itemView.findViewById(R.id.detailFour);
        detailFive = itemView.findViewById(R.id.detailFive);
        secondLoader = itemView.findViewById(R.id.progress);
        RelativeLayout detailLayout = itemView.findViewById(R.id.detail_layout);
        // actionLayout is the follow button layout, and leftLayout and rightLayout come from
        // layout_one and layout_two.
        actionLayout = itemView.findViewById(R.id.btn_follow);
        detailSix = itemView.findViewById(R.id.detailSix);
        leftLayout = itemView.findViewById(R.id.layout_one);
        rightLayout = itemView.findViewById(R.id.layout_two);
        detailSeven = itemView.findViewById(R.id.detailSeven);
        detailEight = itemView.findViewById(R.id.detailEight);

    }
}
