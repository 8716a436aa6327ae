/*
 * Forwards a tap on a CameraPhotoAdapter row to the adapter's activity through
 * ItemDoneCallback.onItemDoneCallback.
 */
package app.ui.adapters;

import android.view.View;

import com.ralvodex.mzadyemen.camera.ItemDoneCallback;

public final class ItemDoneClickListener implements View.OnClickListener {
    public final CameraPhotoAdapter owner;

    public ItemDoneClickListener(CameraPhotoAdapter cameraPhotoAdapter) {
        this.owner = cameraPhotoAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Read at click time rather than at construction, so setting the adapter's activity after
        // binding still takes effect; while it is null, the call is skipped.
        ItemDoneCallback itemDoneCallback = this.owner.activity;
        if (itemDoneCallback != null) {
            itemDoneCallback.onItemDoneCallback();
        }
    }
}
