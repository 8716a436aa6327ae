/*
 * Shows the signed-in user's own profile: a header with avatar, follow counts, phone and repost
 * details, a banner pager, and a pager of four child fragments with custom tab views. onCreateView
 * inflates the layout and registers a local receiver for "refreshMyAds". It then finds the views,
 * wires click listeners and binds the stored user through refreshUser(false). onResume rebinds the
 * user and requests category limits. Unregistered users are sent to RegistrationActivity through
 * result launchers. Permission codes 1000 and 2000 resume a pending phone call or photo download,
 * and result code 111 is forwarded to the current tab's fragment.
 */
package com.ralvodex.mzadyemen.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beldetro.pro.uikit.AppConstants;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ralvodex.custom.CustomIconifiedButton;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.Product;
import com.ralvodex.models.categoryProjects.Banners;
import com.ralvodex.mzadyemen.activities.ApiResponseHandler;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;
import com.ralvodex.mzadyemen.activities.RegistrationActivity;
import com.ralvodex.mzadyemen.activities.ReportActivityNew;
import com.ralvodex.mzadyemen.activities.ResponseCallback;
import com.ralvodex.mzadyemen.activities.TabsPagerAdapter;
import com.ralvodex.widgets.NonSwipeableViewPager;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.binding.network.BiddingRequests;
import com.lannevan.AutoScrollViewPager;

