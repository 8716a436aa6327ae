/*
 * Runs a camera screen that collects captured photos as file paths and returns them to the
 * activity that launched it. onCreate reads the remaining-picture quota from the launching intent,
 * shows CameraFragment on first creation, and listens for local "camera_count" broadcasts. Photos
 * arrive either from the system capture intent through cameraPickerLauncher or from the fragment
 * through returnPhotoUri. Both paths save the bitmap as a JPEG, append its path to arrayPath and
 * rebuild the horizontal list. The done button and onItemDoneCallback both end the screen and
 * return arrayPath under RESULT_CAMERA_MEDIA_LIST.
 */
package com.ralvodex.mzadyemen.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.widgets.RtlGridLayoutManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.ui.adapters.CameraPhotoAdapter;


public class CameraActivity extends BaseActivity implements View.OnClickListener, CameraFragment.OnFragmentInteractionListener, ItemDoneCallback
{
    public static final String RESULT_CAMERA_MEDIA_LIST = "result_camera_media_list";
    /**
     * Static, so these views can be reached without an activity reference; init reassigns them on
     * each creation, and setupUi reads them.
     */
    public static RecyclerView cameraRecyclerView;
    public static TextView tv_noImage, tv_camera_done;

    /**
     * Handles "camera_count" broadcasts; a missing "count" extra becomes 0, and setTitle
     * re-broadcasts the value as "remianing_item".
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        { // Get extra data included in the Intent
            int message = intent.getIntExtra("count", 0);
            setTitle(message);


        }
    };


    /**
     * Paths of the saved JPEGs in capture order; its size is checked against item before another
     * capture and the whole list is returned as the result.
     */
    ArrayList<String> arrayPath = new ArrayList<>();
    boolean isCheckCamera = false;
    ProgressBar progressBar;
    TextView tv_take_more;

    /**
     * Remaining picture quota from "remain_items", 0 when absent, in which case "take more" always
     * shows the limit toast.
     */
    int item;
    String firstItem;

    private String mCurrentPhotoPath;

