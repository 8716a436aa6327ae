/*
 * Collects the last step of a new ad and sends it: picked images and at most one video, titles and
 * descriptions in two languages, a price, a currency and an auto renew flag. Media paths live in
 * categoryData.attachmentPaths, which setupAdapter trims to the limit from the app settings and
 * shows in a fresh MediaAdapter. The launchers, watchers and click handlers built here call back
 * into this fragment's public fields and methods. A chosen video is uploaded by itself as soon as
 * it is picked. submit validates the form, fills a Product and hands it to ProductUploader, whose
 * callbacks drive a progress dialog and, at 100, open the success screen and close the wizard.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.AppConstants;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.google.android.material.textview.MaterialTextView;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.Attachments;
import com.ralvodex.models.Product;
import com.ralvodex.models.SharedData;
import com.ralvodex.models.UploadListener;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew;
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseSuccessActivity;
import com.ralvodex.mzadyemen.activities.ProgressRequestBody;
import com.ralvodex.mzadyemen.activities.UploadProgressListener;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.utils.ProductUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.adapters.ItemClickListener;
import app.analytics.EventTracker;
import app.chat.ClickHandler;
import app.ui.adapters.CurrencyAdapter;
import app.ui.adapters.MediaAdapter;
import app.upload2.VideoUploadApi;
import forms.AddEditFormState;
import network.ApiClientFactory;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * The form page (position 2) of the new-ad wizard AddEditAdvertiseActivityNew: media, titles and
 * descriptions in Arabic and English, price with its currency, auto renew, and submit. The page is
 * filled each time it is shown by AddAdPageListener (warning text, media adapter, currencies);
 * media picks come back through MediaPickerResultCallback, the video upload through
 * UploadProgressListener, ProgressRequestBody and VideoUploadCallback, and the ad itself is sent by
 * ProductUploader with this fragment as its UploadListener.
 */
