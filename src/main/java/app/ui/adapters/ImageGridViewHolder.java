/*
 * Builds a square grid cell sized from the adapter's column width and handles taps on it. A tap
 * shows the activity's loading dialog without text, then loads the chosen image at screen size
 * through the image loader into a target that has no view. The bitmap is handed to an
 * ImageGridBitmapCallback together with the position. The adapter's listener must be an
 * ImageGridActivity, since onClick casts it.
 */
package app.ui.adapters;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.ralvodex.models.WriteOnImageCategory;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ImageGridActivity;
import com.ralvodex.mzadyemen.activities.ImageGridBitmapCallback;

import app.image.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

public final class ImageGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ProgressBar progressBar;
    public final ImageView thumbnail;
    public final ImageGridAdapter adapter;

    public ImageGridViewHolder(
            ImageGridAdapter adapter, View itemView
    ) {
        super(itemView);
        this.adapter = adapter;
        thumbnail = itemView.findViewById(R.id.thumbnail);
        RelativeLayout imageView = itemView.findViewById(R.id.containerLayout);
        ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams) imageView.getLayoutParams();
        // Side = columnWidth / 3, truncated; for example, a column width of 1080 gives a 360 px
        // square. The cast requires the grid to use GridLayoutManager.
        params.width = params.height = (int) (adapter.columnWidth / 3);
        imageView.setLayoutParams(params);
        progressBar = itemView.findViewById(R.id.progressBar);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ImageSelectionListener listener = adapter.listener;
        int pos = getAdapterPosition();
        ImageGridActivity activity = (ImageGridActivity) listener;
        ((MaterialTextView) activity.loadingDialog.findViewById(R.id.dialog_text)).setVisibility(View.GONE);
        activity.loadingDialog.show();
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The URL comes from the activity's selectedImages at the tapped position, not from the
        // adapter's images list.
        String imageUrl = ((WriteOnImageCategory) activity.selectedImages.get(pos)).getImageUrl();
        ImageGridBitmapCallback callback = new ImageGridBitmapCallback(activity, pos);
        // The loader must already be initialised with a configuration. If not, this throws after
        // the dialog is already showing.
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        // Load the image at full screen size
        DisplayMetrics displayMetrics = activity.getApplicationContext().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        ImageSize targetSize = new ImageSize(widthPixels, heightPixels);
        // Null options take the loader's default display options.
        imageLoader.displayImage(imageUrl, new NonViewAware(imageUrl, targetSize, ViewScaleType.CROP), null, callback);
    }

}
