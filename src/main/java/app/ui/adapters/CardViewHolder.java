/*
 * Exposes a card and its title and subtitle text views. None are looked up here, so the creator
 * must fill them in.
 */
package app.ui.adapters;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.custom.CustomTextView;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public CustomTextView titleView, subtitleView;
    public CardView card;

    public CardViewHolder(
            View itemView
    ) {
        super(itemView);
    }
    
}
