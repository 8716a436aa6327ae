/*
 * Holder for one CameraPhotoAdapter thumbnail; its three view fields stay null until
 * CameraPhotoAdapter.onCreateViewHolder assigns them.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoHolder extends RecyclerView.ViewHolder {
    public ImageView photoView;
    public ImageView removeIcon;
    public FrameLayout container;

    public PhotoHolder(View view) {
        super(view);
    }
}
