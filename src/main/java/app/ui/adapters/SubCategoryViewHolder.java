/*
 * Finds the subcategory title view once by id when the holder is created, so each bind only sets
 * its text.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

public final class SubCategoryViewHolder extends RecyclerView.ViewHolder {

    public final CustomTextView title;

    public SubCategoryViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.subcategory_title);
        ImageView icon = itemView.findViewById(R.id.subcategory_icon);
    }

}
