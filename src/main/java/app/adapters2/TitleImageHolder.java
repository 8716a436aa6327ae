/*
 * RecyclerView view holder exposing a thumbnail image and title and subtitle text views; the
 * constructor only passes the item view up, leaving all three null.
 */
package app.adapters2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TitleImageHolder extends RecyclerView.ViewHolder
{
    public ImageView thumbnail;
    public TextView titleText;
    public TextView subtitleText;
    public TitleImageHolder(@NonNull View itemView) {
        super(itemView);
    }
}
