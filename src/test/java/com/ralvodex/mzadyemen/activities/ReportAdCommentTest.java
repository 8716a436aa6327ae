/*
 * Exercises ReportActivityNew for an ad report and a comment report, each against a fresh server
 * with a signed-in, registered user. openWithReasons builds the screen and waits until exactly
 * three reasons are bound, and pick taps a reason row by adapter position. The send button is then
 * clicked, and the server's stored report is parsed as JSON to check the ids and text that were
 * sent. In the comment test the order matters: the empty custom reason is refused first, and only
 * then is text typed and the report sent, on the same screen.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.models.Comment;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * J10, reporting an ad or a comment: ReportActivityNew, opened with the extras
 * ProductDetailsActivity.reportProduct / reportComment put, lists the stand-in's reasons
 * (/get-reasons); the picked reason is sent to /report-product or /report-comment and stored.
 * A custom reason ("Other") without text is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportAdCommentTest {
    /**
     * Started per test, so reports() holds only what the current test sent and get(0) is that
     * test's report.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        // Reports are sent as this signed-in user; the registered flag is set too, as the app does
        // after activation.
        StandInTesting.signIn(server, "501000003");
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void adReportWithThePickedReasonIsStored() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class);
        intent.putExtra("PRODUCT_ID", 2004);
        // REPORT_TYPE 3 is what the ad report carries; the comment report below uses 2.
        intent.putExtra("REPORT_TYPE", 3);
        ReportActivityNew screen = openWithReasons(intent);
        // Seed reasons map one above their positions: position 1 is stored as reasonId "2", and
        // position 2 later as "3".
        pick(screen, 1); // "Fraud"
        // primaryInput is typed loosely in the binding, hence the cast to reach titleText.
        CustomCardButton send = (CustomCardButton) screen.binding.primaryInput;
        assertEquals("Send report", shown(send.titleText, "the send button").getText().toString());
        send.performClick();

        // The report is stored only after the request completes, so the test waits for a non-empty
        // list before parsing.
        pump(() -> !server.reports().isEmpty(), "the stored report");
        JsonObject report = JsonParser.parseString(server.reports().get(0)).getAsJsonObject();
        // Stored as the string "2004" although the extra was put as an int.
        assertEquals("2004", report.get("productId").getAsString());
        assertEquals("2", report.get("reasonId").getAsString());
        assertTrue(server.wasCalled("/report-product"));
    }

    @Test
    public void commentReportIsStoredAndAnEmptyCustomReasonIsRefused() throws Exception {
        Comment comment = new Comment();
        // Only the comment id is set; the whole Comment object travels as the COMMENT_ID extra.
        comment.setCommentId("9001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class);
        intent.putExtra("PRODUCT_ID", 2001);
        intent.putExtra("COMMENT_ID", comment);
        // With this flag the report goes to /report-comment instead of /report-product.
        intent.putExtra("IS_REPORT_COMMENT", true);
        intent.putExtra("REPORT_TYPE", 2);
        ReportActivityNew screen = openWithReasons(intent);
        CustomCardButton send = (CustomCardButton) screen.binding.primaryInput;
        shown(send.titleText, "the send button");

        pick(screen, 2); // "Other", a custom reason
        // Forced on so the click reaches the screen's empty-text check instead of being swallowed
        // by a disabled button.
        send.setEnabled(true);
        send.performClick();
        // Refusal is shown as the commentNullError toast, and no request is made.
        assertEquals(screen.getString(R.string.commentNullError), ShadowToast.getTextOfLatestToast());
        assertFalse(server.wasCalled("/report-comment"));

        // The free-text field belongs to the custom reason picked above.
        CustomCardEditText reason = shown((CustomCardEditText) screen.binding.secondaryInput, "the reason field");
        assertEquals("Tell us what is wrong", reason.editText.getHint().toString());
        reason.setText("Insulting words");
        send.performClick();
        // Nothing was stored by the refused attempt, so the first stored report is this one.
        pump(() -> !server.reports().isEmpty(), "the stored comment report");
        JsonObject report = JsonParser.parseString(server.reports().get(0)).getAsJsonObject();
        assertEquals("9001", report.get("commentId").getAsString());
        // Position 2 stored as reasonId "3", following the seed's one-above mapping.
        assertEquals("3", report.get("reasonId").getAsString());
        assertEquals("Insulting words", report.get("reasonText").getAsString());
    }

    /**
     * Returns only once the list has an adapter holding exactly three reasons, so pick can address
     * rows by position.
     */
    private ReportActivityNew openWithReasons(Intent intent) throws Exception {
        ReportActivityNew screen = Robolectric.buildActivity(ReportActivityNew.class, intent).setup().get();
        RecyclerView list = (RecyclerView) screen.binding.itemList;
        pump(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, "the reasons");
        // pump gets a condition that never holds and no message, run after the reasons arrive and
        // before the screen is handed back.
        pump(() -> false, null);
        return screen;
    }

    /** Taps the reason's row as the user does. */
    private static void pick(ReportActivityNew screen, int position) throws Exception {
        RecyclerView list = (RecyclerView) screen.binding.itemList;
        // findViewByPosition returns null for a row that is not laid out; the label names the
        // position in a failure.
        View row = shown(list.getLayoutManager().findViewByPosition(position), "reason " + position);
        row.performClick();
        // Same pump without a condition, so the screen handles the tap before the caller reads its
        // state.
        pump(() -> false, null);
    }
}
