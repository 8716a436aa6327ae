package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.binding.activity.PaymentActivity;
import com.ralvodex.models.PlanCategory;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.dialogs.AdsPayConfirmationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StandInServer;

/**
 * J18: the promoted-ads category list (/get-plan-categories) opens the purchase screen for a
 * category; it lists the category's plans from /category-plans and selects the first. Pay opens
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
    public void planPurchaseWithoutCreditAsksToPayTheShortfall() throws Exception {
        PromotedAdsCategoryListActivity list = Robolectric.buildActivity(PromotedAdsCategoryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PromotedAdsCategoryListActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) list.binding.listView;
        pump(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null, "the plan categories");
        List<PlanCategory> categories = PromotedAdsCategoryListActivity.Companion.getCategories();
        int motors = -1;
        for (int i = 0; i < categories.size(); i++) if ("1".equals(categories.get(i).getCategoryId())) motors = i;
        final int at = motors;
        pump(() -> rows.findViewHolderForAdapterPosition(at) != null, "the Motors row");
        rows.findViewHolderForAdapterPosition(at).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PromotedPackagePurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("CATEGORY_ID", 0));

        PromotedPackagePurchaseActivity screen = Robolectric.buildActivity(PromotedPackagePurchaseActivity.class, next).setup().get();
        pump(() -> screen.getSelectedCategoryPlan() != null, "the first plan selected");
        assertEquals("the single plan of Motors", 101, screen.getSelectedCategoryPlan().getId());

        screen.binding.payButton.performClick();
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdsPayConfirmationDialog.class.getName(), confirm.getComponent().getClassName());
        assertEquals("20", confirm.getStringExtra("Amount"));
        AdsPayConfirmationDialog pay = Robolectric.buildActivity(AdsPayConfirmationDialog.class, confirm).setup().get();
        pay.mSubmit.performClick();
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
}
