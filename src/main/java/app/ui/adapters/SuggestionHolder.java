/*
 * Holder whose four view fields are public and left null by the constructor; whoever creates it
 * must assign them before binding.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SuggestionHolder extends RecyclerView.ViewHolder {
    public LinearLayout rootLayout;
    public TextView titleText;
    public ImageView iconView;
    public TextView countText;

    public SuggestionHolder(View view) {
        super(view);
    }
}
