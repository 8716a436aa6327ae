/*
 * Wraps a row view with no bound fields; its onClick does nothing, and the constructor registers
 * no listener.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener
{

    public EmptyViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    public void onClick(View v)
    {

    }
}
