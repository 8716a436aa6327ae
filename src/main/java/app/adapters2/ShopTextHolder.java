/*
 * RecyclerView view holder with public title and subtitle text fields; the constructor sets
 * neither, so callers must assign both.
 */
package app.adapters2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavik.ecomm.other.ShopCustomTextView;

public final class ShopTextHolder extends RecyclerView.ViewHolder
{
    public ShopCustomTextView titleText;
    public ShopCustomTextView subtitleText;
    public ShopTextHolder(@NonNull View itemView) {
        super(itemView);
    }
}
