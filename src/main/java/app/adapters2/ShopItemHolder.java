/*
 * RecyclerView view holder with public fields for two row layouts, price and title text, an image
 * and a root view. The constructor only passes the item view to the superclass, so every field
 * stays null until a caller assigns it.
 */
package app.adapters2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavik.ecomm.other.ShopCustomTextView;

public final class ShopItemHolder extends RecyclerView.ViewHolder
{
    public LinearLayout firstRow;
    public ShopCustomTextView priceText;
    public ShopCustomTextView titleText;
    public AppCompatImageView image;
    public LinearLayout secondRow;
    public View rootView;
    public ShopItemHolder(@NonNull View itemView) {
        super(itemView);
    }
}
