/*
 * View holder for a category section header with a title, subtitle, message, progress bar and
 * nested horizontal list. Only the more button listens for clicks, and onClick acts only when the
 * adapter's activity is the specific home-tab activity type checked there.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.categoryProjects.CategoryContainers;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;

public final class CategoryTitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ProgressBar progressBar;
    public TextView moreButton;
    public RecyclerView recyclerView;
    public TextView headerText;
    public TextView subtitleView;
    public CustomTextView messageView;
    public final HomeCategoryAdapter adapter;

    public CategoryTitleHolder(HomeCategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        progressBar = itemView.findViewById(R.id.progress_bar);
        moreButton = itemView.findViewById(R.id.more_text_view);
        messageView = itemView.findViewById(R.id.no_connection_label);
        moreButton.setOnClickListener(this);
        headerText = itemView.findViewById(R.id.title_text_view);
        subtitleView = itemView.findViewById(R.id.subtitle);
        recyclerView = itemView.findViewById(R.id.recyclerview_horizontal);
    }

    @Override
    public void onClick(View view) {
        if (adapter.activity instanceof QatarAuctionHomeTabActivityNew) {
            // Subtracts two to index adapter.categories, as BannerHolder does, so layout position
            // 4 reads entry 2.
            int position = this.getLayoutPosition() -2;
            CategoryContainers category = (CategoryContainers) adapter.categories.get(position);
            // Click type 2 switches to the bids tab by simulating a tap on it; other types do
            // nothing.
            if (category.getClicktype() == 2) {
                ((QatarAuctionHomeTabActivityNew) adapter.activity).bidsTab.performClick();
            }
        }
    }
}
