package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.binding.activity.PaymentActivity;
import com.ralvodex.models.PlanCategory;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.dialogs.AdsPayConfirmationDialog;
import com.ralvodex.mzadyemen.dialogs.ChoosePackageSuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.server.StandInServer;

/**
 * J18: my plans, still empty, leads to the promoted-ads category list (/get-plan-categories),
 * which opens the purchase screen for a category; it lists the category's plans from
 * /category-plans and selects the first. Pay opens
 * the pay dialog for the plan's price and confirming opens PaymentActivity; when the payment
 * screen reports done the plan is bought (/purchase-plan), and without credit the stand-in's
 * shortfall (status 1, price and credit) opens the pay dialog for the missing amount again.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotedPackagePurchaseTest {
    private StandInServer server;
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void startServer() throws Exception {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000001");
        // As the activation screen marks a signed-in user.
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        // The category list installs its own crash handler.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void planPurchaseWithoutCreditAsksToPayTheShortfall() throws Exception {
        // My plans (More or the profile's Promoted packages) has none yet; its button opens the categories.
        PromotedAdsPackageActivity mine = Robolectric.buildActivity(PromotedAdsPackageActivity.class).setup().get();
        View buyPlan = mine.findViewById(R.id.btn_continue);
        pump(() -> buyPlan.isShown(), "the empty plans");
        assertEquals("Buy a new plan", shown((TextView) buyPlan.findViewById(R.id.tv_button_title), "buy a plan").getText().toString());
        buyPlan.performClick();
        Intent toCategories = shadowOf(mine).getNextStartedActivityForResult().intent;
        PromotedAdsCategoryListActivity list = Robolectric.buildActivity(PromotedAdsCategoryListActivity.class, toCategories).setup().get();
        RecyclerView rows = (RecyclerView) list.binding.listView;
        pump(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null, "the plan categories");
        List<PlanCategory> categories = PromotedAdsCategoryListActivity.Companion.getCategories();
        int motors = -1;
        for (int i = 0; i < categories.size(); i++) if ("1".equals(categories.get(i).getCategoryId())) motors = i;
        final int at = motors;
        pump(() -> rows.findViewHolderForAdapterPosition(at) != null, "the Motors row");
        View motorsRow = rows.findViewHolderForAdapterPosition(at).itemView;
        assertEquals("Motors", shown((TextView) motorsRow.findViewById(R.id.text_row_text), "category").getText().toString());
        motorsRow.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PromotedPackagePurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("CATEGORY_ID", 0));

        PromotedPackagePurchaseActivity screen = Robolectric.buildActivity(PromotedPackagePurchaseActivity.class, next).setup().get();
        pump(() -> screen.getSelectedCategoryPlan() != null, "the first plan selected");
        assertEquals("the single plan of Motors", 101, screen.getSelectedCategoryPlan().getId());
        // Its period reads as the plan is named (Featured ad - 1 month), in its row and the summary.
        assertEquals("1 month", shown((TextView) screen.binding.categoryPlansContainer.getChildAt(0).findViewById(R.id.period), "period").getText().toString());
        assertEquals("1 month", StandInTesting.text(screen, R.id.duration_summary_text));

        assertEquals("20 YER", StandInTesting.<TextView>shown(screen, R.id.total_price_text).getText().toString());
        BuyAdLimitPackageTest.wordCentredAndReadable(shown(screen, R.id.pay_button));
        screen.binding.payButton.performClick();
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdsPayConfirmationDialog.class.getName(), confirm.getComponent().getClassName());
        assertEquals("20", confirm.getStringExtra("Amount"));
        AdsPayConfirmationDialog pay = Robolectric.buildActivity(AdsPayConfirmationDialog.class, confirm).setup().get();
        shown(pay.mSubmit, "pay").performClick();
        shadowOf(screen).receiveResult(confirm, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("20", payment.getStringExtra("amount"));
        assertFalse(server.wasCalled("/purchase-plan"));

        // The payment screen reports done: the plan is bought, the stand-in finds no credit.
        shadowOf(screen).receiveResult(payment, Activity.RESULT_OK, new Intent());
        pump(() -> server.wasCalled("/purchase-plan"), "the purchase");
        pump(() -> false, null);
        Intent shortfall = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the shortfall opens the pay dialog", shortfall);
        assertEquals(AdsPayConfirmationDialog.class.getName(), shortfall.getComponent().getClassName());
        assertEquals("20.0", shortfall.getStringExtra("Amount"));
        assertFalse("the screen stays open, nothing bought", screen.isFinishing());
        assertEquals(0.0, server.credit(1001), 0.0);
    }

    /**
     * J18, promoting an ad with a plan the user owns, as AdHighlightActivity opens it: the select
     * screen lists the user's plans of the ad's category (/user-plans); checking one enables
     * continue, which puts the ad into it (/make-featured-ad); the success dialog's OK closes the
     * screen with RESULT_OK for its caller. My plans then shows the plan active with one ad posted.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOwnedPlanPromotesTheAd() throws Exception {
        server.setCredit(1001, 80);
        assertTrue(StandInTesting.postAsUser(server, "/purchase-plan", "planId=102").contains("\"status\":0"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PromotedPackageSelectActivity.class);
        open.putExtra("CAT_ID", "1");
        open.putExtra("PRODUCT_ID", "2001");
        PromotedPackageSelectActivity select = Robolectric.buildActivity(PromotedPackageSelectActivity.class, open).setup().get();
        RecyclerView plans = select.findViewById(R.id.recycler_list);
        pump(() -> plans.getChildCount() == 1, "the owned plan");
        View plan = plans.getChildAt(0);
        assertEquals("0 of 5 ads posted", shown((TextView) plan.findViewById(R.id.promote_package_ads_count), "ads count").getText().toString());
        View next = shown(select, R.id.btn_continue);
        shown((TextView) next.findViewById(R.id.tv_button_title), "continue");
        shown(select, R.id.btn_link_text);
        assertFalse("continue waits for a checked plan", next.isEnabled());
        shown(plan.findViewById(R.id.promote_package_radio), "plan radio").performClick();
        assertTrue(next.isEnabled());
        BuyAdLimitPackageTest.wordCentredAndReadable(next);
        next.performClick();
        pump(() -> shadowOf(select).peekNextStartedActivity() != null, "the plan applied");
        assertTrue(server.wasCalled("/make-featured-ad"));
        Intent done = shadowOf(select).getNextStartedActivity();
        assertEquals(ChoosePackageSuccessDialog.class.getName(), done.getComponent().getClassName());
        ChoosePackageSuccessDialog dialog = Robolectric.buildActivity(ChoosePackageSuccessDialog.class, done).setup().get();
        assertEquals("Your ad is now featured.", StandInTesting.<TextView>shown(dialog, R.id.titleTv).getText().toString());
        StandInTesting.<TextView>shown(dialog, R.id.okButton).performClick();
        shadowOf(select).receiveResult(done, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        PromotedAdsPackageActivity mine = Robolectric.buildActivity(PromotedAdsPackageActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recycler_list);
        pump(() -> rows.getChildCount() == 1, "my plans");
        assertEquals("1 of 5 ads posted", shown((TextView) rows.getChildAt(0).findViewById(R.id.tv_plan_price), "ads posted").getText().toString());
        assertEquals("Plan is active", shown((TextView) rows.getChildAt(0).findViewById(R.id.tv_plan_status), "plan status").getText().toString());
    }
}
