/*
 * Holds the count, title, subtitle and separator views that SearchAdapter fills for one search
 * row. Taps on the main layout go to ClickHandler, built with this holder and 5. The main layout
 * is needed only to wire that click, so it is not kept in a field.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultHolder extends RecyclerView.ViewHolder {
    public final TextView numberText;
    public final TextView titleText;
    public final LinearLayout separatorLayout;
    public final TextView subtitleText;
    public final SearchAdapter owner;

    public SearchResultHolder(SearchAdapter searchAdapter, View view) {
        super(view);
        this.owner = searchAdapter;
        this.numberText = (TextView) view.findViewById(2131429115);
        this.titleText = (TextView) view.findViewById(2131429809);
        this.subtitleText = (TextView) view.findViewById(2131429175);
        View mainLayout = (RelativeLayout) view.findViewById(2131428505);
        this.separatorLayout = (LinearLayout) view.findViewById(2131427926);
        mainLayout.setOnClickListener(new ClickHandler(this, 5));
    }
}