import callbacks.DownloadCallbacks;
import app.connectivity.MultiActionReceiver;
import app.dispatch.MessageHandler;
import app.download.ImageDownloadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ProfileFragment extends BaseFragment {
    /**
     * Static, so these two fields are shared by every instance of this fragment and are reassigned
     * whenever onCreateView finds the views.
     */
    public static TabLayout tabLayout;
    public static LinearLayoutCompat tabContainer;
    /**
     * Read by bindUser to show or hide the follow button; onCreateView resets it to true.
     */
    public boolean followVisible = true;
    public LinearLayout menuLayoutN;
    public LinearLayout menuLayoutE;
    public LinearLayout menuLayoutF;
    public LinearLayout profileLayout;
    public CustomIconifiedButton followButton;
    public CustomIconifiedButton chatButton;
    public LinearLayout followingLayout;

    public CustomTextView statusView;
    public CustomTextView shortDescriptionView;
    public CustomTextView userNameView;
    public CustomTextView followersView;
    public CustomTextView followingView;
    public CustomTextView phoneView;
    public CustomTextView countView;
    public CustomTextView repostDaysView;
    public CustomTextView repostNameView;
    public CustomTextView repostEndAtView;
    public LinearLayout followersLayout;
    public LinearLayout shareLayout;
    public ProgressBar progressBar;
    public ShapeableImageView avatarView;
    /**
     * Holds the number while CALL_PHONE and READ_PHONE_STATE are requested, so
     * onRequestPermissionsResult can retry the call once they are granted.
     */
    public String pendingPhoneNumber = null;

    public User user;
    public boolean nightMode;
    public boolean initialized = true;
    public Boolean side_menu_flag = true;
    public Dialog loadingDialog2;
    public Banners selectedBanner;

    public AppBarLayout appBarLayout;
    public NonSwipeableViewPager viewPager;
    public TabsPagerAdapter pagerAdapter;
    public ActivityResultLauncher profileLauncher;
    public ArrayList items;
    public ImageView companyBadge;
    /**
     * A "0"/"1" string. bindUser copies it from the user and then inverts it while attached, so a
     * user whose flag is "1" leaves "0" here.
     */
    public String followState = "0";
    public LinearLayout menuLayoutD;
    public LinearLayout menuLayoutC;
    public String pendingValue;
    /**
     * Toggles on every onResume, so hideLoadingViews runs on the first resume, the third resume
     * and so on.
     */
    public boolean resumedOnce = false;
    public AutoScrollViewPager bannerPager;
    public LinearLayout repostLayout;
    public View rootView;
    public CustomTextView priceView;

    /**
     * Parsed in onActivityResult for request 81 to open a map at 25.3, 51.6 with the empty
     * locationName.
     */
    public final String latitude = "25.3";
    public final String longitude = "51.6";
    public final String locationName = "";
    public String lastLocation = "";
    public final String blankText = "";
    public Boolean cachedFlag = true;
    public final MessageHandler refreshListener = new MessageHandler(this, 12);

    public final ActivityResultLauncher startupLauncher;
    public final ActivityResultLauncher bannerRegisterLauncher;
    public final ActivityResultLauncher registerLauncher;

    {
        this.startupLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultListener(this, 1));
        this.bannerRegisterLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultListener(this, 2));
        this.registerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultListener(this, 3));
    }

    /**
     * Registered for "refreshMyAds" in onCreateView and unregistered in onDetach.
     */
    public final MultiActionReceiver refreshReceiver = new MultiActionReceiver(this, 10);

    /**
     * There are three outcomes. A registered user with a loaded profile is either fetched again
     * through fetchUserAds (withNet) or bound straight from the cached copy. A registered user
     * whose profile is not loaded gets no action. An unregistered user is sent to registration,
     * with the result arriving on listener 3.
     */
    public final void refreshUser(boolean withNet){
        if (UserHelper.isRegistered()) {
            if(UserHelper.isUserLoad()){
                if(withNet){
                    ApiRequests.fetchUserAds(activity, 0,50, 0L, 0,
                            UserHelper.getStoredUser(),true,blankText,"","", new ApiResponseHandler(this, 6));
                }else{
                    user=UserHelper.getStoredUser();
                    bindUser(user);
                }
            }
        } else {
            Intent intent = new Intent(activity, RegistrationActivity.class);
            registerLauncher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(requireActivity(),2130772069, 2130772063));
        }
    }

    /**
     * Click type 9 needs an account: unregistered users go to registration through listener 2 and
     * the banner action is skipped. Every other banner is passed with all its target fields to
     * openNotificationTarget, along with an empty list.
     */
    public final void onBannerClick(Banners banner) {
        if (banner.getClickType() == 9 && !UserHelper.isRegistered()) {
            Intent intent = new Intent(activity, RegistrationActivity.class);
            bannerRegisterLauncher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(requireActivity(), 2130772069, 2130772063));
            return;
        }
        String banner_video = banner.getBannerVideo();
        AppUtility.openNotificationTarget(requireActivity(), banner.getId(), banner.getClickType(), banner.getUserId(),
                banner.getProductId(), banner.getCategoryId(), banner.getCategoryName(), banner.getProductWebsiteUrl(),
                banner.getIsSimpleView(), banner.getIsAd(), new ArrayList<>(), banner_video.toString());
    }


    /**
     * Returns silently when storage permissions are missing. Otherwise it shows the loading dialog
     * and downloads the image off the main thread, handing the result and product to
     * DownloadCallbacks mode 26. On a 3G connection with an empty share URL, for example, the
     * low-size main image is used. If building the task throws, the dialog shown just before is
     * dismissed.
     */
    public final void shareProduct(final Product product) {
        if (!AppUtility.checkStoragePermissions(activity)) {
            return;
        }

        showLoading(getString(2132084727));
        try {
            final String imageUrl = AppUtility.is3gConnection()
                    ? product.getProductMainImageNewSizeLow()
                    : product.getProductMainImageNewSize();

            // A non-empty share image URL takes priority over the main product image chosen above.
            final String url = !TextUtils.isEmpty(product.getShareImageUrl())
                    ? product.getShareImageUrl()
                    : imageUrl;

            ImageDownloadTask task = new ImageDownloadTask(url, new DownloadCallbacks(26, this, product));
            Executors.newSingleThreadExecutor().submit(task);
        } catch (Exception e) {
           e.printStackTrace();
           loadingDialog2.dismiss();
        }
    }

    /**
     * Opens the report screen with the ad id, the product and report type 3, but only when
     * connected; otherwise it shows a long toast.
     */
    public final void reportProduct(int adsId, Product product) {
        if(AppUtility.isNetworkConnected()){
            Intent intent = new Intent(activity, ReportActivityNew.class);
            intent.putExtra("PRODUCT_ID", adsId);
            intent.putExtra("PRODUCT_DETAILS", product);
            intent.putExtra("REPORT_TYPE", 3);
            startActivity(intent);
        }else{
            Toast.makeText(activity, 2132084152, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Stores the number first so the permission callback (code 1000) can come back here. Both
     * permissions are needed. When they are already granted, the field is cleared before dialing,
     * so a later callback finds null and does not dial again.
     */
    public final void callPhone(String phoneNumber) {
        this.pendingPhoneNumber = phoneNumber;
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this.activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE}, 1000);
        } else if (this.pendingPhoneNumber != null) {
            String str = this.pendingPhoneNumber;
            this.pendingPhoneNumber = null;
            AppUtility.callPhone(requireActivity(), str);
        }
    }



    /**
     * Does nothing without a user. Otherwise it downloads the user's photo in the background and
     * passes the result to ProfileImageAndAdsCallback. It is called again after permission request
     * 2000 is granted.
     */
    public final void downloadUserPhoto() {
        if (user != null) {
            showLoading(getString(2132084727));
            ImageDownloadTask task = new ImageDownloadTask(user.getUserPhoto(),new ProfileImageAndAdsCallback(this));
            Executors.newSingleThreadExecutor().submit(task);
        }
    }

    /**
     * Builds the dialog once and reuses it afterwards. Each call only replaces the message text
     * and shows it again. The dialog cannot be cancelled, so callers must dismiss it.
     */
    public final void showLoading(String message) {
        if (loadingDialog2 == null) {
            View progressView = LayoutInflater.from(requireContext()).inflate(2131624213, null);
            loadingDialog2 = new Dialog(requireContext(), 2132148229);
            loadingDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog2.setCancelable(false);
            loadingDialog2.setContentView(progressView);
            androidx.appcompat.graphics.drawable.a.x(loadingDialog2.getWindow(), 0);
        }
        ((MaterialTextView) loadingDialog2.findViewById(R.id.loading_text)).setText(message);
        loadingDialog2.show();
    }

    /**
     * Copies the user into the header views, so every view it touches must already have been
     * found. onCreateView therefore calls it only at the end.
     */
    public final void bindUser(User user){
        followState = user.getIsFollowed();
        // The badge is visible only when getIsCompnany() returns exactly "0".
        companyBadge.setVisibility(user.getIsCompnany().equals("0")?View.VISIBLE:View.GONE);
        followersView.setText(user.getFollowers());
        followingView.setText(user.getFollowing());
        String repostDays = requireContext().getResources().getString(2132085353,user.getRepostDaysMustPass());
        repostDaysView.setText(repostDays);
        repostNameView.setText(user.getRepostName());
        // The repost layout is hidden only when an end date is set (not "-") and repost upgrades
        // are disabled in the app settings. An end date of "-" always shows it.
        if(!user.getRepostEndAt().equals("-") && SharedPreferencesHelper.getInstance().parseAppSettingModel().getMzad_repost_upgrade_allowed() == 0) {
            repostLayout.setVisibility(View.GONE);
        }else{
            repostLayout.setVisibility(View.VISIBLE);

        }
        repostEndAtView.setText(user.getRepostEndAt());

        // Inverts the copied follow flag, but only while an activity is attached.
        if(activity!=null)
        {
            if (followState.equalsIgnoreCase("1")) {

                followState = "0";

            } else {

                followState = "1";
            }
        }
        userNameView.setText(user.getUserName());
        shortDescriptionView.setText(user.getUserShortDescription());
        // Joins the country code and the number with no separator.
        phoneView.setText(user.getUserCountryCode()+user.getUserNumber());

        if(!followVisible){
            followButton.setVisibility(View.GONE);
        }else{
            followButton.setVisibility(View.VISIBLE);
        }

        // The placeholder depends on night mode. The progress bar is made visible before loading
        // and is handed to the loader with the image view.
        int placeHolder = 0;
        boolean night_mode = LocaleHelper.isNightMode(activity);

        if(night_mode) {
            placeHolder = 2131232119;
        } else {
            placeHolder = 2131232118;
        }

        progressBar.setVisibility(View.VISIBLE);
        AppUtility.loadImageWithPlaceholder( user.getUserPhoto(), avatarView, placeHolder,progressBar);
    }

    /**
     * Re-enables the chat button first, whatever the request. Code 111 goes to the visible tab's
     * fragment. The other codes act only on RESULT_OK (-1): 102 reloads the stored user without
     * rebinding the views, 71 dials the user's number or shows it in a toast when the device has
     * no telephony, and 81 opens the fixed map point.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        View view = this.chatButton;
        if (view != null) {
            view.setEnabled(true);
        }
        User user2;
        if (i == 111) {
            // Forwards only when the pager exists and the adapter returns a fragment for the
            // current position.
            if (!(this.viewPager == null || this.pagerAdapter.getItem(this.viewPager.getCurrentItem()) == null)) {
                this.pagerAdapter.getItem(this.viewPager.getCurrentItem()).onActivityResult(i, i2, intent);
            }
        }else{
            if (i == 102 && i2 == -1) {
                user2 = UserHelper.getStoredUser();
                this.user = user2;
            }

            if (i == 71 && i2 == -1) {
                if (!activity.getPackageManager().hasSystemFeature(
                        "android.hardware.telephony")) {
                    Toast.makeText(activity, getString(2132084526) + AppConstants.CountryCode + user.getUserNumber(), Toast.LENGTH_LONG).show();
                } else {
                    callPhone(AppConstants.CountryCode + user.getUserNumber());
                }
            }

            if (i == 81 && i2 == -1) {
                ArrayList<LatLng> latLngs = new ArrayList<>();
                latLngs.add(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                AppUtility.openMap(activity, latLngs, locationName);
            }
        }
    }

    /**
     * Registers the receiver even for unregistered users. In that case it returns the inflated
     * layout without finding views or binding data.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131624251, container, false);
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(refreshReceiver, new IntentFilter("refreshMyAds"));
        
        if (this.isAdded() && requireActivity() instanceof QatarAuctionHomeTabActivityNew) {
            ((QatarAuctionHomeTabActivityNew)requireActivity()).notificationContainer.setVisibility(View.GONE);
        }
        
        if (UserHelper.isRegistered()) {
            if (rootView != null) {
                if(UserHelper.isRegistered()) {
                    user = UserHelper.getStoredUser();
                }
                followVisible = true;
                nightMode = LocaleHelper.isNightMode(this.activity);
                appBarLayout = rootView.findViewById(R.id.appBarLayout);
                bannerPager = rootView.findViewById(R.id.bannerPager);
                profileLayout = rootView.findViewById(R.id.profile_layout);
                repostNameView = rootView.findViewById(R.id.repost_name_view);
                repostEndAtView = rootView.findViewById(R.id.repost_end_time_view);
                menuLayoutN = rootView.findViewById(R.id.menuLayoutN);


                // Listener mode 1. A second listener, mode 0, is added further down on the same
                // appBarLayout id.
                appBarLayout.addOnOffsetChangedListener(new ProfileAppBarOffsetListener(this, 1));
                tabLayout = rootView.findViewById(R.id.tabLayout);
                viewPager = rootView.findViewById(R.id.viewPager);
                // Fragments and titles are built in matching order, so index i of each list
                // describes the same tab.
                ArrayList<Fragment> fragments = new ArrayList<>();
                fragments.add(new MyAdsFragment());
                fragments.add(new UserFavoritesFragment());
                fragments.add(new CommentsFragment());
                fragments.add(new ProfileCommentsFragment());
                ArrayList<String> strArr = new ArrayList<>();
                strArr.add(this.activity.getString(2132085588));
                strArr.add(this.activity.getString(2132085590));
                strArr.add(this.activity.getString(2132085589));
                strArr.add(this.activity.getString(2132085591));

                // For Arabic, both lists are reversed in step so the titles still match their
                // fragments. The pager then starts on the last index, which holds MyAdsFragment
                // after reversal.
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    Collections.reverse(fragments);
                    Collections.reverse(strArr);
                }
                if (isAdded()) {
                    TabsPagerAdapter pagerAdapter2 = new TabsPagerAdapter(getChildFragmentManager(), 1);
                    pagerAdapter2.fragments = new ArrayList<>();
                    pagerAdapter2.fragments = fragments;
                    pagerAdapter2.titles = strArr;
                    pagerAdapter = pagerAdapter2;
                    viewPager.setAdapter(pagerAdapter2);
                    // A limit equal to the tab count (4) keeps every child fragment alive while
                    // switching tabs.
                    viewPager.setOffscreenPageLimit(fragments.size());
                    tabLayout.setupWithViewPager(viewPager);
                    // The TabLayout's first child is the strip that holds the tab views, used
                    // below to set per-tab weights.
                    ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);
                    for (int i = 0; i < strArr.size(); i++) {
                        LinearLayout customTab = (LinearLayout) LayoutInflater.from(this.activity).inflate(2131624546, null);
                        CustomTextView aTextView = customTab.findViewById(R.id.titleTextView);
                        aTextView.setText((CharSequence) strArr.get(i));
                        // Styles only the initial selection; later selection changes are restyled
                        // by TabTypefaceListener.
                        if (viewPager.getCurrentItem() == i) {
                            aTextView.setTextSize(14.0f);
                            aTextView.setTypeface(CustomTextView.getTypefaceByType(1, this.activity));
                            aTextView.setTextColor(ContextCompat.getColor(this.activity, 2131099951));
                            aTextView.setBackgroundResource(2131231936);
                        } else {
                            aTextView.setTextSize(14.0f);
                            aTextView.setTypeface(CustomTextView.getTypefaceByType(1, this.activity));
                            aTextView.setTextColor(ContextCompat.getColor(this.activity, nightMode ? 2131099951 : 2131101455));
                            aTextView.setBackgroundResource(nightMode ? 2131231938 : 2131231937);
                        }
                        tabLayout.getTabAt(i).setCustomView(aTextView);
                        View childAt = viewGroup.getChildAt(i);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                        // Outside Arabic, each tab gets a slightly different weight
                        layoutParams.weight = androidx.navigation.a.y("ar") ? 1.0f : 1.0f + ((1.0f + (((float) i) * 3.0f)) / 10.0f) % 1.0f;
                        childAt.setLayoutParams(layoutParams);
                    }
                    tabLayout.addOnTabSelectedListener(new TabTypefaceListener(this));
                    if (Locale.getDefault().getLanguage().equals("ar")) {
                        viewPager.setCurrentItem(strArr.size() - 1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                    // Created only when absent, so existing items survive the view being
                    // recreated.
                    if (this.items == null) {
                        this.items = new ArrayList();
                    }
                    avatarView = rootView.findViewById(R.id.profile_image);
                    tabContainer = rootView.findViewById(R.id.tab_container);
                    statusView = rootView.findViewById(R.id.text_status);
                    followingView = rootView.findViewById(R.id.following_view);
                    followersView = rootView.findViewById(R.id.followers_view);
                    followersLayout = rootView.findViewById(R.id.followers_layout);
                    followingLayout = rootView.findViewById(R.id.following_layout);
                    shareLayout = rootView.findViewById(R.id.share_layout);
                    repostLayout = rootView.findViewById(R.id.repostLayout);
                    shortDescriptionView = rootView.findViewById(R.id.short_description_view);
                    userNameView = rootView.findViewById(R.id.user_name_view);
                    phoneView = rootView.findViewById(R.id.phone_view);
                    countView = rootView.findViewById(R.id.products_count);
                    repostDaysView = rootView.findViewById(R.id.repost_days_view);
                    priceView = rootView.findViewById(R.id.price_text_view);
                    progressBar = rootView.findViewById(R.id.progress_bar);
                    menuLayoutD = rootView.findViewById(R.id.menuLayoutD);
                    menuLayoutC = rootView.findViewById(R.id.menuLayoutC);
                    menuLayoutE = rootView.findViewById(R.id.menuLayoutE);
                    menuLayoutF = rootView.findViewById(R.id.menuLayoutF);
                    followButton = rootView.findViewById(R.id.btn_follow);

                    chatButton = rootView.findViewById(R.id.btn_send);
                    // One listener class serves every header action, told apart by the numbers 2
                    // to 9.
                    followButton.setOnClickListener(new ProfileMenuClickListener(this,2));
                    followersLayout.setOnClickListener(new ProfileMenuClickListener(this,3));
                    shareLayout.setOnClickListener(new ProfileMenuClickListener(this,4));
                    repostLayout.setOnClickListener(new ProfileMenuClickListener(this,5));
                    followingLayout.setOnClickListener(new ProfileMenuClickListener(this,6));
                    menuLayoutE.setOnClickListener(new ProfileMenuClickListener(this,7));
                    profileLayout.setOnClickListener(new ProfileMenuClickListener(this,8));
                    chatButton.setOnClickListener(new ProfileMenuClickListener(this,9));

                }
                if(activity!=null) {
                    ProfileImageAndAdsCallback adsResponseHandler = new ProfileImageAndAdsCallback(this);
                    // Banners are requested only when none are held yet. Otherwise the handler is
                    // called directly with an empty JSONObject instead of a new request.
                    if (banners.isEmpty()) {
                        BiddingRequests.getBanners(activity, new ResponseCallback(this, 1, adsResponseHandler, activity));
                    } else {
                        adsResponseHandler.onResponse(new JSONObject());
                    }
                }

                // Must be found before refreshUser below, because bindUser sets its visibility.
                companyBadge = rootView.findViewById(R.id.companyBadge);

                AppBarLayout appBarLayoutN = rootView.findViewById(R.id.appBarLayout);

                appBarLayoutN.addOnOffsetChangedListener(new ProfileAppBarOffsetListener(this,0));
                // Binds the cached user without a network call. It runs last because bindUser
                // writes to the views found above.
                refreshUser(false);
            }
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Cancels outstanding ApiClient calls before the fragment is destroyed.
        ApiClient.cancelPendingCalls();
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        try {
            // Any failure while unregistering the receiver is ignored.
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver);
        } catch (Exception ignored) {}
    }

    /**
     * Code 1000 retries the pending phone call and code 2000 retries the photo download. A denial
     * shows a short toast, and for 2000 it also re-enables the chat button.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = AppUtility.allPermissionsGranted(grantResults);
        if (requestCode == 1000) {
            if (allGranted) {
                callPhone(this.pendingPhoneNumber);
            } else {
                Toast.makeText(this.activity, getString(2132084651), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2000) {
            if (allGranted) {
                downloadUserPhoto();
            } else {
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    Toast.makeText(activity2, this.getString(2132085110), Toast.LENGTH_SHORT).show();
                }
                this.chatButton.setEnabled(true);
            }
        }
    }

    /**
     * The whole body is inside try, so a failed cast or any other exception is only printed. Each
     * resume rebinds the cached user and, when connected, requests "/get-category-general-limits"
     * for LimitsResponseHandler.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            ((QatarAuctionHomeTabActivityNew) requireActivity()).notificationContainer.setVisibility(View.GONE);
            if (resumedOnce) {
                resumedOnce = false;
            } else {
                QatarAuctionHomeTabActivityNew homeActivity = (QatarAuctionHomeTabActivityNew) requireActivity();
                homeActivity.hideLoadingViews();
                resumedOnce = true;
            }
            refreshUser(false);
            FragmentActivity activity = requireActivity();
            String url = "/get-category-general-limits";

            LimitsResponseHandler callback = new LimitsResponseHandler(this);

            if (AppUtility.isNetworkConnected()) {
                ApiClient.getWithRefresh(activity, url,null, callback);
            } else {
                Toast.makeText(activity, activity.getString(2132084152), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Registers profileLauncher with listener mode 0.
        profileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultListener(this, 0));
        super.onViewCreated(view, savedInstanceState);
    }
}