    TextView camera_status;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_camera_pictures);
        AppUtility.applyWindowInsets(this, UIKitConstants.isNightTheme(this) ? R.color.grey : R.color.white);
        init();
        getIntentData();
        // Only on first creation, so after recreation the fragment restored by the fragment
        // manager is kept rather than replaced by a new one.
        if(savedInstanceState==null)
            setCameraData();
        // Registered after the views exist because setTitle writes to camera_status; it is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(CameraActivity.this).registerReceiver(mMessageReceiver, new IntentFilter("camera_count"));
    }
    @Override
    protected void onDestroy()
    {
        LocalBroadcastManager.getInstance(CameraActivity.this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
    public void getIntentData()
    {
        item = getIntent().getIntExtra("remain_items", 0);
        firstItem = getIntent().getStringExtra("first_item");
        // With item 5 this shows "5 " plus the available text; setTitle later replaces it with the
        // count form.
        String text = item + " " + getString(R.string.pictures_available);
        camera_status.setText(text);
    }
    public void init()
    {
        progressBar = findViewById(R.id.progress_bar);
        ImageView imageViewBack = findViewById(R.id.iv_back);
        tv_take_more = findViewById(R.id.tv_take_more);
        tv_camera_done = findViewById(R.id.tv_camera_done);
        camera_status = findViewById(R.id.tv_pictures_details_title);
        imageViewBack.setOnClickListener(this);
        tv_take_more.setOnClickListener(this);
        tv_camera_done.setOnClickListener(this);

        tv_noImage = findViewById(R.id.tv_no_image);
        cameraRecyclerView = findViewById(R.id.rv_camera);
    }



    @Override
    public void onFragmentInteractionCamera(byte[] data) {
    }

    /**
     * Returns the list itself as the extra with RESULT_OK, even when it is empty.
     */
    public void onCameraMediaSelected(ArrayList<String>arrayList)
    {

        Intent resultIntent = new Intent();
        resultIntent.putStringArrayListExtra(RESULT_CAMERA_MEDIA_LIST, arrayList);
        setResult(RESULT_OK, resultIntent);
        finish();

    }

    public void onCancel(View view)
    {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_take_more:
                // Capture is allowed only below the quota: with item 3 and three paths saved, the
                // toast appears instead, showing the settings limit rather than item.
                if(arrayPath.size()<item
                )
                {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraPickerLauncher.launch(takePictureIntent);
                }
                else
                {
                    Toast.makeText(this,getString(R.string.can_add_n_image,getAttachmentLimit()),Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_camera_done:
                onCameraMediaSelected(arrayPath);
                break;
        }

    }
    private int getAttachmentLimit()
    {
        // The attachment count comes from the parsed app settings and is only used in the limit
        // toast.
        return SharedPreferencesHelper.getInstance().parseAppSettingModel().getMzad_classified_attachment_count();
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> cameraPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleCameraResult
    );

    public void handleCameraResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            isCheckCamera = false;

            // Falls back to the stored "photo_path" preference; a returned thumbnail overwrites it
            // below.
            if (mCurrentPhotoPath == null) {
                mCurrentPhotoPath = SharedPreferencesHelper.getInstance().getString("photo_path", "");
            }
            Intent data = result.getData();
            // The capture intent carries no EXTRA_OUTPUT, so the camera app returns a small bitmap
            // in the "data" extra; without one, nothing is added.
            Bitmap bmp = (data != null && data.getExtras() != null) ? (Bitmap) data.getExtras().get("data") : null;
            if (bmp != null) {
                String filename = writeSelectedImageToExternalStorage(bmp);
                mCurrentPhotoPath = filename;
                arrayPath.add(filename);
                setupUi(1, arrayPath);
            }
        }
    }
    private String writeSelectedImageToExternalStorage(Bitmap bitmap)
    {
        // Uses the app-specific external files directory "image", creating it when it does not
        // exist.
        File mediaStorageDir = new File(getExternalFilesDir(null), "image");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        // The file name is the current time in milliseconds plus ".jpg".
        File mediaFile = new File(mediaStorageDir, System.currentTimeMillis() + ".jpg");

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Compresses at quality 100 into memory, then writes the bytes in one call; on an I/O
            // exception the stack trace is printed and the path is still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            FileOutputStream fo = new FileOutputStream(mediaFile);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mediaFile.toString();
    }

    /**
     * Entry point for a bitmap from the fragment: it pops the fragment back stack, then saves and
     * lists the image the same way handleCameraResult does.
     */
    public void returnPhotoUri(Bitmap bmp)
    {
        getSupportFragmentManager().popBackStack();
        String filename = writeSelectedImageToExternalStorage(bmp);
        mCurrentPhotoPath = filename;
        arrayPath.add(filename);
        setupUi(1, arrayPath);

    }
    /**
     * Builds a new adapter over the same list on every call and shows it as a single-row
     * horizontal grid.
     */
    public void setupUi(int type, ArrayList<String> arrayPath)
    {

        if (arrayPath.size() > 0)
        {

            tv_noImage.setVisibility(View.GONE);
            tv_camera_done.setVisibility(View.VISIBLE);


            CameraPhotoAdapter cameraAdapter = new CameraPhotoAdapter(this, arrayPath);
            RtlGridLayoutManager galleryLayoutManager = new RtlGridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
            cameraRecyclerView.setLayoutManager(galleryLayoutManager);
            cameraRecyclerView.setAdapter(cameraAdapter);
            cameraAdapter.notifyDataSetChanged();
            cameraAdapter.activity = this;

        }
        else
        {
            // With no photos, the done button is hidden, so an empty list is not returned through
            // it.
            tv_noImage.setVisibility(View.GONE);
            tv_camera_done.setVisibility(View.GONE);
        }

        // Refreshes the title and broadcasts the new count.
        setTitle(arrayPath.size());

    }
    @Override
    public void setTitle(int message)
    {

        // For message 2 and item 5, the count goes through convertArabicDigits, giving "2 <pic_of>
        // (5 <pictures_available>)".
        String title = AppUtility.convertArabicDigits((message + "")) + " " + getResources().getString(R.string.pic_of) + " " +
                "(" + item + " " + getString(R.string.pictures_available) + ")";
        camera_status.setText(title);
        // Receivers must match these action and extra names exactly, spelling included.
        Intent intent = new Intent("remianing_item");
        intent.putExtra("remian_count",message);
        LocalBroadcastManager.getInstance(CameraActivity.this).sendBroadcast(intent);
    }


    public void setCameraData()
    {
        // The fragment receives the quota under "item", and the commit is allowed even after state
        // has been saved.
        CameraFragment cameraFragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putInt("item", item);
        cameraFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, cameraFragment, CameraFragment.TAG).commitAllowingStateLoss();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper so resources load in the chosen locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onItemDoneCallback() {
        // Returns the same list as the done button does.
        onCameraMediaSelected(arrayPath);
    }
}
