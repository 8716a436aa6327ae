/*
 * Lists sort and filter choices for the product list: a header row, filter rows and a footer row,
 * chosen by each item's filter id. Filter rows are styled by whether the filter is active. Active
 * filters show text formatted with searchText, the primary dark color and typeface type 4.
 * Inactive filters show the English title, a light color and typeface type 1. The header shows the
 * filter count when it is positive, and the footer binds nothing.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.SortByFilterItem;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ProductListCallback;
import com.ralvodex.mzadyemen.activities.ProductListTabActivity;

import app.share.FilterFormatter;
import views.ViewInflater;

import java.util.ArrayList;

public final class SortByFilterAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final ProductListCallback listener;
    /**
     * Passed to FilterFormatter for active filters. A null value is replaced with "" at bind time.
     */
    public String searchText;
    public boolean showAll;
    public final ProductListTabActivity activity;

    public SortByFilterAdapter(ProductListTabActivity activity, ArrayList items, ProductListCallback listener) {
        // Copies the caller's element references into a new list, so later changes to the caller's
        // list don't reach this adapter. A null items argument throws NullPointerException at
        // addAll.
        this.items = new ArrayList();
        this.searchText = "";
        this.showAll = true;
        this.listener = listener;
        this.items.addAll(items);
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 0 gets the header layout with a LinkHolder, and 3 gets the footer layout with
        // a FooterHolder. Any other value gets the filter row layout with a CategoryLinkHolder.
        if (viewType == 0) {
            View inflate = ViewInflater.inflate(parent, R.layout.view_adapter_sortby_item_header, parent, false);
            holder = new LinkHolder(this, inflate);
        } else if (viewType == 3) {
            View inflate = ViewInflater.inflate(parent, R.layout.view_adapter_sortby_item_footer, parent, false);
            holder = new FooterHolder(this, inflate);
        } else {
            View inflate = ViewInflater.inflate(parent, R.layout.view_adapter_sortby_item_find, parent, false);
            holder = new CategoryLinkHolder(this, inflate);
        }
        return holder;
    }

    // filter id "-1" is the header row, "-2" the footer row
    @Override
    public int getItemViewType(int position) {
        // Ids are compared as strings, so every filter id must be non-null. For example, an item
        // with id "-2" gets type 3 and the footer layout, and an id of "5" gets type 1.
        if (((SortByFilterItem) items.get(position)).getFilterId().equals("-1")) return 0;
        if (((SortByFilterItem) items.get(position)).getFilterId().equals("-2")) return 3;
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class matches the view type given by getItemViewType, so each branch
        // handles one row kind.
        if (holder instanceof CategoryLinkHolder) {
            final SortByFilterItem item = (SortByFilterItem) items.get(position);
            // Rows without third level visibility are set to GONE, but they still count as items
            // in getItemCount.
            if (item.isThirdLevelVisibility()) {
                CategoryLinkHolder linkHolder = (CategoryLinkHolder) holder;
                linkHolder.rootLayout.setVisibility(View.VISIBLE);
                if (item.getFilterActive()) {
                    // Normalises a null searchText to "" once, and the field keeps the empty
                    // string afterwards.
                    if (searchText == null)
                        searchText = "";


                    linkHolder.titleText.setText(FilterFormatter.formatFilterItem(item, activity, true, searchText));

                    // Background, text color, chevron and typeface are set in both branches, so a
                    // reused holder never keeps the other state's styling.
                    linkHolder.rootLayout.setBackground(ContextCompat.getDrawable(linkHolder.rootLayout.getContext(), R.drawable.category_find_layound_active));
                    linkHolder.titleText.setTextColor(ContextCompat.getColor(linkHolder.titleText.getContext(), R.color.primary_dark));
                    linkHolder.iconView.setImageResource(R.drawable.ic_chevron_forward_white);
                    linkHolder.titleText.setTypeface(CustomTextView.getTypefaceByType(4, activity));
                } else {
                    linkHolder.titleText.setText(item.getFilterTitleEnglish());

                    linkHolder.rootLayout.setBackground(ContextCompat.getDrawable(linkHolder.rootLayout.getContext(), R.drawable.category_find_layound));
                    linkHolder.titleText.setTextColor(ContextCompat.getColor(linkHolder.titleText.getContext(), R.color.transparent_light));
                    linkHolder.iconView.setImageResource(R.drawable.ic_chevron_left_white);
                    linkHolder.titleText.setTypeface(CustomTextView.getTypefaceByType(1, activity));
                }
            } else {
                CategoryLinkHolder linkHolder = (CategoryLinkHolder) holder;
                linkHolder.rootLayout.setVisibility(View.GONE);

            }

        } else if (holder instanceof LinkHolder) {
            final SortByFilterItem item = (SortByFilterItem) items.get(position);
            // A count of zero or less hides the label. A count of 3 shows "3".
            if (item.getFilterCount() > 0) {
                LinkHolder linkHolder = (LinkHolder) holder;
                linkHolder.labelText.setVisibility(View.VISIBLE);
                linkHolder.labelText.setText(String.valueOf(item.getFilterCount()));
            } else {
                LinkHolder linkHolder = (LinkHolder) holder;
                linkHolder.labelText.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterHolder) {
            // the footer row has nothing to bind
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
