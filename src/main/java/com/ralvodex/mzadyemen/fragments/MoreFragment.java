/*
 * Builds the "More" menu: onCreateView looks up each entry layout and registers the fragment as
 * its click listener, and onClick compares the clicked view against those fields to choose which
 * screen to open. onResume sets the login, logout and delete-account entries from
 * UserHelper.isRegistered() each time the fragment comes back. Most entries need a registered
 * user; for a guest they call openRegistration with an entry-specific code. openRegistration
 * clears dialogEnabled and onResume sets it again, so repeated taps before the fragment resumes
 * open only one registration screen. Screens that may change the account, theme or connection are
 * started through launchers held as fields.
 */
package com.ralvodex.mzadyemen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import app.tordeno.PromptManager;
import app.tordeno.ShareDialogFragment;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.google.gson.Gson;
import com.ralvodex.beldetro.MzadBeldetroComponentLoadActivity;
import com.ralvodex.binding.activity.WalletActivity;
import com.ralvodex.binding.deposit.BankDetailActivity;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.MzadPlanCategory;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.AboutActivity;
import com.ralvodex.mzadyemen.activities.AlertForSendingHisName;
import com.ralvodex.mzadyemen.activities.BannerPlansActivity;
import com.ralvodex.mzadyemen.activities.ChooseLangDialog;
import com.ralvodex.mzadyemen.activities.CompaniesActivity;
import com.ralvodex.mzadyemen.activities.CompanyRegisterActivity;
import com.ralvodex.mzadyemen.activities.DeleteAccountActivity;
import com.ralvodex.mzadyemen.activities.FavoriteActivity;
import com.ralvodex.mzadyemen.activities.InfoWarningActivity;
import com.ralvodex.mzadyemen.activities.ListOfFollowActivity;
import com.ralvodex.mzadyemen.activities.MyProductsActivity;
import com.ralvodex.mzadyemen.activities.PaidPackageActivity;
import com.ralvodex.mzadyemen.activities.PromotedAdsPackageActivity;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;
import com.ralvodex.mzadyemen.activities.RegistrationActivity;
import com.ralvodex.mzadyemen.activities.SavedCardsActivity;
import com.ralvodex.mzadyemen.activities.SelectConnectionActivity;
import com.ralvodex.mzadyemen.activities.SelectThemeActivity;
import com.ralvodex.mzadyemen.activities.TermsActivity;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;
import com.ralvodex.utils.AppUtility;

import io.intercom.android.sdk.Intercom;
import location.SettingKey;

