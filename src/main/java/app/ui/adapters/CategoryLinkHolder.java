/*
 * Holds the title, icon and clickable root of one SortByFilterAdapter row. The constructor routes
 * taps on the root to app.chat.ClickHandler, built with this holder and 19, and keeps the owning
 * adapter in owner.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


import com.ralvodex.custom.CustomTextView;

public final class CategoryLinkHolder extends RecyclerView.ViewHolder {
    public final CustomTextView titleText;
    public final LinearLayout rootLayout;
    public final ImageView iconView;
    public final SortByFilterAdapter owner;

    public CategoryLinkHolder(SortByFilterAdapter sortByFilterAdapter, View view) {
        super(view);
        this.owner = sortByFilterAdapter;
        this.titleText = (CustomTextView) view.findViewById(2131430036);
        this.iconView = (ImageView) view.findViewById(2131428588);
        // LinkHolder and FooterHolder look up their clickable root by this same id.
        this.rootLayout = (LinearLayout) view.findViewById(2131428794);
        this.rootLayout.setOnClickListener(new app.chat.ClickHandler(this, 19));
    }
}
