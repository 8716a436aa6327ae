/*
 * Runs once the bitmap for a chosen grid image has loaded. It stores the bitmap as the activity's
 * preview, closes the loading dialog and records the selected category. It then opens the
 * write-text screen through the activity's picker launcher, passing that image's character limit.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Intent;
import android.graphics.Bitmap;

import imaging.BitmapCallback;
import com.ralvodex.models.WriteOnImageCategory;

public final class ImageGridBitmapCallback extends BitmapCallback {
    public final ImageGridActivity activity;
    public final int position;

    public ImageGridBitmapCallback(ImageGridActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        ImageGridActivity activity = this.activity;
        activity.previewBitmap = bitmap;
        activity.loadingDialog.dismiss();
        // position must still index selectedImages, and that element must be a
        // WriteOnImageCategory, or the cast fails.
        activity.category = (WriteOnImageCategory) activity.selectedImages.get(position);

        Intent intent = new Intent(activity, WriteTextOnImageActivity.class);
        intent.putExtra("character_limit",
                ((WriteOnImageCategory) activity.selectedImages.get(position)).getimageCaharacterLimit());
        activity.pickerLauncher.launch(intent);
    }
}
