package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.binding.activity.PaymentActivity;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.dialogs.AdsPayConfirmationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/**
 * J16: the ad-limit package list (opened as the profile menu opens it) loads the stand-in's
 * packages; picking one (its name reads on the card's dark header, as does Continue on its outlined
 * button) and continuing opens the summary, whose buy button posts
 * /buy-category-packages. Without credit the stand-in answers the shortfall, the app opens
 * AdsPayConfirmationDialog with the missing amount, and confirming it opens PaymentActivity;
 * after a payment reported as done the purchase is asked for again. With enough credit the
 * package is bought from the credit and shows among the user's packages.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyAdLimitPackageTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the list, picks the first package and continues: the summary the list starts. */
    private AdsLimitSummaryPackageActivity openSummary() throws Exception {
        AdsLimitPkgListActivity list = Robolectric.buildActivity(AdsLimitPkgListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdsLimitPkgListActivity.class)).setup().get();
        RecyclerView rows = list.binding.recyclerView;
        pump(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(0) != null, "the packages");
        assertTrue(server.wasCalled("/get-category-packages"));
        assertTrue(list.binding.buttonView.isEnabled() == false);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("10 of Motors ads", shown((TextView) first.findViewById(R.id.countText), "package count").getText().toString());
        first.performClick();
        assertTrue("picking a package enables continue", list.binding.buttonView.isEnabled());
        TextView continueTitle = shown((TextView) list.binding.buttonView.findViewById(R.id.titleText), "continue");
        assertEquals("Continue", continueTitle.getText().toString());
        readable(continueTitle, list.binding.buttonView.backgroundLayout.getBackground());
        pump(() -> rows.findViewHolderForAdapterPosition(0) != null, "the picked row drawn again");
        View picked = rows.findViewHolderForAdapterPosition(0).itemView;
        readable(shown((TextView) picked.findViewById(R.id.nameText), "picked name"), picked.findViewById(R.id.headerView).getBackground());
        list.binding.buttonView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AdsLimitSummaryPackageActivity.class.getName(), next.getComponent().getClassName());
        AdsLimitSummaryPackageActivity summary = Robolectric.buildActivity(AdsLimitSummaryPackageActivity.class, next).setup().get();
        assertEquals("10 extra ads", StandInTesting.<TextView>shown(summary, R.id.tv_ads_limit_name).getText().toString());
        assertEquals("15 YER", StandInTesting.<TextView>shown(summary, R.id.tv_ads_limit_total).getText().toString());
        assertEquals(201, (int) Integer.valueOf(summary.dataItem.getPackageId().toString()));
        return summary;
    }

    /** The text reads on that background (a colour or a filled shape): contrast of 3 or more. */
    static void readable(TextView text, Drawable background) {
        int colour = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : ((GradientDrawable) background).getColor().getDefaultColor();
        double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), colour);
        assertTrue("\"" + text.getText() + "\" reads on its background (contrast " + contrast + ")", contrast >= 3);
    }

    /**
     * A shop card button as drawn (native graphics): its word in the middle of its face, and
     * readable on it (contrast of 3 or more), as on an enabled button.
     */
    static void wordCentredAndReadable(View button) {
        TextView word = shown((TextView) button.findViewById(R.id.tv_button_title), "the button's word");
        View face = button.findViewById(R.id.relative_clickable_layout);
        assertEquals("the word's middle is the face's", face.getHeight() / 2f, word.getTop() + word.getHeight() / 2f, 2);
        assertEquals("the word's middle is the face's", word.getWidth() / 2f,
                (word.getLayout().getLineLeft(0) + word.getLayout().getLineRight(0)) / 2, 2);
        Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(drawn));
        int[] at = new int[2], faceAt = new int[2];
        button.getLocationInWindow(at);
        face.getLocationInWindow(faceAt);
        int colour = drawn.getPixel(faceAt[0] - at[0] + face.getWidth() / 2, faceAt[1] - at[1] + 2);
        double contrast = ColorUtils.calculateContrast(word.getCurrentTextColor(), colour);
        assertTrue("\"" + word.getText() + "\" reads on its button (contrast " + contrast + ")", contrast >= 3);
    }

    /** Taps the summary's buy button, which must show its title. */
    private static void buy(AdsLimitSummaryPackageActivity summary) {
        View button = shown(summary, R.id.btn_ads_limit_buy);
        assertEquals("Buy package", shown((TextView) button.findViewById(R.id.tv_button_title), "buy").getText().toString());
        button.performClick();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withoutCreditTheShortfallLeadsThroughThePayDialogToPayment() throws Exception {
        AdsLimitSummaryPackageActivity summary = openSummary();
        wordCentredAndReadable(shown(summary, R.id.btn_ads_limit_buy));
        buy(summary);
        pump(() -> summary.binding.loadingBar.getVisibility() == View.GONE, "the purchase answer");
        Intent dialog = shadowOf(summary).getNextStartedActivity();
        assertNotNull("the shortfall opens the pay dialog", dialog);
        assertEquals(AdsPayConfirmationDialog.class.getName(), dialog.getComponent().getClassName());
        assertEquals("the missing credit", "15.0", dialog.getStringExtra("Amount"));
        assertEquals(0.0, server.credit(1001), 0.0);

        // The dialog's pay button returns the amount; the summary opens the payment screen with it.
        AdsPayConfirmationDialog pay = Robolectric.buildActivity(AdsPayConfirmationDialog.class, dialog).setup().get();
        shown(pay.mMessage, "the shortfall message");
        shown(pay.mCancel, "cancel");
        shown(pay.mSubmit, "pay").performClick();
        assertTrue(pay.isFinishing());
        shadowOf(summary).receiveResult(dialog, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        Intent payment = shadowOf(summary).getNextStartedActivity();
        assertNotNull("confirming opens the payment screen", payment);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("15.0", payment.getStringExtra("amount"));

        // A payment reported as done makes the summary ask for the package again; the stand-in
        // took nothing, so it answers the shortfall once more.
        int before = server.requestLog().size();
        shadowOf(summary).receiveResult(payment, Activity.RESULT_OK, new Intent());
        pump(() -> server.requestLog().size() > before && summary.binding.loadingBar.getVisibility() == View.GONE, "the retried purchase");
        Intent again = shadowOf(summary).getNextStartedActivity();
        assertNotNull(again);
        assertEquals(AdsPayConfirmationDialog.class.getName(), again.getComponent().getClassName());
    }

    /** The bought dialog (its window transparent) reads on its own background; OK, its only exit, closes the summary. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void creditThatCoversThePriceBuysThePackage() throws Exception {
        long user = 1001;
        server.setCredit(user, 40);
        AdsLimitSummaryPackageActivity summary = openSummary();
        buy(summary);
        CustomCardButton ok = boughtDialogSays("You bought 10 extra ads.");
        assertEquals(25.0, server.credit(user), 0.0);
        String mine = StandInTesting.postAsUser(server, "/get-category-user-packages", "");
        assertTrue(mine, mine.contains("\"packageId\":201"));
        shown(ok, "OK").performClick();
        assertTrue(summary.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(summary).getResultCode());
    }

    /**
     * The purchase result dialog, once shown, says words and reads on its own background (its
     * window is transparent); returns its OK, which shows its word readably.
     */
    static CustomCardButton boughtDialogSays(String words) throws InterruptedException {
        pump(() -> ShadowDialog.getLatestDialog() != null, "the bought dialog");
        Dialog bought = ShadowDialog.getLatestDialog();
        TextView description = shown((TextView) bought.findViewById(R.id.description), "bought");
        assertEquals(words, description.getText().toString());
        readable(description, ((View) description.getParent()).getBackground());
        CustomCardButton ok = bought.findViewById(R.id.btn_ok);
        assertEquals("OK", shown(ok.titleText, "OK").getText().toString());
        readable(ok.titleText, ok.backgroundLayout.getBackground());
        return ok;
    }
}
