/*
 * Decides, on each call to checkRules, whether to show a rate prompt or a share prompt, using open
 * counts and last-check timestamps kept through PromptDatabaseHelper, and shows at most one of
 * them per pass. All state lives in static fields that setup fills, so setup must run before
 * checkRules, showDialog or recordShare do anything useful; checkRules reads helper without a null
 * check. The rate path builds a plain Dialog in showDialog, while the share path shows
 * ShareDialogFragment through the stored FragmentManager. Cancelling the rate dialog reaches
 * onCancel on a separate PromptManager instance, which records rate code 4.
 */
package app.tordeno;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;

import app.dialogs.AppRateUtils;
import app.time.TimeUtils;

import java.util.Calendar;

public final class PromptManager implements DialogInterface.OnCancelListener {
    /**
     * Holds the activity passed to setup; showDialog returns early while it is null and casts it
     * to Activity to check isFinishing.
     */
    public static Context context;
    public static PromptDatabaseHelper helper;
    public static FragmentManager fragmentManager;
    public static Dialog dialog;
    public static String title;
    public static String positiveText;
    public static String negativeText;
    public static String neutralText;
    /**
     * rateShown and shareShown limit each prompt to one showing per setup call, since only setup
     * resets them to false; a true rateShown also skips the whole share check.
     */
    public static boolean rateShown;
    public static boolean shareShown;
    public static String packageName;

    //Days before prompting
    public static Integer rateDays;
    /**
     * The Alt values replace the normal thresholds when the helper's useAlternateRateRule or
     * useAlternateShareRule returns true; a null days or count value turns that half of the rule
     * off.
     */
    public static Integer rateDaysAlt;
    public static Integer shareDays;
    public static Integer shareDaysAlt;

    //Opens before prompting
    public static Integer rateCount;
    public static Integer rateCountAlt;
    public static Integer shareCount;
    public static Integer shareCountAlt;

    /**
     * Must run before checkRules. It fixes the thresholds at 5 days or 100 opens normally, and 2
     * days or 5 opens for rate and 4 for share under the alternate rule. It also clears both shown
     * flags and opens the database helper on the activity.
     */
    public static void setup(FragmentManager manager, QatarAuctionHomeTabActivityNew act, String title, String positiveText, String negativeText, String neutralText) {
        fragmentManager = manager;
        context = act;
        packageName = "com.example.app";
        PromptManager.title = title;
        PromptManager.positiveText = positiveText;
        PromptManager.negativeText = negativeText;
        PromptManager.neutralText = neutralText;


        rateDays = 5;
        rateCount = 100;
        rateDaysAlt = 2;
        rateCountAlt = 5;

        shareDaysAlt = 2;
        shareDays = 5;
        shareCount = 100;
        shareCountAlt = 4;

        rateShown = false;
        shareShown = false;

        AppRateUtils.debugEnabled = true;
        AppRateUtils.logDebug("Opening analyzer");

        helper = new PromptDatabaseHelper(act);
    }

