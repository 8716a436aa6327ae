/*
 * Reads the rate dialog and its helper, context, package name and button texts from
 * PromptManager's static fields, so those must be set before any click arrives; each click closes
 * the dialog first, then records the answer and, for "yes", opens the store listing.
 */
package app.tordeno;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialogs.AppRateUtils;

/**
 * Buttons of PromptManager's rate dialog: 0 "yes" opens the store page and records a rating
 * (code 3), 1 "no" records code 1, any other value "not now" records code 2. Each closes the
 * dialog.
 */
public final class PromptButtonListener implements View.OnClickListener {
    public final int button;

    public PromptButtonListener(int button) {
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing before the switch closes the dialog even if recording or the store launch
        // throws.
        PromptManager.dialog.dismiss();
        switch (button) {
            case 0:
                AppRateUtils.logDebug(PromptManager.positiveText + " selected");
                // Code 3, like code 1, also writes a 0 status row, switching the rate prompt off
                // for good.
                PromptManager.helper.recordRate(3);
                try {
                    // The market scheme is tried first; only an ActivityNotFoundException falls
                    // back to the web listing, and a failure there is not caught.
                    PromptManager.context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + PromptManager.packageName)));
                } catch (ActivityNotFoundException e) {
                    PromptManager.context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + PromptManager.packageName)));
                }
                break;
            case 1:
                AppRateUtils.logDebug(PromptManager.negativeText + " selected");
                PromptManager.helper.recordRate(1);
                break;
            default:
                AppRateUtils.logDebug(PromptManager.neutralText + " selected");
                // Code 2 writes no status row, so the prompt may return, and useAlternateRateRule
                // then returns true.
                PromptManager.helper.recordRate(2);
                break;
        }
    }
}
