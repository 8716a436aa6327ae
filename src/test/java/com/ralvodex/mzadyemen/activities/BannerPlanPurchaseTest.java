package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.binding.activity.PaymentActivity;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.dialogs.AdsPayConfirmationDialog;
import com.ralvodex.mzadyemen.fragments.BannerPlanUploadFragment;
import com.ralvodex.mzadyemen.fragments.BannerPlansMainFragment;
import com.ralvodex.mzadyemen.fragments.BannerPlansFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stubs.server.StandInServer;

/**
 * J19: the banner tab of the promoted-package screen lists /category-banner-plans. Paying for a
 * plan goes through the pay dialog and PaymentActivity; when the payment screen reports done the
 * plan is bought (/purchase-banner-plan). Without credit the stand-in answers the shortfall and
 * the app asks to pay it; once the credit covers the price the retried purchase goes through, the
 * success screen loads the bought plan (/plan-banner-details) into the upload steps; the banner
 * step sends its titles and images (/upload-banner) and its button pages on, and the goal step
 * sends the goal, one of the user's ads picked on BannerSelectAdActivity, which the stand-in
 * keeps with the plan. The banner plans screen lists a bought plan (or its empty state), its
 * details offering the upload form until a banner is sent; renewing a bought plan there without
 * credit asks to pay the shortfall and opens PaymentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerPlanPurchaseTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000001");
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Confirms the pay dialog the screen opened and returns the payment screen it then opens. */
    private Intent confirmPay(Activity screen, Intent dialog) {
        assertEquals(AdsPayConfirmationDialog.class.getName(), dialog.getComponent().getClassName());
        AdsPayConfirmationDialog pay = Robolectric.buildActivity(AdsPayConfirmationDialog.class, dialog).setup().get();
        pay.mSubmit.performClick();
        shadowOf(screen).receiveResult(dialog, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        return payment;
    }

    /** Picks a PNG of the given size for a banner slot: its tap opens the album, whose answer carries the file. */
    private void pickImage(BannerPlanUploadMainActivity steps, BannerPlanUploadFragment banner, int slot,
                           String name, int width, int height) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        banner.requireView().findViewById(slot).performClick();
        Intent album = shadowOf(steps).getNextStartedActivity();
        assertNotNull("the album opens", album);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(png));
        shadowOf(steps).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", picked));
    }

    private int uploads() {
        int n = 0;
        for (String line : server.requestLog()) if (line.contains(" /upload-banner ")) n++;
        return n;
    }

    @Test
    public void bannerPlanIsBoughtOnlyFromCreditThenItsBannerIsSent() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PromotedPackagePurchaseActivity.class);
        open.putExtra("CATEGORY_ID", 1);
        open.putExtra("CATEGORY_NAME", "Motors");
        PromotedPackagePurchaseActivity screen = Robolectric.buildActivity(PromotedPackagePurchaseActivity.class, open).setup().get();
        pump(() -> screen.getSelectedCategoryPlan() != null, "the category plans");
        screen.binding.linBanner.performClick();
        pump(() -> screen.getSelectedBannerPlan() != null, "the banner plans");
        assertEquals(401, screen.getSelectedBannerPlan().getPlanId());
        // Its period reads as the plan is named (Motors banner - 1 month), on its card and in the summary.
        assertEquals("Active for 30 days", StandInTesting.text(screen, R.id.tv_period));
        assertEquals("1 month", StandInTesting.text(screen, R.id.duration_summary_text));

        screen.binding.payButton.performClick();
        Intent dialog = shadowOf(screen).getNextStartedActivity();
        assertEquals("50", dialog.getStringExtra("Amount"));
        Intent payment = confirmPay(screen, dialog);

        // Payment reported done, but the stand-in took nothing: no credit, so the shortfall.
        shadowOf(screen).receiveResult(payment, Activity.RESULT_OK, new Intent());
        pump(() -> server.wasCalled("/purchase-banner-plan"), "the purchase");
        pump(() -> false, null);
        Intent shortfall = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the shortfall opens the pay dialog", shortfall);
        assertEquals("50.0", shortfall.getStringExtra("Amount"));
        assertTrue(StandInTesting.postAsUser(server, "/user-banner-plans", "").contains("no banner plans"));

        // The credit now covers the plan: the retry after the next payment buys it.
        server.setCredit(1001, 50);
        payment = confirmPay(screen, shortfall);
        shadowOf(screen).receiveResult(payment, Activity.RESULT_OK, new Intent());
        pump(() -> server.credit(1001) == 0.0, "the plan paid from the credit");
        pump(() -> false, null);
        Intent success = shadowOf(screen).getNextStartedActivity();
        assertNotNull(success);
        assertEquals(BannerPlanPurchaseSuccessActivity.class.getName(), success.getComponent().getClassName());

        BannerPlanPurchaseSuccessActivity done = Robolectric.buildActivity(BannerPlanPurchaseSuccessActivity.class, success).setup().get();
        View uploadNow = shown(done, R.id.footer_text);
        assertEquals("Upload your banner", shown((TextView) uploadNow.findViewById(R.id.tv_button_title), "upload").getText().toString());
        uploadNow.performClick();
        pump(() -> shadowOf(done).peekNextStartedActivity() != null, "the upload steps");
        Intent upload = shadowOf(done).getNextStartedActivity();
        assertEquals(BannerPlanUploadMainActivity.class.getName(), upload.getComponent().getClassName());

        BannerPlanUploadMainActivity steps = Robolectric.buildActivity(BannerPlanUploadMainActivity.class, upload).setup().get();
        assertEquals(401, steps.getBannerPlan().getPlanId());
        assertTrue(steps.getBannerPlan().getPurchaseId() > 0);
        // The banner step: titles and the four images plan 401 needs (app and tablet, Arabic and
        // English), picked through each slot; its button sends them (/upload-banner) and, with the
        // banner complete, pages on to the goal step.
        pump(() -> steps.getSupportFragmentManager().findFragmentByTag("f0") != null
                && steps.getSupportFragmentManager().findFragmentByTag("f0").getView() != null, "the banner step");
        BannerPlanUploadFragment banner = (BannerPlanUploadFragment) steps.getSupportFragmentManager().findFragmentByTag("f0");
        pump(() -> banner.binding.cardView3.getVisibility() == View.VISIBLE, "the plan info (/get-plan-banner-info)");
        assertEquals("Motors banner - 1 month", banner.binding.textView41.getText().toString());
        banner.binding.editText1.setText("\u0628\u0627\u0646\u0631");
        banner.binding.editText2.setText("Banner");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        pickImage(steps, banner, R.id.app_ar_preview, "app_ar.png", 1280, 510);
        pickImage(steps, banner, R.id.app_en_preview, "app_en.png", 1280, 510);
        pickImage(steps, banner, R.id.tablet_ar_preview, "tablet_ar.png", 1800, 216);
        pickImage(steps, banner, R.id.tablet_en_preview, "tablet_en.png", 1800, 216);
        assertEquals(Boolean.TRUE, banner.getCanSubmit().getValue());
        banner.binding.button1.performClick();
        pump(() -> ((ViewPager2) steps.binding.getTertiary()).getCurrentItem() == 1, "the goal step by the button");
        String sent = StandInTesting.postAsUser(server, "/user-banner-plans", "");
        assertTrue(sent, sent.contains("/tablet_en.png") && sent.contains("\"bannerNameEn\":\"Banner\""));
        pump(() -> steps.getSupportFragmentManager().findFragmentByTag("f1") != null
                && steps.getSupportFragmentManager().findFragmentByTag("f1").getView() != null, "the goal step");
        // The goal: one of the user's ads, picked by its row's select box on BannerSelectAdActivity.
        View goal = steps.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        goal.findViewById(R.id.layoutProductOption).performClick();
        shown(goal.findViewById(R.id.btnSelectProduct), "choose product").performClick();
        Intent toAds = shadowOf(steps).getNextStartedActivityForResult().intent;
        BannerSelectAdActivity ads = Robolectric.buildActivity(BannerSelectAdActivity.class, toAds).setup().get();
        RecyclerView adRows = ads.findViewById(R.id.recycler_ads);
        pump(() -> adRows.findViewHolderForAdapterPosition(0) != null, "the user's ads");
        View adRow = adRows.findViewHolderForAdapterPosition(0).itemView;
        int end = 0;
        for (int i = 0; i < ((ViewGroup) adRow).getChildCount(); i++) end = Math.max(end, ((ViewGroup) adRow).getChildAt(i).getBottom());
        assertEquals("an ad's row ends with its content (it was as high as the list)", end + adRow.getPaddingBottom(), adRow.getHeight());
        shown(adRow.findViewById(R.id.layout_select_ad), "the ad's select box").performClick();
        shown(ads, R.id.btn_confirm_ad).performClick();
        shadowOf(steps).receiveResult(toAds, shadowOf(ads).getResultCode(), shadowOf(ads).getResultIntent());
        shown(goal.findViewById(R.id.btnSubmit), "send the banner").performClick();
        pump(() -> uploads() == 2, "the goal upload");
        pump(() -> false, null);
        String plans = StandInTesting.postAsUser(server, "/user-banner-plans", "");
        assertTrue(plans, plans.contains("\"clickType\":\"3\""));
    }

    /** The banner plans screen's tab that asks for display ("1" bought, "3" expired). */
    private BannerPlansFragment tab(BannerPlansActivity plans, String display) {
        for (Fragment f : plans.getSupportFragmentManager().getFragments()) {
            if (f instanceof BannerPlansFragment && display.equals(((BannerPlansFragment) f).getDisplay())
                    && f.getView() != null) return (BannerPlansFragment) f;
        }
        return null;
    }

    /**
     * Without plans the banner plans screen shows its empty state; a bought plan is listed in the
     * bought tab, and the expired tab stays empty.
     */
    @Test
    public void renewingABoughtPlanWithoutCreditAsksToPayTheShortfall() throws Exception {
        BannerPlansActivity none = Robolectric.buildActivity(BannerPlansActivity.class).setup().get();
        pump(() -> tab(none, "1") != null && tab(none, "1").requireView().findViewById(R.id.no_results_msg).isShown(), "the empty plans");
        shown((TextView) tab(none, "1").requireView().findViewById(R.id.no_results_msg), "no plans");

        server.setCredit(1001, 50);
        assertTrue(StandInTesting.postAsUser(server, "/purchase-banner-plan", "planId=401").contains("You bought"));
        BannerPlansActivity plans = Robolectric.buildActivity(BannerPlansActivity.class).setup().get();
        pump(() -> tab(plans, "1") != null && !tab(plans, "1").getBanners3().isEmpty(), "the bought plan");
        BannerPlansFragment tab = tab(plans, "1");
        assertEquals("Motors banner - 1 month", shown((TextView) tab.requireView().findViewById(R.id.plan_title_text), "plan title").getText().toString());
        // No banner sent yet: the row's details offer the upload form.
        shown(tab.requireView().findViewById(R.id.toggle_details_ll), "show details").performClick();
        pump(() -> tab.requireView().findViewById(R.id.purchased_action_button).isShown(), "the upload button in the details");
        TextView upload = shown((TextView) tab.requireView().findViewById(R.id.purchased_action_button), "the upload button");
        assertEquals(plans.getString(R.string.manage_banner), upload.getText().toString());
        upload.performClick();
        assertEquals(BannerPlanUploadMainActivity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
        pump(() -> tab(plans, "3") != null && tab(plans, "3").requireView().findViewById(R.id.banner_plans_empty).isShown(), "no expired plans");
        shown(tab(plans, "3").requireView().findViewById(R.id.banner_plans_empty), "no expired plans");
        // No launcher carries BannerPlansResultCallbacks' renewal kind (1), so the renewal is
        // started as that callback does.
        tab.rePurchaseBannerPlan = tab.getBanners3().get(0);
        tab.rePurchase();
        pump(() -> shadowOf(plans).peekNextStartedActivity() != null, "the shortfall");
        Intent dialog = shadowOf(plans).getNextStartedActivity();
        assertEquals("50.0", dialog.getStringExtra("Amount"));
        Intent payment = confirmPay(plans, dialog);
        assertEquals("50.0", payment.getStringExtra("amount"));
    }

    /**
     * The banner plans pages a purchase result shows on the home screen (BannerPlansFragment's
     * purchaseLauncher) come back on the same page when the system recreates the home screen
     * (a rotation: it declares no configChanges).
     */
    @Test
    public void bannerPlansOnTheHomeScreenComeBackAfterItIsRecreated() throws Exception {
        ActivityController<QatarAuctionHomeTabActivityNew> home = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class).setup();
        home.get().showBottomBar(new BannerPlansMainFragment(2));
        pump(() -> false, null);
        home.recreate();
        pump(() -> false, null);
        Fragment shown = home.get().getSupportFragmentManager().findFragmentById(R.id.main);
        assertTrue(String.valueOf(shown), shown instanceof BannerPlansMainFragment);
        assertEquals(2, ((ViewPager) shown.requireView()).getCurrentItem());
    }
}