    /**
     * Runs the rate check first. The share check runs afterwards only if the rate prompt has not
     * been shown since setup, and whenever the share rule is evaluated the method returns from
     * inside it.
     */
    public static void checkRules() {
        PromptDatabaseHelper helper = PromptManager.helper;

        //CHECK IF SHOULD SHOW RATE THEN CHECK IF SHOULD SHOW SHARE
        AppRateUtils.logDebug("Checking if rule is need");
        // The rate check stays active unless some row of Manager1 holds 0 in its first status
        // column; an empty table leaves it active.
        Cursor statusCursor = helper.getWritableDatabase().query("Manager1", helper.statusColumns, null, null, null, null, null);
        boolean rateActive = true;
        while (statusCursor.moveToNext()) {
            if (statusCursor.getInt(0) == 0) {
                rateActive = false;
                break;
            }
        }

        if (rateActive) {
            AppRateUtils.logDebug("Rated or never remind is true");
            statusCursor.close();
            AppRateUtils.logDebug("Checking Rule");
            AppRateUtils.logDebug("Checking rule days and opes");
            Cursor intervalCursor = helper.getWritableDatabase().query("Interval1", helper.intervalColumns, null, null, null, null, null);
            long lastDay = 0L;
            int opens = 0;
            // Only the last row of Interval1 counts; with no rows, lastDay stays 0 and opens stays
            // 0.
            while (intervalCursor.moveToNext()) {
                lastDay = intervalCursor.getLong(0);
                opens = intervalCursor.getInt(1);
            }
            intervalCursor.close();
            // With the normal rule the day test is lastDay + 5 * 86400000 ms, so a row stamped at
            // T passes once the clock reads past T + 432,000,000 (five days); under the alternate
            // rule it is T + 172,800,000. A lastDay of 0 always passes, so the first check after
            // an empty table triggers. Otherwise the rule passes once stored opens reach 100, or 5
            // under the alternate rule.
            AppRateUtils.logDebug("last day is " + lastDay + " opened " + opens + "*");

            // The rule passes once enough days went by since the stored day, or enough opens were counted
            boolean ruleMet = rateDays != null
                    && lastDay + (helper.useAlternateRateRule() ? rateDaysAlt : rateDays).intValue() * 86400000 < Calendar.getInstance().getTimeInMillis();
            AppRateUtils.logDebug(ruleMet);
            // The count test only runs when the day test failed, so a passing day test never looks
            // at opens.
            if (!ruleMet && rateCount != null) {
                ruleMet = opens >= (helper.useAlternateRateRule() ? rateCountAlt : rateCount).intValue();
            }
            AppRateUtils.logDebug(ruleMet);

            if (ruleMet) {
                AppRateUtils.logDebug("Rule is true");
                AppRateUtils.logDebug("Clearing counts");
                Calendar now = Calendar.getInstance();
                AppRateUtils.logDebug("Days cleared to date " + now.getTimeInMillis() + " and count 0");
                // Meeting the rule restarts the window, moving the stamp to now and the opens to
                // 0, even when rateShown blocks a second dialog.
                helper.updateInterval("Interval1", helper.intervalColumns, now.getTimeInMillis(), 0L);
                if (!rateShown) {
                    rateShown = true;
                    showDialog();
                }
            } else {
                AppRateUtils.logDebug("Rule is false");
                AppRateUtils.logDebug("Adding count");
                // Interval1 is read again rather than reusing opens; the new count is the last
                // row's opens plus one, so 3 stored becomes 4. The stamp also moves to now, so the
                // day test measures from the latest check rather than from the last prompt.
                Cursor countCursor = helper.getWritableDatabase().query("Interval1", helper.intervalColumns, null, null, null, null, null);
                int storedOpens = 0;
                while (countCursor.moveToNext()) {
                    storedOpens = countCursor.getInt(1);
                }
                countCursor.close();
                int newOpens = storedOpens + 1;
                Calendar now = Calendar.getInstance();
                AppRateUtils.logDebug("Day update to " + now.getTimeInMillis() + " and opens update to " + newOpens);
                helper.updateInterval("Interval1", helper.intervalColumns, now.getTimeInMillis(), newOpens);
                // Rate code 0 is recorded on every pass that does not meet the rule.
                helper.recordRate(0);
            }
        } else {
            AppRateUtils.logDebug("rated or never remind is false");
            statusCursor.close();
            AppRateUtils.logDebug("Not Activity");
        }

        AppRateUtils.logDebug("Checking if rule is need");
        // Manager_Share1 gates the share check the same way Manager1 gates the rate check: any row
        // with 0 in the first column turns it off.
        Cursor shareStatusCursor = helper.getWritableDatabase().query("Manager_Share1", helper.statusColumns, null, null, null, null, null);
        boolean shareActive = true;
        while (shareStatusCursor.moveToNext()) {
            if (shareStatusCursor.getInt(0) == 0) {
                shareActive = false;
                break;
            }
        }

        if (shareActive) {
            AppRateUtils.logDebug("Shared or never remind is true");
            shareStatusCursor.close();
            // A rate prompt shown since setup skips the share check entirely, so both prompts
            // never appear in one pass.
            if (!rateShown) {
                AppRateUtils.logDebug("Checking Rule");
                AppRateUtils.logDebug("Checking rule days and opes");
                Cursor intervalCursor = helper.getWritableDatabase().query("Interval_Share1", helper.intervalColumns, null, null, null, null, null);
                long lastDay = 0L;
                int opens = 0;
                while (intervalCursor.moveToNext()) {
                    lastDay = intervalCursor.getLong(0);
                    opens = intervalCursor.getInt(1);
                }
                intervalCursor.close();
                AppRateUtils.logDebug("last day is " + lastDay + " opened " + opens + "*");

                // This is the same day-or-count test as for rate, using the share thresholds: 5
                // days or 100 opens, or 2 days or 4 opens under the alternate rule.
                boolean ruleMet = shareDays != null
                        && lastDay + (helper.useAlternateShareRule() ? shareDaysAlt : shareDays).intValue() * 86400000 < Calendar.getInstance().getTimeInMillis();
                AppRateUtils.logDebug(ruleMet);
                if (!ruleMet && shareCount != null) {
                    ruleMet = opens >= (helper.useAlternateShareRule() ? shareCountAlt : shareCount).intValue();
                }
                AppRateUtils.logDebug(ruleMet);

                if (ruleMet) {
                    AppRateUtils.logDebug("Rule is true");
                    AppRateUtils.logDebug("Clearing counts");
                    Calendar now = Calendar.getInstance();
                    AppRateUtils.logDebug("Days cleared to date " + now.getTimeInMillis() + " and count 0");
                    helper.updateInterval("Interval_Share1", helper.intervalColumns, now.getTimeInMillis(), 0L);
                    if (!shareShown) {
                        shareShown = true;
                        // The fragment is shown through the FragmentManager from setup;
                        // ShareDialogFragment requires its host activity to implement
                        // ShareSheetListener, or attaching throws.
                        ShareDialogFragment fragment = new ShareDialogFragment();
                        fragment.setArguments(new Bundle());
                        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialog);
                        fragment.show(fragmentManager, "Share");
                    }
                    // Returning here, and after the count update below, skips the final log line,
                    // which is reached only when the share check was inactive or skipped.
                    return;
                }

                AppRateUtils.logDebug("Rule is false");
                AppRateUtils.logDebug("Adding count");
                Cursor countCursor = helper.getWritableDatabase().query("Interval_Share1", helper.intervalColumns, null, null, null, null, null);
                int storedOpens = 0;
                while (countCursor.moveToNext()) {
                    storedOpens = countCursor.getInt(1);
                }
                countCursor.close();
                int newOpens = storedOpens + 1;
                Calendar now = Calendar.getInstance();
                AppRateUtils.logDebug("Day update to " + now.getTimeInMillis() + " and opens update to " + newOpens);
                helper.updateInterval("Interval_Share1", helper.intervalColumns, now.getTimeInMillis(), newOpens);
                // Share code 0 marks a pass that did not meet the rule, mirroring recordRate(0) on
                // the rate side.
                helper.recordShare(0);
                return;
            }
        } else {
            AppRateUtils.logDebug("Shared or never remind is false");
            shareStatusCursor.close();
        }

