/*
 * Holds a title view, which the constructor leaves null for the creator to assign.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.custom.CustomTextView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    public CustomTextView title;

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

}
