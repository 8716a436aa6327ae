/*
 * Handles the buttons of the ads payment confirmation screen: mode 0 closes it with no result, and
 * any other mode sends back RESULT_OK with the incoming "Amount" extra copied into the result
 * Intent before closing.
 */
package dialog.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralvodex.mzadyemen.dialogs.AdsPayConfirmationDialog;

public final class AdsPayClickListener implements View.OnClickListener {
    public final int mode;
    public final AdsPayConfirmationDialog dialog;

    public AdsPayClickListener(AdsPayConfirmationDialog adsPayConfirmationDialog, int mode) {
        this.mode = mode;
        this.dialog = adsPayConfirmationDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.finish();
                return;
            default:
                AdsPayConfirmationDialog adsPayConfirmationDialog = dialog;
                Intent intent = new Intent();
                // The amount is read back from the Intent that started this dialog, so the caller
                // gets the same string it sent, or null if it sent none.
                intent.putExtra("Amount", adsPayConfirmationDialog.getIntent().getStringExtra("Amount"));
                adsPayConfirmationDialog.setResult(Activity.RESULT_OK, intent);
                adsPayConfirmationDialog.finish();
        }
    }
}
