/*
 * Holds a text label and a clickable root for a SortByFilterAdapter row. Taps on the root go to
 * this package's ClickHandler, built with this holder and 0, whereas CategoryLinkHolder and
 * FooterHolder use app.chat.ClickHandler.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.custom.CustomTextView;

public final class LinkHolder extends RecyclerView.ViewHolder {
    public final CustomTextView labelText;
    public final LinearLayout rootLayout;
    public final SortByFilterAdapter owner;

    public LinkHolder(SortByFilterAdapter sortByFilterAdapter, View view) {
        super(view);
        this.owner = sortByFilterAdapter;
        this.rootLayout = (LinearLayout) view.findViewById(2131428794);
        this.labelText = (CustomTextView) view.findViewById(2131430035);
        this.rootLayout.setOnClickListener(new ClickHandler(this, 0));
    }
}
