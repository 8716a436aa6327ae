/*
 * Shows one product's details (title, linkified description, image pager and banner ad) and lets
 * the viewer call, text or send an inquiry to its owner. onCreate takes the product from intent
 * extras, or for a view URI parses a numeric id from the last path segment. If the product or its
 * owner's user name is missing, it requests full details; otherwise it binds at once and posts a
 * view-count increase. Calls pass through a confirmation dialog and then callPhone, which dials
 * only after both phone permissions are granted. Going back hands the list position, follow state
 * and counts to the caller as a RESULT_OK result.
 */
package com.ralvodex.mzadyemen.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beldetro.pro.uikit.AppConstants;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.google.android.gms.ads.AdSize;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomIconifiedButton;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.CommentInterface;
import com.ralvodex.models.Product;
import com.ralvodex.models.Property;
import com.ralvodex.models.RelatedProducts;
import com.ralvodex.models.SharedData;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.AppUtility;
import app.analytics.EventTracker;
import app.dialogs.UiUtils;
import app.ui.adapters.AttachmentsPagerAdapter;
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher;
import tasks.BannerAdLoadThread;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ProductDetailsInSimple extends BaseActivity implements View.OnClickListener, CommentInterface, RelatedProducts {

    /**
     * Passed as the index argument of AppUtility.startWithInterstitialAd when a related product is
     * opened.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Never reassigned, so the back result carries -1 for likes and comments; ProjectAdsActivity
     * leaves both counts untouched when both are -1.
     */
    public final int likeCount = -1;
    public final int commentCount = -1;
    /**
     * Nothing here assigns it, so "view_count" goes back as -1, the value the list screen treats
     * as "leave views as they are".
     */
    public int viewCount = -1;
    /**
     * Copied from the product in bindProduct and returned as "isFollow"; ProjectAdsActivity stores
     * the opposite value ("0" becomes "1", anything else "0").
     */
    public String followState = "1";
    /**
     * Read from the "PRODUCT_ISAD" extra and forwarded to ApiRequests.getProductDetails; stays
     * empty for deep links.
     */
    public String adFlag = "";
    public User user;
    public ProgressBar pageProgress;
    public TextView titleCounter;
    public ProgressBar loadingProgress;
    public ProgressBar inquiryProgress;
    public ViewPager imagePager;
    public RelativeLayout indicatorLayout;
    public ScrollingPagerIndicator pagerIndicator;
    public CustomTextView titleText;
    public CustomTextView descriptionText;
    public ImageView backButton;
    public CustomIconifiedButton callButton;
    public CustomCardButton inquiryButton;
    public CustomIconifiedButton smsButton;
    public CustomIconifiedButton actionButton;
    public NestedScrollView scrollView;
    public Product product;
    /**
     * Holds a number while permissions are requested; callPhone clears it before dialing, so a
     * stored number is dialed at most once.
     */
    public String pendingCallNumber = null;
    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * activity starts; the dialog it launches reports to PhoneCallResultHandler with mode 0.
     */
    public final ActivityResultLauncher callLauncher = this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PhoneCallResultHandler(this, 0));
    /**
     * Receives the registration screen's result, mode 1 of the same handler class.
     */
    public final ActivityResultLauncher registrationLauncher = this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PhoneCallResultHandler(this, 1));
    /**
     * Receives the CALL_PHONE / READ_PHONE_STATE grant results, mode 2 of the handler.
     */
    public final ActivityResultLauncher permissionLauncher = this.registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new PhoneCallResultHandler(this, 2));

    /**
     * Loads the banner while retryCount is below AppConstants.AD_LOAD_RETRY_COUNTER and hides the
     * banner view once it reaches it. A width above 728 (e.g. 1080) gets a 728x90 ad with listener
     * variant 0; 728 or less (e.g. 720) gets 320x50 with variant 1. The listener receives
     * retryCount.
     */
    public static void loadAdBanner(ProductDetailsInSimple activity, int retryCount) {
        if (retryCount < AppConstants.AD_LOAD_RETRY_COUNTER) {
            activity.findViewById(R.id.adBannerView).setVisibility(View.VISIBLE);
            RelativeLayout bannerContainer = activity.findViewById(R.id.adContainer);
            if (SharedData.getScreenResolutionWidth(activity) > 728) {
                AppUtility.loadBannerAd(activity.activity, bannerContainer, AppUtility.getBannerAdId(), new AdSize(728, 90), new ProductDetailsAdListener(activity, retryCount, 0));
            } else {
                AppUtility.loadBannerAd(activity.activity, bannerContainer, AppUtility.getBannerAdId(), new AdSize(320, 50), new ProductDetailsAdListener(activity, retryCount, 1));
            }
        } else {
            activity.findViewById(R.id.adBannerView).setVisibility(View.GONE);
        }
    }

    /**
     * Needs imagePager, indicatorLayout and pagerIndicator already looked up; does nothing when
     * product is null.
     */
    public static void setupImagePager(ProductDetailsInSimple activity) {
        boolean is3gNetwork = AppUtility.is3gConnection();
        if (activity.product != null ) {
            // On a 3G connection the low-resolution attachment list is shown instead of the full
            // one; either list is copied into a new ArrayList before it is handed to the adapter.
            ArrayList attachments = new ArrayList<>(is3gNetwork ? activity.product.getProductAttachmentsLow() : activity.product.getProductAttachments());
            activity.imagePager.setAdapter(new AttachmentsPagerAdapter(activity.getSupportFragmentManager(), attachments, 0));
            // The single-image test reads the full-resolution list even when the low list is on
            // screen.
            if(activity.product.getProductAttachments().size() ==1 ){
                activity.indicatorLayout.setVisibility(View.GONE);
            }
            // The indicator shows at most five dots and scrolls them as pages change.
            activity.pagerIndicator.setDotCount(5);
            activity.pagerIndicator.attachToPager(activity.imagePager, new ViewPagerAttacher());
            // ViewPager treats any limit below 1 as 1, so neighbouring pages are still kept.
            activity.imagePager.setOffscreenPageLimit(0);
            PagerAdapter adapter = activity.imagePager.getAdapter();
            Objects.requireNonNull(adapter);
            if (adapter.getCount() > 0) {
                // When this check on "ar" passes, the pager opens on the last image; otherwise on
                // the first.
                if (androidx.navigation.a.y("ar")) {
                    ViewPager viewPager = activity.imagePager;
                    PagerAdapter adapter1 = viewPager.getAdapter();
                    Objects.requireNonNull(adapter1);
                    // ViewPager clamps an item at or past the count to count - 1, so with 4 images
                    // item 4 becomes page 3.
                    viewPager.setCurrentItem(adapter1.getCount());
                } else {
                    activity.imagePager.setCurrentItem(0);
                }
            }
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted request 71 leads to a call.
        if (requestCode == 71 && resultCode == Activity.RESULT_OK) {
            // The number is dialed as country code followed by the number, e.g. "967" +
            // "771234567".
            String phoneNumber = data.getStringExtra("phoneNumber");
            String countryCode = data.getStringExtra("commentCountryCode");
            // Devices without telephony get a dialog showing a resource string plus the number
            // instead of a dial attempt.
            if (!getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                showMessageDialog(getString(2132084526) + countryCode + phoneNumber);
            } else {
                callPhone(countryCode + phoneNumber);
            }
        }
    }

    /**
     * Shows message in a dialog with the warning title and a single OK button.
     */
    public final void showMessageDialog(String message) {
        UiUtils.showDialog(this, getString(R.string.warning), message, getString(R.string.ok));
    }

    /**
     * Requires product to be non-null: its id and follow state are read before any null check.
     */
    public final void bindProduct() {
        this.productId = this.product.getId();
        this.followState = this.product.getIsFollowed();
        this.titleText.setText(this.product.getProductName());
        // Bumps the view count locally: an empty string becomes "1" and "7" becomes "8"; a
        // non-numeric value throws NumberFormatException.
        this.product.setnumberOfViews(this.product.getnumberOfViews().isEmpty() ? "1" : "" + (Integer.parseInt(this.product.getnumberOfViews()) + 1));
        descriptionText.setText(product.getProductDescription());
        // Turns email addresses, phone numbers and web URLs in the description into tappable
        // links.
        Linkify.addLinks(descriptionText,
                Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.WEB_URLS);
        new BannerAdLoadThread(this, 1).start();
        if (product != null) {
            String productId = "" + product.getId();
            String productName = product.getProductName();
            String categoryId = "" + product.getCategoryId();
            String categoryName = product.getCategoryName();
            String subCategoryId = "" + product.getSubcategoryId();
            String subCategoryName = product.getProductSubCategoryName();
            String adType = "";
            // The ad type is the value of the first property whose selectedIdValue matches the
            // product's categoryAdvertiseTypeId and whose filterId is "categoryAdvertiseTypeId".
            // Any exception, such as a null list or field, leaves adType empty and the event is
            // still logged.
            try {
                for (Property property : product.productproperty) {
                    if (property.selectedIdValue.equalsIgnoreCase(product.getCategoryAdvertiseTypeId()) && property.filterId.equalsIgnoreCase("categoryAdvertiseTypeId")) {
                        adType = property.getValue();
                        break;
                    }
                }
            } catch (Exception e) {
            }
            EventTracker.logProductPosted(this, productId,productName,categoryId,categoryName,subCategoryId,subCategoryName,adType);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            // A screen opened from a list hands its data back; one opened from a deep link or push
            // starts QatarAuctionHomeTabActivityNew before finishing.
            if (!this.fromDeepLink && !this.fromPush) {
                Intent intent = new Intent();
                Bundle extras = getIntent().getExtras();
                // The caller's original extras are copied back so it also receives what it sent,
                // with the keys below added or overwritten.
                if (extras != null) intent.putExtras(extras);
                intent.putExtra("like_count", likeCount);
                intent.putExtra("comment_count", commentCount);
                intent.putExtra("index_position", indexPosition);
                intent.putExtra("isFollow", followState);
                intent.putExtra("view_count", viewCount);
                // The list screen applies the returned values only for RESULT_OK.
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();
            } else {
                startActivity(new Intent(this, QatarAuctionHomeTabActivityNew.class));
                this.finish();
            }
        } else if (view == this.callButton) {
            // The call goes through ConfirmationDialog, which gets the number both as display text
            // and as separate number and country-code extras; its result comes back through
            // callLauncher.
            if (product != null) {
                Intent dialogIntent = new Intent(this, ConfirmationDialog.class);
                dialogIntent.putExtra("title_dialog", getString(R.string.dialer));
                dialogIntent.putExtra("msg_dialog", getString(R.string.do_want_make_call) + " " + getString(R.string.contact_on));
                dialogIntent.putExtra("msg_second_dialog", product.getUserCountryCode() + product.getUserNumber());
                dialogIntent.putExtra("is_do_call", true);
                dialogIntent.putExtra("USER_NUMBER", product.getUserNumber());
                dialogIntent.putExtra("COUNTRY_CODE", product.getUserCountryCode());
                dialogIntent.putExtra("BUTTON_TEXT", getString(R.string.make_call));
                callLauncher.launch(dialogIntent);
            }
        } else if (view == this.smsButton) {
            if (product == null) {
                return;
            }
            if (!getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                showMessageDialog(getString(R.string.device_not_send_msm) + product.getUserCountryCode() + product.getUserNumber());
                return;
            }
            try {
                // Opens "smsto:" with the owner's full number, restricted to the default SMS app
                // named in Settings.Secure. If no activity matches, startActivity throws and the
                // catch shows the messaging-app error.
                Uri smsUri = Uri.parse("smsto:" + product.getUserCountryCode() + product.getUserNumber());
                String defaultMessagePackage = Settings.Secure.getString(getContentResolver(), "sms_default_application");
                Intent intent = new Intent("android.intent.action.VIEW", smsUri);
                intent.setPackage(defaultMessagePackage);
                intent.addCategory("android.intent.category.DEFAULT");
                startActivity(intent);
            } catch (Exception e) {
                showMessageDialog(getString(R.string.device_messaging_app_error));
            }
        } else if (view == this.actionButton) {
            // no action for this button
        } else if (view == this.inquiryButton) {
            // Unregistered users are sent to RegistrationActivity with a slide animation; the
            // result arrives through registrationLauncher.
            if (UserHelper.isRegistered()) {
                if (product == null) {
                    return;
                }
                // A user's own listing is recognised by comparing phone numbers, ignoring case,
                // and no inquiry is sent.
                if (this.user.getUserNumber().equalsIgnoreCase(product.getUserNumber())) {
                    Toast.makeText(this, R.string.my_own_product, Toast.LENGTH_SHORT).show();
                } else {
                    // The progress bar is shown before the connectivity check, and the request
                    // posts {"productId": "<id>"} to "/make-inquiry" with handler mode 1.
                    inquiryProgress.setVisibility(View.VISIBLE);
                    String productIdStr = "" + this.productId;
                    ProductDetailsResponseHandler handler = new ProductDetailsResponseHandler(this, 1);
                    if (AppUtility.isNetworkConnected()) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("productId", productIdStr);
                        } catch (Exception e) {
                        }
                        ApiClient.postJsonWithRefresh(this,"/make-inquiry",jsonObject,handler);
                    } else {
                        Toast.makeText(this, R.string.msg_no_internet, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Intent intent = new Intent(this, RegistrationActivity.class);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left);
                registrationLauncher.launch(intent, options);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtility.applyTheme(this);
        this.setContentView(R.layout.activity_ad_details_simple);
        // A non-null data URI means the screen was opened from a link; otherwise everything comes
        // from intent extras.
        Uri data = this.getIntent().getData();
        if (data == null) {
            if (this.getIntent().hasExtra("PRODUCT_DETAILS")) {
                this.product = this.getIntent().getParcelableExtra("PRODUCT_DETAILS");
            }
            if (this.getIntent().hasExtra("PRODUCT_ISAD")) {
                this.adFlag = this.getIntent().getStringExtra("PRODUCT_ISAD");
            }
            // If "PRODUCT_ID" is absent, productId keeps its current value, 0 at this point.
            this.productId = getIntent().getIntExtra("PRODUCT_ID", productId);
            if (this.getIntent().hasExtra("index_position")) {
                this.indexPosition = getIntent().getIntExtra("index_position", 0);
            }
            if (this.getIntent().hasExtra("IS_FROM_PUSH")) {
                this.fromPush = getIntent().getBooleanExtra("IS_FROM_PUSH", false);
            }
        } else {
            try {
                // Takes the last path segment and strips every non-digit, so "/ads/item-123"
                // yields 123. A segment without digits makes parseInt("") throw; productId stays 0
                // and fromDeepLink stays false.
                String[] segments = data.getPath().split("/");
                this.productId = Integer.parseInt(segments[segments.length - 1].replaceAll("[\\D]", ""));
                fromDeepLink = true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        user = UserHelper.getStoredUser();
        this.titleCounter = this.findViewById(R.id.titleCounter);

        this.loadingProgress = this.findViewById(R.id.loadingProgress);
        inquiryProgress = this.findViewById(R.id.inquiryProgress);
        this.pageProgress = this.findViewById(R.id.pageProgress);
        titleText = findViewById(R.id.productTitle);
        descriptionText = findViewById(R.id.productDescription);
        scrollView = findViewById(R.id.scrollView);
        this.backButton = this.findViewById(R.id.backImage);
        // Night mode gives both back-image views the night background.
        if (LocaleHelper.isNightMode(this)) {
            backButton.setBackgroundResource(R.drawable.background_details_back_night);
            findViewById(R.id.backImageLight).setBackgroundResource(R.drawable.background_details_back_night);
        } else if (LocaleHelper.isNightMode(this)) {
            backButton.setBackgroundResource(2131230916);
            findViewById(R.id.backImageLight).setBackgroundResource(2131230916);
        }

        this.backButton.setOnClickListener(this);
        callButton = findViewById(R.id.callButton);
        callButton.setOnClickListener(this);
        inquiryButton = findViewById(R.id.inquiryButton);
        inquiryButton.setOnClickListener(this);
        this.smsButton = findViewById(R.id.smsButton);
        this.smsButton.setOnClickListener(this);
        this.actionButton = findViewById(R.id.actionButton);
        this.actionButton.setOnClickListener(this);

        indicatorLayout = findViewById(R.id.indicatorLayout);
        this.pagerIndicator = this.findViewById(R.id.pagerIndicator);
        imagePager = this.findViewById(R.id.productImages);
        // The pager is as tall as the screen is wide, or half that on tablets: 1080 gives 1080, a
        // 1600-wide tablet gives 800.
        int screenWidth = SharedData.getScreenWidth(this);
        this.imagePager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                SharedData.checkForTablet(this) ? screenWidth / 2 : screenWidth));
        if (AppUtility.isNetworkConnected()) {
            // Full details are fetched when there is no product or its user name is null, empty or
            // "[]"; handler mode 2 receives the response.
            if (this.product == null || this.product.getUserName() == null || (this.product.getUserName().equalsIgnoreCase("[]") || this.product.getUserName().isEmpty())) {
                this.loadingProgress.setVisibility(View.VISIBLE);
                ApiRequests.getProductDetails(this, this.productId, adFlag, UserHelper.getStoredUser().getCurrentUserProductsLanguage(), false, new ProductDetailsResponseHandler(this, 2));
            } else {
                // With complete data the screen binds immediately, starts ProductDetailsLoadTask
                // and posts {"id": productId} to "/increase-product-view-count" with handler mode
                // 0.
                bindProduct();
                (new ProductDetailsLoadTask(ProductDetailsInSimple.this)).execute();
                int productId = this.productId;
                ProductDetailsResponseHandler handler = new ProductDetailsResponseHandler(this, 0);
                {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", productId);
                    }catch (Exception e ){}
                    ApiClient.postJsonWithRefresh(this,"/increase-product-view-count",jsonObject,handler);
                }

            }
        } else{
            // Offline, neither the details request nor the binding happens; only the toast is
            // shown.
            Toast.makeText(this, R.string.msg_no_internet, Toast.LENGTH_LONG).show();
        }
        }

    /**
     * Only VIEW intents with data are parsed, and only productId changes; this method neither
     * requests nor rebinds the product.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        String data = intent.getDataString();

        try {
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                if (data.charAt(data.length() - 1) == '/') {
                    data = data.substring(0, data.length() - 1);
                }
                if (data.contains("?productId=")) {
                    // 11 is the length of "?productId=", so everything after it must be a plain
                    // integer, e.g. "...?productId=42" gives 42.
                    productId = Integer.parseInt(data.substring(data.lastIndexOf("?productId=") +11));
                }
                else{
                    productId = Integer.parseInt(data.substring(data.lastIndexOf('/') + 1));

                }
            }
        } catch (Exception e) {
            // Any parse failure is reported as an expired product and the screen closes.
            Toast.makeText(ProductDetailsInSimple.this, R.string.product_expired, Toast.LENGTH_SHORT).show();
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Context context = App.appContext;
    }

    /**
     * Logs a screen view named "AdvertiseDetailPage" on every resume, including returns from
     * dialogs.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Context context = App.appContext;
        String screenName = "AdvertiseDetailPage";

        EventTracker.logScreenView(this, screenName);

    }

    /**
     * Required by CommentInterface; this screen does nothing with it.
     */
    @Override
    public final void dialMobile(int recipientIndex) {
    }

    /**
     * Opens another instance of this screen for the related product, passing its id, ad flag and
     * like/comment flag through AppUtility.startWithInterstitialAd.
     */
    @Override
    public final void selectRelatedProduct(Product product) {
        if (AppUtility.isNetworkConnected()) {
            Intent intent = new Intent(activity, ProductDetailsInSimple.class);
            intent.putExtra("PRODUCT_ID", product.getId());
            intent.putExtra("PRODUCT_ISAD", product.getIsAd());
            intent.putExtra("PRODUCT_IS_SHOW_LIKE_COMMENT", product.getIsShowAddCommentAndLIkes());
            AppUtility.startWithInterstitialAd(this, intent, DEFAULT_INDEX, false);
        } else {
            Toast.makeText(App.appContext, R.string.msg_no_internet, Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Both CALL_PHONE and READ_PHONE_STATE must already be granted to dial at once. Otherwise both
     * are requested, and the number stays in pendingCallNumber for permissionLauncher's handler.
     */
    public final void callPhone(String number) {
        pendingCallNumber = number;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (pendingCallNumber != null) {
                String numberToCall = pendingCallNumber;
                pendingCallNumber = null;
                AppUtility.callPhone(this, numberToCall);
            }
        } else {
            permissionLauncher.launch(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE});
        }
    }

    /**
     * Routes the system back action through the back button so the result and deep-link handling
     * exist in one place.
     */
    @Override
    public final void onBackPressed() {
        backButton.performClick();
    }

    /**
     * Self reference used as the Context in loadAdBanner and selectRelatedProduct.
     */
    public final ProductDetailsInSimple activity = this;

    @Override
    public final void openUserProfile(int position) {
        // No-op; part of CommentInterface
    }


    @Override
    public final void openCommentMenu(int position, View anchorView, ProgressBar progressBar) {
        // No-op; part of CommentInterface
    }

    /**
     * Comes from "PRODUCT_ID", a deep link, onNewIntent or the bound product, and is sent with the
     * details, view-count and inquiry requests.
     */
    public int productId =0;
    /**
     * Position of this product in the caller's list, returned unchanged on back.
     */
    public int indexPosition = 0;
    /**
     * Together with fromPush, makes back open the home screen instead of returning a result.
     */
    public boolean fromDeepLink = false;
    public boolean fromPush = false;

}
