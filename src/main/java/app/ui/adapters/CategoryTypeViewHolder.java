/*
 * Holds a chip's container and label. CategoryTypeAdapter assigns both right after construction,
 * so they stay null until then.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.custom.CustomTextView;

public final class CategoryTypeViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public CustomTextView label;

    public CategoryTypeViewHolder(View view) {
        super(view);
    }
}
