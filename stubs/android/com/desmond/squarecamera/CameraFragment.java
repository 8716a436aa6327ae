// Stand-in for CameraFragment of SquareCamera (com.desmond.squarecamera), which Maven Central does
// not serve. The library's own camera screen takes a square photo; this stand-in asks the system
// camera app for the photo instead, crops it to a square, saves it as a JPEG under the app's
// "AuctionPhotos" folder and ends the hosting activity with RESULT_OK and the file's Uri as data
// (RESULT_CANCELED when no photo is taken).
package com.desmond.squarecamera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraFragment extends Fragment {
    private static final String STATE_ASKED = "camera_asked";
    private boolean asked;

    private final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhoto);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        asked = savedInstanceState != null && savedInstanceState.getBoolean(STATE_ASKED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!asked) {
            asked = true;
            try {
                cameraLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
            } catch (ActivityNotFoundException e) {
                finish(Activity.RESULT_CANCELED, null);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_ASKED, asked);
    }

    private void onPhoto(ActivityResult result) {
        Intent data = result.getData();
        // When the camera app is started without an output Uri, it returns only a small preview
        // bitmap in this "data" extra, so the square saved here is thumbnail-sized, unlike the
        // library, which crops the full picture its own camera takes.
        Object photo = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
        if (result.getResultCode() != Activity.RESULT_OK || !(photo instanceof Bitmap)) {
            finish(Activity.RESULT_CANCELED, null);
            return;
        }
        Bitmap bitmap = (Bitmap) photo;
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = ThumbnailUtils.extractThumbnail(bitmap, size, size);
        File dir = new File(requireContext().getExternalFilesDir(null), "AuctionPhotos");
        if (!dir.exists() && !dir.mkdirs()) {
            finish(Activity.RESULT_CANCELED, null);
            return;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File file = new File(dir, "IMG_" + stamp + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            finish(Activity.RESULT_CANCELED, null);
            return;
        }
        finish(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void finish(int resultCode, Intent data) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.setResult(resultCode, data);
        activity.finish();
    }
}
