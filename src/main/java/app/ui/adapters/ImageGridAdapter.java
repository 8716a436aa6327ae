/*
 * Shows a grid of image thumbnails from images. Each row's URL is loaded into an
 * ImageGridViewHolder with its spinner. Taps are handled in the holder, which reads listener.
 * columnWidth must be set before holders are created, because each holder sizes itself in its
 * constructor.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.WriteOnImageCategory;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

import app.views.ViewInflater;

import java.util.ArrayList;

/**
 * Image grid recycler view.
 */
public final class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ImageSelectionListener listener;
    public ArrayList<WriteOnImageCategory> images;
    public float columnWidth;

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id only identifies an image while the list keeps its order.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This adapter only creates ImageGridViewHolder, so the check holds for all of its own
        // rows.
        if (holder instanceof ImageGridViewHolder) {
            ImageGridViewHolder viewHolder = (ImageGridViewHolder) holder;
            ProgressBar progressBar1 = viewHolder.progressBar;
            AppUtility.loadImageQuietly(
                    images.get(position).getImageUrl(),
                    viewHolder.thumbnail,
                    progressBar1
            );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = ViewInflater.inflate(parent, R.layout.image_gallery_layout, parent, false);
        return new ImageGridViewHolder(this, v1);
    }

}
