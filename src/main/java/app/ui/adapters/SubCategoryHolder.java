/*
 * Plain holder whose title and container fields are filled by SubCategoryAdTypeAdapter after
 * construction; both are null until then.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SubCategoryHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public LinearLayout container;

    public SubCategoryHolder(View itemView) {
        super(itemView);
    }
}