public class AddEditAdvertiseFragment extends BaseFragment implements View.OnClickListener,
        MediaPickerCallback, UploadListener {

    /** Read by ItemClickListener (kind 12) only as a statement. */
    public static final int UNUSED_CONSTANT = 0;

    // Host
    public Activity hostActivity;
    /**
     * activityRef and hostContext are set to the same activity as hostActivity in every
     * onCreateView call, and stay null until the first one.
     */
    public Activity activityRef;
    public Context hostContext;

    // Form state: formState and categoryData are the same object.
    public AddEditFormState categoryData;
    public AddEditFormState formState;

    // Views
    public CustomTextView titleLabel;
    public View categoryContainer;
    public RecyclerView attachmentsList;
    public RecyclerView categoriesList;
    public CustomCardEditText nameArabicInput, nameEnglishInput, descArabicInput, descEnglishInput;
    public CustomCardEditText priceInput;
    public CustomCardButton submitButton;
    /** The auto renew toggle icon (ClickHandler kind 13). */
    public ImageView thumbnailView;

    // Adapters
    public MediaAdapter attachmentAdapter;
    /** The media adapter as read by MediaPickerResultCallback; set together with attachmentAdapter. */
    public MediaAdapter mediaAdapter;
    public CurrencyAdapter categoryAdapter;
    /** The currencies shown in categoriesList. */
    public ArrayList selectedCategories = new ArrayList<>();
    /**
     * -1 means no currency has been chosen yet; submit stops at the currency check until this
     * changes.
     */
    public int currencyId = -1;

    /** Auto renew: 0 off, 1 on (ClickHandler kind 13 toggles it). */
    public int layoutMode = 0;

    // Media
    /** Tap listener of the media strip; any mode but 5 means this fragment is its target. */
    public final com.huawei.location.c uploadCallback = new com.huawei.location.c(this, 23);
    /** Compresses large or non-mp4 videos before upload. */
    public final com.huawei.location.c videoProcessor = new com.huawei.location.c(29);
    /**
     * May stay null. onPermissionGranted and onRequestPermissionsResult do nothing until it is
     * set.
     */
    public MediaPickerHelper attachmentPicker;
    /**
     * Holds the last path given to processVideo. It is recorded even when the upload then stops
     * because there is no network.
     */
    public String videoPath = "";
    /**
     * Counts every non-null video choice, including refused ones. Only the choice that brings it
     * to 1 goes on to compression or upload.
     */
    public int videoCount = 0;
    public boolean uploading = false;
    /**
     * Set by addImages before the copy task starts; nothing in this class sets it back to false.
     */
    public boolean hasNewImage = false;
    public Dialog spareDialog;
    /**
     * Created anew by each onUploadStart. Progress updates and dismissal both check that it exists
     * and is showing.
     */
    public Dialog uploadDialog;

    // Title and description language watch (TextLengthWatcher)
    public boolean ENGLISH_ONLY = false;
    public boolean ENGLISH_ONLY2 = false;
    public ArrayList arrayOfString = new ArrayList<>();
    public ArrayList arrayOfString2 = new ArrayList<>();

    // Launchers, registered at construction as the Activity Result API requires.
    /** Gallery video pick (MediaPickerHelper.cameraLauncher). */
    public final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new MediaPickerResultCallback(this, 0));
    /** Video trimmer for videos over 120 s. */
    public final ActivityResultLauncher<Intent> trimmerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new MediaPickerResultCallback(this, 1));
    /** Default images with text (MediaPickerHelper.galleryLauncher). */
    public final ActivityResultLauncher<Intent> pickFileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new MediaPickerResultCallback(this, 2));
    /** Custom camera (CameraGalleryPicker.customCameraLauncher). */
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new MediaPickerResultCallback(this, 3));
    /** Album (CameraGalleryPicker.albumLauncher). */
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new MediaPickerResultCallback(this, 4));

    /** The attachment limit comes from the app settings. */
    public static int getAttachmentLimit() {
        // The setting is read again on every call. The hint text, setupAdapter and the adapter's
        // limit can therefore see a new value after the settings change.
        return SharedPreferencesHelper.getInstance().parseAppSettingModel().getMzad_classified_attachment_count();
    }

    /**
     * Rebuilds the media adapter from the attachment paths, keeping at most the limit (the first
     * ones).
     */
    public static void setupAdapter(AddEditAdvertiseFragment fragment) {
        // paths is the shared form list itself, so trimming it changes
        // categoryData.attachmentPaths for later submits as well. For example, with a limit of 10
        // and 12 paths, the 12th and then the 11th entries are removed and the first 10 are kept.
        List paths = fragment.categoryData.attachmentPaths;
        int limit = getAttachmentLimit();
        while (paths.size() > limit) {
            paths.remove(paths.size() - 1);
        }
        // A new adapter is built on every call instead of notifying the old one, so every change
        // to the list goes through this method.
        MediaAdapter adapter = new MediaAdapter(fragment.hostActivity, paths, false, limit, fragment.uploadCallback);
        fragment.attachmentAdapter = adapter;
        // Both fields point to the same adapter, so code that reads either one sees the rebuilt
        // list.
        fragment.mediaAdapter = adapter;
        fragment.attachmentsList.setAdapter(adapter);
    }

    /** Posts the video upload progress to the media strip on the main thread. */
    public static void postUiUpdate(AddEditAdvertiseFragment fragment, int progress) {
        // The static form only forwards to the instance method below.
        fragment.postUiUpdate(progress);
    }

    public final void postUiUpdate(int progress) {
        // hostActivity is null until onCreateView runs; progress reported before then is dropped.
        // UiUpdateTask kind 0 carries the upload progress.
        if (hostActivity != null) {
            hostActivity.runOnUiThread(new UiUpdateTask(this, progress, 0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host fields are refreshed on each onCreateView, so a rebuilt view uses the current
        // activity.
        hostActivity = requireActivity();
        activityRef = hostActivity;
        hostContext = hostActivity;
        AppUtility.applyTheme(hostActivity);
        // The form state is created only the first time. Later view rebuilds keep the picked media
        // and categories, and formState is pointed at the same object again.
        if (categoryData == null) {
            categoryData = new AddEditFormState();
            categoryData.categories = new ArrayList<>();
            categoryData.setAttachmentPaths(new ArrayList<>());
        }
        formState = categoryData;

        View view = inflater.inflate(R.layout.fragment_add_edit_advertise, container, false);
        titleLabel = view.findViewById(R.id.addAdWarningText);
        categoryContainer = view.findViewById(R.id.addAdFormContainer);
        ((CustomTextView) view.findViewById(R.id.addAdAttachmentsHint))
                .setText(getString(R.string.select_attachments, getAttachmentLimit()));
        attachmentsList = view.findViewById(R.id.addAdAttachments);
        // The media strip is a five-column grid. The currency grid below has five columns on
        // tablets and three otherwise.
        attachmentsList.setLayoutManager(new GridLayoutManager(hostActivity, 5));
        categoriesList = view.findViewById(R.id.addAdCurrencyList);
        categoriesList.setLayoutManager(new GridLayoutManager(hostActivity, SharedData.checkForTablet(hostActivity) ? 5 : 3));

        nameArabicInput = view.findViewById(R.id.addAdNameArabic);
        nameEnglishInput = view.findViewById(R.id.addAdNameEnglish);
        descArabicInput = view.findViewById(R.id.addAdDescArabic);
        descEnglishInput = view.findViewById(R.id.addAdDescEnglish);
        priceInput = view.findViewById(R.id.addAdPrice);
        nameArabicInput.setHint(getString(R.string.add_ad_name_arabic));
        nameEnglishInput.setHint(getString(R.string.add_ad_name_english));
        descArabicInput.setHint(getString(R.string.add_ad_desc_arabic));
        descEnglishInput.setHint(getString(R.string.add_ad_desc_english));
        priceInput.setHint(getString(R.string.price));
        // Titles are watched with the short limit, descriptions with the long one.
        nameArabicInput.addTextWatcher(new TextLengthWatcher(this, 0));
        nameEnglishInput.addTextWatcher(new TextLengthWatcher(this, 0));
        descArabicInput.addTextWatcher(new TextLengthWatcher(this, 1));
        descEnglishInput.addTextWatcher(new TextLengthWatcher(this, 1));

        thumbnailView = view.findViewById(R.id.addAdAutoRenewIcon);
        // The icon follows the current layoutMode, so a rebuilt view shows the last auto renew
        // choice instead of resetting it.
        thumbnailView.setImageResource(layoutMode == 0 ? R.drawable.ic_toggle_off : R.drawable.ic_toggle_on);
        thumbnailView.setOnClickListener(new ClickHandler(this, 13));

        submitButton = view.findViewById(R.id.addAdSubmit);
        submitButton.setOnClickListener(this);

        // Runs last because it sets the adapter on attachmentsList, which must already have been
        // found above.
        setupAdapter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.logScreenView(requireActivity(), "MzadAddAdvStep3");
    }

    /** Picked images are copied into the attachments off the UI thread (ImageLoadTask). */
    public final void addImages(ArrayList paths) {
        // A null list is ignored. Otherwise the flag is set before the copy task is started.
        if (paths == null) return;
        hasNewImage = true;
        new ImageLoadTask(this).execute(paths);
    }

    @Override
    public void onMediaSelected(ArrayList paths) {
        addImages(paths);
    }

    /** Storage permission granted: the album opens for the remaining slots. */
    @Override
    public void onPermissionGranted() {
        // Reopens the album with the media type held statically in MediaPickerHelper.
        if (attachmentPicker != null) {
            attachmentPicker.helper.startAlbum(MediaPickerHelper.mediaType);
        }
    }

    /**
     * One video per ad. Videos of 50 MB and more, or not mp4, are compressed first
     * (UploadProgressListener then calls processVideo); others are uploaded as they are.
     */
    public final void onVideoSelected(Uri uri) {
        // A null uri or path returns before videoCount changes, so it does not use up the single
        // video slot.
        if (uri == null || uri.getPath() == null) return;
        videoCount++;
        // The counter rises before the check: a first choice makes it 1 and goes on, a second
        // makes it 2 and only shows the count error.
        if (videoCount != 1) {
            Toast.makeText(hostActivity, getString(R.string.videos_count_errror), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(uri.getPath());
        // The threshold is 50 × 1024 × 1024 = 52,428,800 bytes, computed as a long. The "mp4" test
        // looks anywhere in the path, not only at the extension. For example, a 60 MB .mp4 is
        // compressed, a 10 MB .mov is compressed, and a 10 MB .mp4 is uploaded directly.
        if (file.length() >= 50L * 1024 * 1024 || !file.toString().contains("mp4")) {
            videoProcessor.compressVideo(uri.getPath(), requireActivity(), new UploadProgressListener(this, 1));
        } else {
            processVideo(uri.getPath());
            // In the direct case the path is added after the upload starts. setupAdapter then
            // rebuilds the strip and may trim the list to the limit.
            categoryData.attachmentPaths.add(uri.getPath());
            setupAdapter(this);
        }
    }

    /**
     * Makes the video thumbnail and uploads the video: a remote one by URL, a local one as a
     * multipart part whose progress goes to the media strip.
     */
    public final void processVideo(String filePath) {
        if (filePath == null) return;
        // The thumbnail is made and stored before the network check, so it is set even when the
        // upload is then skipped.
        AddEditAdvertiseActivityNew.Companion.setDefaultValue(AppUtility.bitmapToString(
                ThumbnailUtils.createVideoThumbnail(new File(filePath).getAbsolutePath(),
                        MediaStore.Video.Thumbnails.FULL_SCREEN_KIND)));
        videoPath = filePath;
        if (!AppUtility.isNetworkAvailable()) {
            Toast.makeText(hostActivity, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            MultipartBody.Part videoPart;
            // A path containing "http" is sent as a plain form value holding the URL, and no file
            // is read. A local file is wrapped in ProgressRequestBody so that the bytes sent
            // report progress through this fragment.
            if (filePath.contains("http")) {
                videoPart = MultipartBody.Part.createFormData("video", filePath);
            } else {
                ProgressRequestBody body = new ProgressRequestBody(this, new File(filePath), 1);
                videoPart = MultipartBody.Part.createFormData("video", new File(filePath).getName(), body);
            }
            // Keeps the screen awake during the upload. This method adds the flag but does not
            // clear it.
            hostActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            uploadVideoPart(videoPart);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(hostActivity, R.string.video_invalid, Toast.LENGTH_LONG).show();
        }
    }

    /** Sends the video with the user's token (or the guest token) and the language. */
    public final void uploadVideoPart(MultipartBody.Part videoPart) {
        VideoUploadApi apiService = ApiClientFactory.createService();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Requested-With", "XMLHttpRequest");
        // Registered users send their access token as Authorization. Anyone else sends the guest
        // token for this activity.
        if (UserHelper.isRegistered()) {
            headers.put("Authorization", UserHelper.getAccessToken());
        } else {
            headers.put("Guest-Token", UserHelper.getGuestToken(hostActivity));
        }
        // Only Arabic is passed through as itself; any other device language is sent as "en".
        headers.put("Accept-Language", Locale.getDefault().getLanguage().equals("ar") ? "ar" : "en");
        // The call is queued asynchronously, and its answer is handled by VideoUploadCallback.
        apiService.uploadVideo(videoPart, headers).enqueue(new VideoUploadCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Only the submit button uses this fragment as its click listener.
        if (view == submitButton) {
            submit();
        }
    }

    /**
     * Checks the form in order (media, category, currency, title, description) and reports only
     * the first problem. A language left empty takes the other one's text.
     */
    public final void submit() {
        // The keyboard is hidden before any toast so that the message is not covered.
        AppUtility.hideKeyboard(hostActivity, hostActivity.getCurrentFocus());
        String nameAr = nameArabicInput.getText().trim();
        String nameEn = nameEnglishInput.getText().trim();
        String descAr = descArabicInput.getText().trim();
        String descEn = descEnglishInput.getText().trim();
        String price = priceInput.getText().trim();
        // The cast requires the host to be the wizard, since the category, product and filter JSON
        // are read from it.
        AddEditAdvertiseActivityNew wizard = (AddEditAdvertiseActivityNew) hostActivity;

        // This checks the raw paths. A second check after filtering catches lists whose entries
        // are all unusable.
        if (categoryData.attachmentPaths.size() < 1) {
            Toast.makeText(hostActivity, R.string.validation_ad_images, Toast.LENGTH_SHORT).show();
            return;
        }
        // -1 means no category was picked on the wizard's earlier page.
        if (wizard.selectedCategory == -1) {
            Toast.makeText(hostActivity, R.string.validation_category, Toast.LENGTH_SHORT).show();
            return;
        }
        if (currencyId == -1) {
            Toast.makeText(hostActivity, R.string.validation_currency, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(nameAr) && TextUtils.isEmpty(nameEn)) {
            Toast.makeText(hostActivity, R.string.validation_valid_arabic, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(descAr) && TextUtils.isEmpty(descEn)) {
            Toast.makeText(hostActivity, R.string.validation_description, Toast.LENGTH_SHORT).show();
            return;
        }
        // The language comes from the titles only, before they are filled in. For example, both
        // titles give "aren", only an Arabic title gives "ar", and only an English title gives
        // "en".
        String language = !TextUtils.isEmpty(nameAr) && !TextUtils.isEmpty(nameEn) ? "aren"
                : TextUtils.isEmpty(nameEn) ? "ar" : "en";
        // Filling in happens after the language is chosen, so the parameter still shows what the
        // user actually typed.
        if (TextUtils.isEmpty(nameAr)) nameAr = nameEn;
        if (TextUtils.isEmpty(nameEn)) nameEn = nameAr;
        if (TextUtils.isEmpty(descAr)) descAr = descEn;
        if (TextUtils.isEmpty(descEn)) descEn = descAr;
        // An empty price is sent as "0"; leading zeros drop ("007" gives "7").
        String priceValue;
        try {
            // Text such as "12.5" or "1,000", or a number beyond the long range, throws and shows
            // the price message. "-5" parses and is sent as "-5".
            priceValue = String.valueOf(Long.parseLong(price.isEmpty() ? "0" : price));
        } catch (NumberFormatException ex) {
            Toast.makeText(hostActivity, R.string.validation_price, Toast.LENGTH_SHORT).show();
            return;
        }
        // The network check comes after validation, so form errors are reported even when offline.
        if (!AppUtility.isNetworkAvailable()) {
            Toast.makeText(hostActivity, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            return;
        }

        // An existing wizard product is updated in place; otherwise a new one is created.
        Product product = wizard.product != null ? wizard.product : new Product();
        boolean arabic = Locale.getDefault().getLanguage().equals("ar");
        // The device language chooses which language fills the plain name and description; both
        // language fields are always set as well.
        product.setProductName(arabic ? nameAr : nameEn);
        product.setProductDescription(arabic ? descAr : descEn);
        product.setProductNameArabic(nameAr);
        product.setProductNameEnglish(nameEn);
        product.setProductDescriptionArabic(descAr);
        product.setProductDescriptionEnglish(descEn);
        product.setProductPrice(priceValue);
        product.setProductLanguageParam(language);
        product.setCategoryId(wizard.selectedCategory);
        product.setCurrencyId(currencyId);
        product.setAutoRenew(layoutMode);
        // mp4 paths go as the video; other paths go as images when remote or a non-empty file.
        ArrayList<Attachments> attachments = new ArrayList<>();
        for (Object item : categoryData.attachmentPaths) {
            String path = String.valueOf(item);
            Attachments attachment = new Attachments();
            File file = new File(path);
            // Only the text after the last dot is compared, ignoring case, so "clip.MP4" counts as
            // a video. A path with no dot gives lastIndexOf -1, so the whole path is compared.
            if (path.substring(path.lastIndexOf(".") + 1).equalsIgnoreCase("mp4")) {
                attachment.setAttachmentType("video");
                attachment.setAttachmentUrl(path);
                attachments.add(attachment);
            } else if (path.contains("http") || (file.exists() && file.length() > 0L)) {
                attachment.setAttachmentType("image");
                attachment.setAttachmentUrl(path);
                attachments.add(attachment);
            }
        }
        // Reached when every path was skipped above; the same images message is shown as for an
        // empty list.
        if (attachments.isEmpty()) {
            Toast.makeText(hostActivity, R.string.validation_ad_images, Toast.LENGTH_SHORT).show();
            return;
        }
        product.setProductAttachments(attachments);
        // A null or empty filter JSON is sent as an empty object, "{}".
        String properties = TextUtils.isEmpty(wizard.filterJson) ? "{}" : wizard.filterJson;
        new ProductUploader(hostActivity, product, this, true, false, properties, layoutMode).submitAdvertisement();
    }

    // UploadListener

    @Override
    public void onUploadStart() {
        // A new dialog is built on each start and replaces the stored reference.
        View layout = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_progress_model2, null);
        uploadDialog = new Dialog(hostActivity, R.style.Theme_Dialog_Model);
        uploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        uploadDialog.setContentView(layout);
        if (uploadDialog.getWindow() != null) {
            // A transparent window background lets the dialog layout draw its own shape.
            uploadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        ((MaterialTextView) layout.findViewById(R.id.txt_progress_video_desc)).setText(getString(R.string.uploading_advertisement));
        // The dialog cannot be cancelled by the user; only dismissUploadDialog closes it.
        uploadDialog.setCancelable(false);
        uploadDialog.show();
    }

    /**
     * productId is the new ad's id. At 100 the success screen opens with the ad and category ids
     * (its "promote" button passes them on), and the wizard closes.
     */
    @Override
    public void onUploadProgress(int progress, String productId) {
        // Progress is written to the dialog only while it is showing. A value of 100 is still
        // handled below even if the dialog is gone.
        if (uploadDialog != null && uploadDialog.isShowing()) {
            ((ProgressBar) uploadDialog.findViewById(R.id.progressBarCashSend2)).setProgress(progress);
            ((MaterialTextView) uploadDialog.findViewById(R.id.txtProgressvalue)).setText("" + progress);
            ((MaterialTextView) uploadDialog.findViewById(R.id.txtProgressPart)).setText(progress + "%");
        }
        // Only exactly 100 finishes the flow; lower values only update the dialog.
        if (progress == 100) {
            dismissUploadDialog();
            // If the fragment is no longer attached, it stops after dismissing and neither opens
            // the success screen nor closes the wizard.
            if (!isAdded()) return;
            Intent intent = new Intent(hostActivity, AddEditAdvertiseSuccessActivity.class);
            intent.putExtra("PRODUCT_ID", productId);
            intent.putExtra("CAT_ID", String.valueOf(((AddEditAdvertiseActivityNew) hostActivity).selectedCategory));
            startActivity(intent);
            // RESULT_OK is set before finish so that the wizard's caller receives it.
            hostActivity.setResult(Activity.RESULT_OK);
            hostActivity.finish();
        }
    }

    @Override
    public void onUploadImageFailed(int position) {
        // The failed image's position is posted to the main thread as UiUpdateTask kind 1, the
        // same way as progress.
        hostActivity.runOnUiThread(new UiUpdateTask(this, position, 1));
    }

    @Override
    public void onUploadFailed() {
        // Each ending callback below dismisses the dialog first, so no outcome leaves it on
        // screen.
        dismissUploadDialog();
        Toast.makeText(hostActivity, R.string.upload_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUploadFinish() {
        dismissUploadDialog();
    }

    @Override
    public void onUserBlocked() {
        dismissUploadDialog();
        // The contact message is formatted with AppConstants.email_us_number.
        Toast.makeText(hostActivity, getString(R.string.contact_us_error, AppConstants.email_us_number), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAlreadyAdded(String message) {
        dismissUploadDialog();
        Toast.makeText(hostActivity, message, Toast.LENGTH_LONG).show();
    }

    /** The server asks for a company account first: a full-screen prompt to register one. */
    @Override
    public void onRegisterCompany() {
        dismissUploadDialog();
        View popupView = LayoutInflater.from(hostActivity).inflate(R.layout.popup_register_company, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // One background is set before showing, then replaced by a translucent dark colour once
        // the popup is shown.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(requireView(), Gravity.CENTER, 0, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa121212")));
        Button yesButton = popupView.findViewById(R.id.registerYesButton);
        Button noButton = popupView.findViewById(R.id.registerNoButton);
        ImageButton closeButton = popupView.findViewById(R.id.registrationCloseButton);
        // "Yes" goes to ItemClickListener kind 12 with this fragment and the popup. "No" and the
        // close button both use PopupDismissListener, with kinds 0 and 1.
        yesButton.setOnClickListener(new ItemClickListener(12, this, popupWindow));
        noButton.setOnClickListener(new PopupDismissListener(popupWindow, 0));
        closeButton.setOnClickListener(new PopupDismissListener(popupWindow, 1));
    }

    /**
     * Does nothing when no dialog was created or it is already hidden, so every callback can call
     * it without checking first.
     */
    private void dismissUploadDialog() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results arriving before the picker is set are only passed to the base class.
        if (attachmentPicker != null) {
            attachmentPicker.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }
}
