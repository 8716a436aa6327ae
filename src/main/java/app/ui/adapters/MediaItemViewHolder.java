/*
 * Holds one media item card. The constructor looks up its icon, card and title views once, so
 * binding code can use the fields without calling findViewById again.
 */
package app.ui.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

public final class MediaItemViewHolder extends RecyclerView.ViewHolder {
    public final CustomTextView titleView;
    public final AppCompatImageView icon;
    public final CardView cardView;

    public MediaItemViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        cardView = itemView.findViewById(R.id.cardView);
        titleView = itemView.findViewById(R.id.title);

    }
}