public class MoreFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Each entry is held in a field so onClick can identify it by reference; all are assigned in
     * onCreateView, which runs before onResume reads the login-dependent ones.
     */
    public LinearLayout langLayout;
    public LinearLayout blockListLayout, companyRegisterLayout, companiesLayout,
            savedCardsLayout, aboutUsLayout, policyLayout, chatLayout, supportChatLayout,
            helpLayout, classifiedTermsLayout, logoutLayout, connectionLayout, deleteAccountLayout,
            loginLayout, themeLayout, advertiseLayout, walletLayout, favoriteLayout, myProductsLayout, paidPackageLayout
            , promotedAdsLayout, chatOptionLayout, aboutLayout, bankDetailLayout;
    public View rootView;
    /**
     * Launchers are field initializers because the Activity Result API requires registration
     * before the fragment is started; registering later, from a click, would throw.
     */
    public final ActivityResultLauncher<Intent> refreshLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MenuResultCallback(this, 0));
    public final ActivityResultLauncher<Intent> themeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MenuResultCallback(this, 1));
    public final ActivityResultLauncher<Intent> connectionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new com.google.gson.internal.c(11));
    /**
     * Used only by openRegistration; the advertise entry registers through the host activity's
     * launcher instead.
     */
    public final ActivityResultLauncher<Intent> registrationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MenuResultCallback(this, 2));

    private CustomTextView singleMessage;
    private CustomTextView bulkMessage;
    private CustomTextView messageText;
    private ProgressBar loadingProgress;

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms openRegistration so a guest can open registration again after returning from it.
        this.dialogEnabled = true;
        // Recomputed on every resume because the user may have logged in or out in a screen opened
        // from this menu.
        if (UserHelper.isRegistered()) {
            logoutLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            deleteAccountLayout.setVisibility(View.VISIBLE);
        } else {
            logoutLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            deleteAccountLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_profile2, container, false);
        langLayout = rootView.findViewById(R.id.layout_lang);
        langLayout.setOnClickListener(this);
        blockListLayout = rootView.findViewById(R.id.block_list_layout);
        blockListLayout.setOnClickListener(this);
        savedCardsLayout = rootView.findViewById(R.id.saved_cards_layout);
        savedCardsLayout.setVisibility(View.GONE);
        savedCardsLayout.setOnClickListener(this);
        // This final assignment decides visibility. The entry shows only when
        // AppUtility.isLannotixPayment() is true.
        savedCardsLayout.setVisibility(AppUtility.isLannotixPayment() ? View.VISIBLE : View.GONE);
        companyRegisterLayout = rootView.findViewById(R.id.company_register_layout);
        companyRegisterLayout.setOnClickListener(this);
        companiesLayout = rootView.findViewById(R.id.companies_layout);
        companiesLayout.setOnClickListener(this);
        aboutUsLayout = rootView.findViewById(R.id.about_us_layout);
        aboutUsLayout.setOnClickListener(this);
        helpLayout = rootView.findViewById(R.id.help_us_layout);
        helpLayout.setOnClickListener(this);
        chatLayout = rootView.findViewById(R.id.chat_with_us_layout);
        chatLayout.setOnClickListener(this);
        classifiedTermsLayout = rootView.findViewById(R.id.classified_terms_layout);
        policyLayout = rootView.findViewById(R.id.policy_layout);
        classifiedTermsLayout.setOnClickListener(this);
        policyLayout.setOnClickListener(this);

        logoutLayout = rootView.findViewById(R.id.logout_layout);
        logoutLayout.setOnClickListener(this);
        loginLayout = rootView.findViewById(R.id.login_layout);
        loginLayout.setOnClickListener(this);
        themeLayout = rootView.findViewById(R.id.theme_layout);
        themeLayout.setOnClickListener(this);
        connectionLayout = rootView.findViewById(R.id.connection_layout);
        connectionLayout.setOnClickListener(this);
        deleteAccountLayout = rootView.findViewById(R.id.delete_account_layout);
        deleteAccountLayout.setOnClickListener(this);
        aboutLayout = rootView.findViewById(R.id.about_layout);
        aboutLayout.setOnClickListener(this);
        // The banner plans entry is hidden only when the stored plan category disables banner purchase
        try {
            String planStr = SharedPreferencesHelper.getInstance().getString("mzad_plan_category", "");
            // No stored value gives a new MzadPlanCategory instead of parsing; a malformed string
            // makes Gson throw, and the catch below then shows the entry.
            MzadPlanCategory planCategory = TextUtils.isEmpty(planStr) ? new MzadPlanCategory() : new Gson().fromJson(planStr, MzadPlanCategory.class);
            aboutLayout.setVisibility(planCategory.getBannerPurchasePlanEnable() == 1 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            aboutLayout.setVisibility(View.VISIBLE);
        }
        advertiseLayout = rootView.findViewById(R.id.advertise_layout);
        advertiseLayout.setOnClickListener(this);
        walletLayout = rootView.findViewById(R.id.wallet_layout);
        walletLayout.setOnClickListener(this);
        favoriteLayout = rootView.findViewById(R.id.favorite_layout);
        favoriteLayout.setOnClickListener(this);
        myProductsLayout = rootView.findViewById(R.id.my_products_layout);
        myProductsLayout.setOnClickListener(this);
        supportChatLayout = rootView.findViewById(R.id.support_chat_layout);
        supportChatLayout.setOnClickListener(this);

        chatOptionLayout = rootView.findViewById(R.id.chat_option_layout);
        chatOptionLayout.setOnClickListener(this);
        paidPackageLayout = rootView.findViewById(R.id.paid_package_layout);
        paidPackageLayout.setOnClickListener(this);
        promotedAdsLayout = rootView.findViewById(R.id.promoted_ads_layout);
        promotedAdsLayout.setOnClickListener(this);
        bankDetailLayout = rootView.findViewById(R.id.bank_account_detail_layout);
        bankDetailLayout.setOnClickListener(this);
        singleMessage = rootView.findViewById(R.id.txt_qatar_create_ad);
        bulkMessage = rootView.findViewById(R.id.txt_message);
        messageText = rootView.findViewById(R.id.messageText);
        loadingProgress = rootView.findViewById(R.id.loadingProgress);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.logScreenView(requireActivity(), "MzadMorePage");
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one entry by reference; a view matched by none of them is ignored.
        if (v == langLayout) {
            // The language screen is launched through the host's launcher, so its result goes to
            // QatarAuctionHomeTabActivityNew rather than this fragment, and the cast requires that
            // host.
            Intent intent = new Intent(activity, ChooseLangDialog.class);
            intent.putExtra("BACK_BUTTON", true);
            ((QatarAuctionHomeTabActivityNew) requireActivity()).getAdResultLauncher().launch(intent);
        } else if (v == blockListLayout) {
            if (UserHelper.isRegistered()) {
                openBlockList();
            } else {
                // The number passed to openRegistration identifies the entry that asked for login;
                // here the block list sends 126.
                openRegistration(126);
            }
        } else if (v == savedCardsLayout) {
            if (UserHelper.isRegistered()) {
                Intent intent = new Intent(activity, SavedCardsActivity.class);
                intent.putExtra("IS_FROM_MORE", true);
                activity.startActivity(intent);
            } else {
                openRegistration(130);
            }
        } else if (v == companyRegisterLayout) {
            Intent intent = new Intent(activity, CompanyRegisterActivity.class);
            activity.startActivity(intent);
        } else if (v == companiesLayout) {
            Intent intent = new Intent(activity, CompaniesActivity.class);
            activity.startActivity(intent);
        } else if (v == aboutUsLayout) {
            Intent intent = new Intent(activity, AboutActivity.class);
            activity.startActivity(intent);
        } else if (v == helpLayout) {
            // When checkStoragePermissions returns false the tap ends here and no dialog is shown.
            if (AppUtility.checkStoragePermissions(activity) == false)
                return;
            // The share dialog gets an empty argument bundle and a frameless style, and the
            // scan_now string serves as its fragment-manager tag.
            ShareDialogFragment fragment = new ShareDialogFragment();
            Bundle arguments = new Bundle();
            fragment.setArguments(arguments);
            fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomAlertDialogStyle);
            fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), activity.getResources().getString(R.string.scan_now));
        } else if (v == chatLayout) {
            // PromptManager keeps a static context; this activity is stored only when that context
            // is null, otherwise the existing one is reused.
            if (PromptManager.context != null) {
                PromptManager.showDialog();
            } else {
                PromptManager.context = activity;
                PromptManager.showDialog();
            }
        } else if (v == classifiedTermsLayout) {
            // Both terms entries open TermsActivity and differ only in the DATA_MSG value and the
            // title.
            startActivity(new Intent(activity, TermsActivity.class)
                    .putExtra("DATA_MSG", "classified")
                    .putExtra("title_dialog", getString(R.string.classified_terms))
            );
        } else if (v == policyLayout) {
            startActivity(new Intent(activity, TermsActivity.class)
                    .putExtra("DATA_MSG", "policy")
                    .putExtra("title_dialog", getString(R.string.policy))
            );
        } else if (v == themeLayout) {
            // Any exception from launching the theme picker is swallowed, so the tap then has no
            // visible effect.
            try {
                themeLauncher.launch(new Intent(activity, SelectThemeActivity.class));
            } catch (Exception ignored) {
            }
        } else if (v == connectionLayout) {
            Intent intent = new Intent(activity, SelectConnectionActivity.class);
            intent.putExtra("from_more", true);
            connectionLauncher.launch(intent);
        } else if (v == advertiseLayout) {
            // Guests go through the host's registration launcher rather than openRegistration, so
            // dialogEnabled is not checked and no request code is sent.
            if (!UserHelper.isRegistered()) {
                ((QatarAuctionHomeTabActivityNew) requireActivity()).getRegisterActivityLauncher().launch(
                        new Intent(activity, RegistrationActivity.class),
                        ActivityOptionsCompat.makeCustomAnimation(requireActivity(), R.anim.slide_up, R.anim.slide_down)
                );
                return;
            }
            AppUtility.startAddAdvertise(getActivity());
        } else if (v == logoutLayout) {
            if (UserHelper.isRegistered()) {
                // Logout first shows a confirmation screen; whatever it returns arrives through
                // refreshLauncher.
                Intent intent = new Intent(activity, ConfirmationDialog.class);
                intent.putExtra("title_dialog", activity.getString(R.string.exit_title));
                intent.putExtra("msg_dialog", activity.getString(R.string.exit_message));
                intent.putExtra("BUTTON_TEXT", activity.getString(R.string.exit_option));
                if (refreshLauncher != null)
                    refreshLauncher.launch(intent);
            } else {
                openRegistration(601);
            }
        } else if (v == deleteAccountLayout) {
            if (UserHelper.isRegistered()) {
                // Delete account shares refreshLauncher with logout, so results of both screens
                // reach the same callback.
                Intent intent = new Intent(activity, DeleteAccountActivity.class);
                if (refreshLauncher != null)
                    refreshLauncher.launch(intent);
            } else {
                openRegistration(602);
            }
        } else if (v == loginLayout) {
            // Login and the guest branch of logout both send code 601.
            openRegistration(601);
        } else if (v == favoriteLayout) {
            if (!UserHelper.isRegistered()) {
                openRegistration(124);
            } else {
                Intent intent = new Intent(activity, FavoriteActivity.class);
                activity.startActivity(intent);
            }
        } else if (v == myProductsLayout) {
            if (!UserHelper.isRegistered()) {
                openRegistration(125);
            } else {
                Intent intent = new Intent(activity, MyProductsActivity.class);
                activity.startActivity(intent);
            }
        } else if (v == walletLayout) {
            if (UserHelper.isRegistered()) {
                startActivity(new Intent(requireActivity(), WalletActivity.class));
            } else {
                openRegistration(133);
            }
        } else if (v == supportChatLayout) {
            if (!UserHelper.isRegistered()) {
                openRegistration(131);
            } else {
                openChatSupport();
            }
        } else if (v == paidPackageLayout) {
            if (!UserHelper.isRegistered()) {
                openRegistration(156);
            } else {
                Intent intent = new Intent(activity, PaidPackageActivity.class);
                activity.startActivity(intent);
            }
        } else if (v == promotedAdsLayout) {
            if (!UserHelper.isRegistered()) {
                openRegistration(158);
            } else {
                Intent intent = new Intent(activity, PromotedAdsPackageActivity.class);
                activity.startActivity(intent);
            }
        } else if (v == bankDetailLayout) {
            if (!UserHelper.isRegistered()) {
                openRegistration(142);
            } else {
                Intent intent = new Intent(activity, BankDetailActivity.class);
                activity.startActivity(intent);
            }
        } else if (v == chatOptionLayout) {
            // Registered users only; guests get openRegistration with code 132.
            if (UserHelper.isRegistered()) {
                // Nothing happens when the country is not allowed. When show_chat_option equals 1,
                // the chat opens on its conversation list. Other values show the info screen with
                // the configured message.
                if (!AppUtility.isCountryAllowed())
                    return;
                if (SharedPreferencesHelper.getInstance().parseAppSettingModel().getShow_chat_option() != 1) {
                    Intent intent = new Intent(requireActivity(), InfoWarningActivity.class);
                    intent.putExtra("title_dialog", getString(R.string.chat));
                    intent.putExtra("dismiss_msg_dialog", getString(R.string.dismiss));
                    // The message is the settings-page value stored under
                    // MZAD_CHAT_OPTION_HIDE_MESSAGE, or an empty string when absent.
                    intent.putExtra("msg_dialog", SharedPreferencesHelper.getInstance().getStringFromSettingPage(SettingKey.MZAD_CHAT_OPTION_HIDE_MESSAGE.value, ""));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(requireActivity(), MzadBeldetroComponentLoadActivity.class)
                            .putExtra("screen", R.id.conversation));
                }
            } else {
                openRegistration(132);
            }


        } else if (v == aboutLayout) {
            // aboutLayout is the banner plans entry; whether it is visible at all was decided from
            // the stored plan category in onCreateView.
            if (UserHelper.isRegistered()) {
                Intent intent = new Intent(activity, BannerPlansActivity.class);
                activity.startActivity(intent);
            } else {
                openRegistration(159);
            }

        }
    }


    /**
     * Opens ListOfFollowActivity in block mode for the stored user; its only caller reaches it
     * after isRegistered() passes, and the stored user supplies both the id and the name extras.
     */
    public void openBlockList() {
        Intent intent = new Intent(getActivity(), ListOfFollowActivity.class);
        intent.putExtra("ACTION", "is_do_block");
        intent.putExtra("USER_ID", UserHelper.getStoredUser().getUserId());
        intent.putExtra("USER_NAME", UserHelper.getStoredUser().getUserName());
        startActivity(intent);
    }

    /**
     * A name that is empty or equals either of the two placeholder names, ignoring case, first
     * sends the user to AlertForSendingHisName through the host's launcher; otherwise the Intercom
     * user is updated and then the Intercom messenger is presented.
     */
    public void openChatSupport() {
        String name = UserHelper.getStoredUser().getUserName();

        if (TextUtils.isEmpty(name) || name.equalsIgnoreCase("No Name") || name.equalsIgnoreCase("لايوجد اسم")) {
            Intent intent = new Intent(activity, AlertForSendingHisName.class);
            intent.putExtra("FROM_CHAT", true);
            ((QatarAuctionHomeTabActivityNew) requireActivity()).getStartNameLauncherActivity().launch(intent);
        } else {
            AppUtility.updateIntercomUser();
            Intercom.client().present();
        }
    }


    /**
     * Only the first call after onResume launches anything: it clears dialogEnabled, and later
     * calls return at once until onResume sets it again. codeAttr is sent as the
     * attr_login_request_code extra, for example 126 from the block-list entry, and the result
     * arrives through registrationLauncher.
     */
    public void openRegistration(int codeAttr) {
        if (dialogEnabled) {
            dialogEnabled = false;
            Intent intent = new Intent(activity, RegistrationActivity.class);
            intent.putExtra("attr_login_request_code", codeAttr);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
                    requireActivity(), R.anim.slide_up, R.anim.slide_down
            );
            // The slide_up and slide_down animations are passed as launch options, so registration
            // opens with its own transition.
            registrationLauncher.launch(intent, options);
        }
    }


}
