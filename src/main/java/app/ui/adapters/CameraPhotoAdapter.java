/*
 * Shows captured photos from file paths as fixed-width thumbnails in a RecyclerView.
 * onCreateViewHolder builds a PhotoHolder and fills its view fields. onBindViewHolder then decodes
 * the file at each position, wires the remove icon, and routes a tap on the whole row to
 * ItemDoneClickListener, which calls back the activity.
 */
package app.ui.adapters;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ActionClickListener;
import views.ViewInflater;

import com.ralvodex.mzadyemen.camera.CameraActivity;

import java.util.ArrayList;

public final class CameraPhotoAdapter extends SelectableAdapter {
    public final CameraActivity cameraActivity;
    /**
     * Read by ItemDoneClickListener at tap time; while it is null, row taps do nothing. It is
     * separate from cameraActivity, which the constructor sets.
     */
    public CameraActivity activity;
    public final ArrayList photoPaths;
    /**
     * Evaluates to "[CameraPhotoAdapter]".
     */
    public final String logTag = "[" + CameraPhotoAdapter.class.getSimpleName() + "]";
    public final int thumbnailWidth;

    public CameraPhotoAdapter(CameraActivity cameraActivity, ArrayList arrayList) {
        this.cameraActivity = cameraActivity;
        this.photoPaths = arrayList;
        // Read once in pixels from a dimension resource and applied to each new holder's photo
        // view in onCreateViewHolder.
        this.thumbnailWidth = cameraActivity.getResources().getDimensionPixelSize(2131166190);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.photoPaths.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Every position reports type 2, so any holder can be recycled for any photo.
        return 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Any exception while binding is logged and swallowed, and the row keeps what it showed
        // before. A file that cannot be decoded makes decodeFile return null, which clears the
        // image instead of throwing.
        try {
            PhotoHolder photoHolder = (PhotoHolder) viewHolder;
            photoHolder.photoView.setImageBitmap(BitmapFactory.decodeFile((String) this.photoPaths.get(i)));
            // The position i is captured at bind time, not looked up at click time.
            photoHolder.removeIcon.setOnClickListener(new ActionClickListener(this, i, 1));
            viewHolder.itemView.setOnClickListener(new ItemDoneClickListener(this));
        } catch (Exception e) {
            Log.e(this.logTag, "[onBindViewHolder] ", e);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, 2131624317, viewGroup, false);
        PhotoHolder photoHolder = new PhotoHolder(view);
        photoHolder.photoView = (ImageView) view.findViewById(2131428275);
        photoHolder.removeIcon = (ImageView) view.findViewById(2131428578);
        photoHolder.container = (FrameLayout) view.findViewById(2131428276);
        // The width is set on the existing layout params before layout, so every thumbnail has the
        // same width whatever the image size.
        photoHolder.photoView.getLayoutParams().width = this.thumbnailWidth;
        return photoHolder;
    }
}
