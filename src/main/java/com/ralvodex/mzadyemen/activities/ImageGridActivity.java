package com.ralvodex.mzadyemen.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.models.WriteOnImageCategory;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.widgets.RtlGridLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.ui.adapters.ImageSelectionListener;
import app.filter.JsonResponseHandler;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

/**
 * This activity displays a grid of default images for the user to select one of them
 */
public class ImageGridActivity extends AppCompatActivity implements ImageSelectionListener {
    public static final int defaultRequestCode = 0;
    public Bitmap previewBitmap;
    public Dialog loadingDialog;
    public ArrayList selectedImages;
    public ProgressBar progressBar;
    public String imagePath = "";
    public RecyclerView imageRecycler;
    public WriteOnImageCategory category;
    public final JsonResponseHandler defaultImagesCallback = new JsonResponseHandler(this, 17);
    public final ActivityResultLauncher pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallbackHandler(this, 11));

    // This method writes the given text centered on a copy of the given image
    public final Bitmap drawTextOnBitmap(Bitmap bitmap, String text, int textColor, int margin, int top, int maxFontSize) {
        // Returns null on any failure, including a missing font asset, so callers must check the
        // result.
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();

            // Fall back to ARGB_8888 when the bitmap has no config
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }

            // Draws on a mutable copy; the passed bitmap is left unchanged, and copy needs the
            // non-null config set above.
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(textColor);
            // maxFontSize is used as the fixed size; long text wraps onto more lines but is never
            // shrunk.
            paint.setTextSize(maxFontSize);
            paint.setTypeface(Typeface.createFromAsset(getAssets(), "font/" + getString(R.string.arabic_font)));
            paint.setSubpixelText(true);

            // Starts with the image bounds and receives the text bounds below
            Rect imageBounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // getTextBounds overwrites imageBounds with the bounds of the text itself.
            paint.getTextBounds(text, 0, text.length(), imageBounds);

            // The layout wraps the text into the image width minus the margin on both sides
            StaticLayout layout = new StaticLayout(text, paint, bitmap.getWidth() - 2 * margin, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

            // Translate the Canvas to the position where we want to put the text
            canvas.save();
            // margin is the x offset matching the reduced width, top the y offset of the first
            // line; the block is not centered vertically.
            canvas.translate(margin, top);
            layout.draw(canvas);
            canvas.restore();
            return bitmap;
        } catch (Exception ee) {
            return null;
        }
    }

    /**
     * Returns the file path, or an empty string when writing fails; after a successful write the
     * bitmap is recycled and must not be used again.
     */
    public final String saveBitmapToFile(Bitmap bitmap) {
        File folder = getDir("Marketplace", Context.MODE_PRIVATE);
        File destination = null;
        try {
            // Create the path and the file
            destination = new File(folder, "MarketplaceImages" + System.currentTimeMillis() + ".png");

            // Compress the bitmap to write it out as the file
            FileOutputStream fos = new FileOutputStream(destination);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // Release the bitmap
            bitmap.recycle();
        } catch (Exception ee) {
            return "";
        }
        return destination.getPath();
    }

    @Override
    public final void attachBaseContext(Context base) {
        // attach base context with the stored app language instead of the application default
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    /**
     * Initialize this activity and instantiate the basic Ui components
     *
     * @param savedInstanceState the saved state of the activity, or null
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_image_grid);
        AppUtility.applyWindowInsets(this, UIKitConstants.isNightTheme(this) ? R.color.color_bg_night : R.color.color_bg_dark_blue);

        // Get the Dialog object containing a loading image for use
        View loadingOverlay = LayoutInflater.from(this).inflate(R.layout.loading_dialog, null);
        loadingDialog = new Dialog(this, R.style.TransparentDialog);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(loadingOverlay);
        androidx.appcompat.graphics.drawable.a.x(loadingDialog.getWindow(), 0);
        // Not cancelable, so back press cannot dismiss it while loading.
        loadingDialog.setCancelable(false);
        progressBar = findViewById(R.id.prog_image_grid);

        // Set a grid layout manager to the recycler view
        imageRecycler = findViewById(R.id.recycler_image_grid);
        // Three columns, laid out vertically without reversing.
        imageRecycler.setLayoutManager(new RtlGridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        TextView countTextView = findViewById(R.id.text_image_grid_images);

        // Hide the textView that display the selected image count
        countTextView.setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.button_image_grid_back);

        // By clicking on the back button we will navigate to the previous screen
        backButton.setOnClickListener(new ActivityClickListener(this, 7));

        // Call the API if the network is available else we show a Toast informing the network connection is broken
        if (AppUtility.isNetworkConnected()) {
            ArrayList params = new ArrayList();
            try {
                // Collect the user country code and number
                params.add(new BasicNameValuePair("userCountry", UserHelper.getStoredUser().getUserCountryCode()));
                params.add(new BasicNameValuePair("userNumber", UserHelper.getStoredUser().getUserNumber()));
            } catch (Exception ee) {
            }

            // Get the default images from the server by using this API /get-default-images
            if (AppUtility.isNetworkConnected()) {
                // The response comes back through defaultImagesCallback.
                ApiClient.getWithRefresh(this, "/get-default-images", new ArrayList(), defaultImagesCallback);
            } else {
                Toast.makeText(this, R.string.no_connection, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_LONG).show();
        }
    }
}
