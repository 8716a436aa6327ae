/*
 * Keeps the clickable root of a SortByFilterAdapter footer row and routes its taps to
 * app.chat.ClickHandler, built with this holder and 18; owner keeps the adapter reachable from the
 * holder.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


public final class FooterHolder extends RecyclerView.ViewHolder {
    public final LinearLayout button;
    public final SortByFilterAdapter owner;

    public FooterHolder(SortByFilterAdapter sortByFilterAdapter, View view) {
        super(view);
        this.owner = sortByFilterAdapter;
        this.button = (LinearLayout) view.findViewById(2131428794);
        this.button.setOnClickListener(new app.chat.ClickHandler(this, 18));
    }
}
