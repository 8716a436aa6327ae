package com.ralvodex.mzadyemen.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

/**
 * The capture pane of CameraActivity. Its shutter button takes a photo with the device's camera
 * app; each photo taken is handed to the host (returnPhotoUri), which saves and lists it. The
 * "item" argument is how many photos may still be added.
 */
public class CameraFragment extends Fragment {

    public static final String TAG = "CameraFragment";

    /** The host of the capture pane. */
    public interface OnFragmentInteractionListener {
        void onFragmentInteractionCamera(byte[] data);

        /** A photo was taken. */
        void returnPhotoUri(Bitmap photo);
    }

    private final ActivityResultLauncher<Intent> captureLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCaptured);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        ImageButton shutter = new ImageButton(inflater.getContext());
        shutter.setImageResource(android.R.drawable.ic_menu_camera);
        shutter.setOnClickListener(v -> takePhoto());
        root.addView(shutter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    private void takePhoto() {
        try {
            captureLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onCaptured(ActivityResult result) {
        Intent data = result.getData();
        Object photo = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
        if (result.getResultCode() != Activity.RESULT_OK || !(photo instanceof Bitmap)) {
            return;
        }
        if (getActivity() instanceof OnFragmentInteractionListener) {
            ((OnFragmentInteractionListener) getActivity()).returnPhotoUri((Bitmap) photo);
        }
    }
}
