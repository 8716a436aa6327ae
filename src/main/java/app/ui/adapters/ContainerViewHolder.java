/*
 * Wraps a single LinearLayout container, which the creator must assign after construction.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;

    public ContainerViewHolder(View itemView) {
        super(itemView);
    }

}