        AppRateUtils.logDebug("Share Not Activity");
    }

    /**
     * Called from ShareDialogFragment for every platform choice. It records share code 3 once
     * setup has created the helper, and the name passed in does not change that code.
     */
    public static void recordShare(String name) {
        if (helper != null) {
            helper.recordShare(3);
        }

        if (name.equalsIgnoreCase("all")) {

        }
    }

    /**
     * Builds a fresh Dialog on each call and replaces the static dialog reference; it does nothing
     * before setup has set context.
     */
    public static void showDialog() {
        if (context == null) {
            return;
        }

        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.rate_app_dialog);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new PromptManager());

        TextView btnYes = dialog.findViewById(R.id.rate_dialog_yes);
        TextView btnNo = dialog.findViewById(R.id.rate_dialog_no);
        TextView btnNotNow = dialog.findViewById(R.id.rate_dialog_not_now);

        TextView title = dialog.findViewById(R.id.alert_title);

        LinearLayout linearLayout = dialog.findViewById(R.id.rateDialogLayout);

        linearLayout.setBackgroundResource(LocaleHelper.isNightMode(context) ? R.drawable.rounded_corners_white_night_mode : R.drawable.rounded_corners_white);
        // A 0 by 0 LayoutParams hides the title or any button whose text was null, and such a
        // button gets no click listener.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
        if (PromptManager.title != null) {
            title.setText(PromptManager.title);
        } else {
            title.setLayoutParams(layoutParams);
        }
        if (positiveText != null) {
            btnYes.setText(positiveText);
            // PromptButtonListener receives 0 for the positive button, 1 for the negative button
            // and 2 for not now.
            btnYes.setOnClickListener(new PromptButtonListener(0));
        } else {
            btnYes.setLayoutParams(layoutParams);
        }
        if (negativeText != null) {
            btnNo.setText(negativeText);
            btnNo.setOnClickListener(new PromptButtonListener(1));
        } else {
            btnNo.setLayoutParams(layoutParams);
        }

        if (neutralText != null) {
            btnNotNow.setText(neutralText);
            btnNotNow.setOnClickListener(new PromptButtonListener(2));
        } else {
            btnNotNow.setLayoutParams(layoutParams);
        }

        // The dialog is shown only while the activity is not finishing, so a call during teardown
        // does not show it; the cast relies on setup having stored an activity.
        if (dialog != null && !dialog.isShowing() && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Runs when the rate dialog is cancelled, by back or otherwise, because setCancelable(true)
     * was set. It records rate code 4 through the static helper, so it assumes setup ran.
     */
    @Override
    //When user cancels the dialog
    public void onCancel(DialogInterface dialog) {
        AppRateUtils.logDebug("Canceled box");
        helper.recordRate(4);
    }

}
