/*
 * Shows a user profile screen: a header with photo, follower counts, description and phone, plus a
 * four-tab pager of child fragments. onCreate loads the stored user from UserHelper. onCreateView
 * inflates the layout, builds the tabs and looks up the header views. Only after that can
 * onActivityCreated take host views and call loadStoredUser, which either binds the user through
 * bindUser or launches registration. Calling and the profile photo download wait on runtime
 * permission results, while activity results only reload currentUser. The instance is retained
 * across configuration changes, so fields such as pendingPhone and pendingItems survive.
 */
package com.ralvodex.mzadyemen.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.auth.MultiCallbackAdapter;
import app.dispatch.MessageHandler;
import app.callbacks.HomeNotificationRegistry;
import app.callbacks.NotificationListener;
import app.download.ImageDownloadTask;

import com.beldetro.pro.uikit.AppConstants;
import com.beldetro.pro.uikit.LocaleHelper;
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
import com.ralvodex.models.ServerResultNotification;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.HomeBaseActivity;
import com.ralvodex.mzadyemen.activities.ListOfFollowActivity;
import com.ralvodex.mzadyemen.activities.RegistrationActivity;
import com.ralvodex.mzadyemen.activities.TabsPagerAdapter;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.widgets.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserProfileFragment extends BaseFragment implements View.OnClickListener, NotificationListener {
    /**
     * Controls followButton visibility in bindUser; onCreate and onActivityCreated both reset it
     * to true.
     */
    public boolean isFollowable = true;
    public CustomIconifiedButton followButton, chatButton;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created on the first share and reused afterwards; each share only resets its message text.
     */
    public Dialog shareDialog;
    /** Cached copy of the downloaded profile photo and the text shared with it. */
    public String shareImage;
    public String shareText;

    /**
     * Created in onCreateView only when null, so a retained instance keeps its existing list.
     */
    public ArrayList pendingItems;
    /**
     * Holds the follow flag after bindUser, which maps the server value as described there.
     */
    public String followState = "0";
    public boolean isNightMode;

    public View rootView;
    public User currentUser;

    public CustomTextView companyNameText, userNameText, followingCount, followersCount, shortDescription, phoneText;
    public ShapeableImageView profileImage;
    public ProgressBar progressBar;
    public NonSwipeableViewPager tabPager;
    public String userLabel;
    public LinearLayout followingLayout,infoLayout, followersLayout ;
    public ImageView companyBadge,companyImage;
    /**
     * Number waiting for call permission. dialPhone sets it and clears it just before dialing.
     */
    public String pendingPhone = null;

    /**
     * Set only when hosted by HomeBaseActivity, which is why onPause checks it for null.
     */
    public View overlayView;

    public boolean isCollapsed = false;
    public boolean isExpanded = true;

    /**
     * A fixed point and an empty label, opened on the map for request code 81; the strings are
     * parsed to doubles on each use.
     */
    public final String latitude = "25.3";
    public final String longitude = "51.6";
    public final String locationLabel = "";

    /**
     * A registered user is bound only when UserHelper reports the user as loaded; otherwise
     * nothing is bound. An unregistered user gets RegistrationActivity with slide animations
     * through registrationLauncher, whose result reloads currentUser without rebinding the views.
     */
    public final void loadStoredUser() {
        if (UserHelper.isRegistered()) {
            if (UserHelper.isUserLoad()) {
                currentUser = UserHelper.getStoredUser();
                bindUser(currentUser);
            }
        } else {
            Intent intent = new Intent(activity, RegistrationActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(requireActivity(), R.anim.slide_from_rtl_in, R.anim.slide_to_bottom_out_rtl);
            registrationLauncher.launch(intent, options);
        }
    }

    /**
     * Returns silently when storage permissions are missing. Otherwise it shows the blocking
     * loading dialog and downloads the share image on a new single-thread executor. The product
     * and this fragment are handed to the MultiCallbackAdapter that receives the download.
     */
    public final void shareProduct(Product product) {
        if (!AppUtility.checkStoragePermissions(activity))
            return;

        String statusMessage = getString(R.string.Loading_Msg);
        if (shareDialog == null) {
            View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.progress_dialog_full_screen, null);
            shareDialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Translucent);
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareDialog.setCancelable(false);
            shareDialog.setContentView(dialogView);
            androidx.appcompat.graphics.drawable.a.x(shareDialog.getWindow(), 0);
        }
        MaterialTextView message = shareDialog.findViewById(R.id.loadingMessage);
        message.setText(statusMessage);
        shareDialog.show();

        try {
            // On a 3G connection the low-size main image is used, otherwise the normal size; a
            // non-empty share image URL overrides both.
            String imageUrl = AppUtility.is3gConnection() ? product.getProductMainImageNewSizeLow() : product.getProductMainImageNewSize();
            if (!TextUtils.isEmpty(product.getShareImageUrl())) {
                imageUrl = product.getShareImageUrl();
            }

            MultiCallbackAdapter callback = new MultiCallbackAdapter(27, this, product);
            ImageDownloadTask downloadTask = new ImageDownloadTask(imageUrl, callback);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(downloadTask);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both CALL_PHONE and READ_PHONE_STATE must be granted. If either is missing, the number stays
     * in pendingPhone and request 1000 is made. onRequestPermissionsResult then calls back here
     * with that number once both are granted, and this call dials and clears it.
     */
    public final void dialPhone(String phoneNumber) {
        pendingPhone = phoneNumber;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
            ActivityCompat.requestPermissions(activity, permissions, 1000);
        } else {
            if (pendingPhone != null) {
                String numberToCall = pendingPhone;
                pendingPhone = null;
                AppUtility.makeCall(requireActivity(), numberToCall);
            }
        }
    }

    public final void bindUser(User user) {
        followState = user.getIsFollowed();
        // The title text and company image belong to the HomeBaseActivity host, so they are
        // touched only there. companyBadge and companyImage are shown when isCompnany is "0" and
        // hidden for any other value.
        if (activity instanceof HomeBaseActivity) {
            companyBadge.setVisibility(!user.getIsCompnany().equals("0") ? View.GONE : View.VISIBLE);
            companyImage.setVisibility(!user.getIsCompnany().equals("0") ? View.GONE : View.VISIBLE);
            userNameText.setText(user.getUserName());
        }
        followersCount.setText(user.getFollowers());
        followingCount.setText(user.getFollowing());
        // Whenever an activity is attached, the server flag is inverted: "1" becomes "0", and
        // anything else becomes "1".
        if (activity != null ) {
            if (followState.equalsIgnoreCase("1"))
                followState = "0";
            else
                followState = "1";

        }
        shortDescription.setText(user.getUserShortDescription());
        // Country code and number are joined with no separator.
        phoneText.setText(user.getUserCountryCode() + user.getUserNumber());
        if(!isFollowable){
            followButton.setVisibility(View.GONE);
        }else{
            followButton.setVisibility(View.VISIBLE);
        }
        // The placeholder icon follows night mode.
        int defaultPlaceholder = LocaleHelper.isNightMode(getActivity()) ? R.drawable.ic_account_circle_white : R.drawable.ic_account_circle;

        // A photo starting with "http" is loaded remotely with the spinner shown; any other value
        // is treated as a local file path and decoded directly.
        if (user.getUserPhoto().startsWith("http")) {
            progressBar.setVisibility(View.VISIBLE);
            AppUtility.loadImageWithPlaceholder(user.getUserPhoto(), profileImage, defaultPlaceholder, progressBar);
        } else {
            // Local file path
            progressBar.setVisibility(View.GONE);
            // decodeFile returns null for a path it cannot read, which leaves the image view
            // empty.
            Bitmap localBitmap = BitmapFactory.decodeFile(user.getUserPhoto());
            profileImage.setImageBitmap(localBitmap);
        }

    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. A RESULT_OK only reloads currentUser.
     */
    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK)
                            // There are no request codes
                            currentUser = UserHelper.getStoredUser();

                    });

    /**
     * Same handling as resultLauncher, used for the registration screen launched by
     * loadStoredUser.
     */
    public final ActivityResultLauncher registrationLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK)
                            // There are no request codes
                            currentUser = UserHelper.getStoredUser();
                    });

    public final MessageHandler refreshCallback = new MessageHandler(this, 13);

    /**
     * A null result is ignored, and the count string is forwarded only when the host is a
     * HomeBaseActivity.
     */
    @Override
    public final void onNotificationReceived(String notifyType, ServerResultNotification result) {
        if (result != null) {
            String counter = result.getNotificationCount();
            if (activity != null && activity instanceof HomeBaseActivity) {
                HomeBaseActivity homeBaseActivity = (HomeBaseActivity) activity;
                homeBaseActivity.updateNotificationCount(counter);
            }
        }
    }


    /**
     * Runs after onCreateView, so getView() returns the inflated layout. With a HomeBaseActivity
     * host, it colours the toolbar by night mode, shows the filter bar and hides the overlay. It
     * also takes companyImage and userNameText from the host before bindUser writes to them.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        getArguments();
        if (UserHelper.isRegistered())
            currentUser = UserHelper.getStoredUser();
        isFollowable = true;
        if (activity instanceof HomeBaseActivity) {
            Toolbar toolbar = (Toolbar) ((HomeBaseActivity) activity).findViewById(R.id.mainActionToolbar);
            if (LocaleHelper.isNightMode(getActivity()))
                toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlack));
            else
                toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhiteLight2));
            ((HomeBaseActivity) activity).findViewById(R.id.filterBar).setVisibility(View.VISIBLE);
            overlayView = ((HomeBaseActivity) activity).findViewById(R.id.transparentOverlay);
            overlayView.setVisibility(View.INVISIBLE);
            companyImage = (ImageView) ((HomeBaseActivity) activity).findViewById(R.id.companyBadge);
            userNameText = ((HomeBaseActivity) activity).titleText;
        }

        AppBarLayout appBarLayout = getView().findViewById(R.id.appBarLayout);
        // Adds a second offset listener, with index 1, to the same AppBarLayout that onCreateView
        // gave index 0, since getView() returns rootView.
        appBarLayout.addOnOffsetChangedListener(new UserProfileAppBarOffsetListener(this, 1));
        // Comes after the host lookups because bindUser writes to those views.
        loadStoredUser();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Code 102 reloads the user. Code 71 dials AppConstants.CountryCode plus the user's number, or
     * shows that text in a toast on devices without telephony. Code 81 opens the fixed map point.
     * Each code acts only on RESULT_OK.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            currentUser = UserHelper.getStoredUser();
        }

        if (requestCode == 71 && resultCode == Activity.RESULT_OK) {
            if (!(activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY))) {
                Toast toast = Toast.makeText(activity, getString(R.string.WhatsApp_Missing_Msg) + AppConstants.CountryCode + currentUser.getUserNumber(), Toast.LENGTH_LONG);
                toast.show();
            } else {
                String number = AppConstants.CountryCode + currentUser.getUserNumber();
                dialPhone(number);
            }
        }

        if (requestCode == 81 && resultCode == Activity.RESULT_OK) {
            ArrayList pointsList = new ArrayList<LatLng>();
            // For example, "25.3" and "51.6" become LatLng(25.3, 51.6), the single point on the
            // map.
            pointsList.add(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
            AppUtility.openMap(activity, pointsList, locationLabel);
        }

    }

    /**
     * Both layouts open ListOfFollowActivity for currentUser and differ only in the ACTION extra;
     * currentUser must be non-null here.
     */
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.followersLayout:
                Intent followersIntent = new Intent(activity, ListOfFollowActivity.class);
                followersIntent.putExtra("ACTION", "followers");
                followersIntent.putExtra("USER_ID", currentUser.getUserId());
                followersIntent.putExtra("USER_NAME", currentUser.getUserName());
                startActivity(followersIntent);
                break;
            case R.id.followingLayout:
                Intent followingIntent = new Intent(activity, ListOfFollowActivity.class);
                followingIntent.putExtra("ACTION", "following");
                followingIntent.putExtra("USER_ID", currentUser.getUserId());
                followingIntent.putExtra("USER_NAME", currentUser.getUserName());
                startActivity(followingIntent);
                break;
        }
    }

    /**
     * Retaining the instance keeps fields such as pendingPhone and pendingItems across
     * configuration changes. The user is loaded here only when registered.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (UserHelper.isRegistered())
            currentUser = UserHelper.getStoredUser();
        isFollowable = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The theme is applied before inflation so the layout picks it up.
        AppUtility.applyTheme(this.activity);
        rootView = inflater.inflate(R.layout.user_profile_scheme, container, false);
        isNightMode = LocaleHelper.isNightMode(getActivity());
        // Register this fragment as the notification count listener
        HomeNotificationRegistry.getRegistry(this.activity).listener = this;

        AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new UserProfileAppBarOffsetListener(this, 0));

        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        tabPager = rootView.findViewById(R.id.tabPager);
        // Pages and titles are built in the same order and reversed together for Arabic, so index
        // i always pairs a page with its title.
        ArrayList listOfPages = new ArrayList<Fragment>();
        listOfPages.add(new MyAdsFragment());
        listOfPages.add(new UserFavoritesFragment());
        listOfPages.add(new CommentsFragment());
        listOfPages.add(new ProfileCommentsFragment());


        ArrayList listOfNames = new ArrayList<String>();
        listOfNames.add(getString(R.string.my_ads));
        listOfNames.add(getString(R.string.user_favorites));
        listOfNames.add(getString(R.string.your_usrs_comments));
        listOfNames.add(getString(R.string.other_usrs_comments));

        String language = Locale.getDefault().getLanguage();

        if (language.equals("ar")) {
            Collections.reverse(listOfPages);
            Collections.reverse(listOfNames);
        }

        TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), 2);
        pagerAdapter.fragments = new ArrayList();
        pagerAdapter.titles = new ArrayList();
        pagerAdapter.fragments = listOfPages;
        pagerAdapter.titles = listOfNames;
        tabPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps all four pages alive rather than recreating them on swipes.
        tabPager.setOffscreenPageLimit(4);

        tabLayout.setupWithViewPager(tabPager);
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);

        // Each tab gets a custom text view styled by getCurrentItem at this point, which is read
        // before the locale-based setCurrentItem below.
        for (int i = 0; i < listOfNames.size(); i++) {
            LinearLayout v11 = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.user_profile_tab_layout, null);
            CustomTextView itemTxt = v11.findViewById(R.id.textView);
            itemTxt.setText(((String) listOfNames.get(i)));

            if (tabPager.getCurrentItem() == i) {
                itemTxt.setTextSize(14);
                itemTxt.setTypeface(CustomTextView.getTypefaceByType(1, activity));
                itemTxt.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                itemTxt.setBackgroundResource(R.drawable.orange_tab_view);

            } else {
                itemTxt.setTextSize(14);
                itemTxt.setTypeface(CustomTextView.getTypefaceByType(1, activity));
                itemTxt.setTextColor(ContextCompat.getColor(activity, isNightMode ? R.color.colorWhite : R.color.colorSecondaryTextDark));
                itemTxt.setBackgroundResource(isNightMode ? R.drawable.text_tab_dark : R.drawable.text_tab_light);
            }

            tabLayout.getTabAt(i).setCustomView(itemTxt);

            // tabStrip is the TabLayout's first child, and its children are the tab views, so the
            // weights set here size the tabs.
            View tab = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();

            // When the check on "ar" returns true, every tab gets weight 1. Otherwise the weight
            // is 1 plus the fractional part of (3i + 1) / 10, giving 1.1, 1.4, 1.7 and 1.0 for
            // tabs 0 to 3.
            float weight;
            if (androidx.navigation.a.y("ar")) {
                weight = 1f;
            } else {
                weight = 1f + (i * 3f + 1f) / 10f % 1f;
            }
            layoutParams.weight = weight;
            tab.setLayoutParams(layoutParams);


        }
        tabLayout.addOnTabSelectedListener(new TabStyleListener(this));
        // For Arabic the lists were reversed, so the last index, 3, holds the first original page.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            tabPager.setCurrentItem(listOfNames.size() - 1);
        } else {
            tabPager.setCurrentItem(0);
        }

        if (pendingItems == null)
            pendingItems = new ArrayList();



        // Header views are looked up here, and bindUser relies on them being set.
        profileImage = rootView.findViewById(R.id.profileImage);
        infoLayout = rootView.findViewById(R.id.infoLayout);
        companyBadge = rootView.findViewById(R.id.companyBadge);
        followingCount = rootView.findViewById(R.id.followingCount);
        followersCount = rootView.findViewById(R.id.followersCount);
        shortDescription = rootView.findViewById(R.id.shortDescription);
        phoneText = rootView.findViewById(R.id.phoneText);
        progressBar = rootView.findViewById(R.id.thumbProgress);
        followingLayout = rootView.findViewById(R.id.followingLayout);
        followersLayout = rootView.findViewById(R.id.followersLayout);

        followButton = rootView.findViewById(R.id.btnFollow);
        followButton.setOnClickListener(new ClickActionListener(this, 0));
        chatButton = rootView.findViewById(R.id.btnChat);
        chatButton.setOnClickListener(new ClickActionListener(this, 1));
        return rootView;

    }


    /**
     * Cancels pending API calls and clears the loaded flag, so a later loadStoredUser will not
     * bind until the user is marked loaded again.
     */
    @Override
    public final void onDestroy() {
        ApiClient.cancelPendingCalls();
        UserHelper.setUserLoad(false);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The overlay exists only under a HomeBaseActivity host, so it is hidden only when
        // present.
        if (overlayView != null)
            overlayView.setVisibility(View.GONE);

        super.onPause();
    }

    /**
     * Code 1000 retries dialPhone with the saved number once every permission is granted. Code
     * 2000 downloads currentUser's photo on a new single-thread executor. A denial for either code
     * shows a failure toast.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean allGranted = AppUtility.allPermissionsGranted(grantResults);

        if (requestCode == 1000) {
            if (allGranted) {
                dialPhone(pendingPhone);
            } else {
                Toast.makeText(activity, getString(R.string.Dial_Failed_Msg), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2000) {
            if (allGranted) {


                String imageUrl = currentUser.getUserPhoto();
                ImageDownloadTask downloadTask = new ImageDownloadTask(imageUrl, new com.huawei.location.c(this, 16));
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(downloadTask);
            } else {
                Toast.makeText(activity, getString(R.string.Downliad_Failed_Msg), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The chat button is enabled again on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        chatButton.setEnabled(true);

    }


}
