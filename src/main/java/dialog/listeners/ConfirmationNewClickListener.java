/*
 * Handles the buttons of a simpler confirmation screen: mode 0 sends back RESULT_OK with an empty
 * Intent, and mode 1 and any other mode close it without a result, which leaves RESULT_CANCELED.
 */
package dialog.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogNew;

public final class ConfirmationNewClickListener implements View.OnClickListener {
    public final ConfirmationDialogNew dialog;
    public final int mode;

    public ConfirmationNewClickListener(ConfirmationDialogNew confirmationDialogNew, int mode) {
        this.mode = mode;
        this.dialog = confirmationDialogNew;
    }

    @Override
    public final void onClick(View view) {
        ConfirmationDialogNew confirmationDialogNew = dialog;
        switch (mode) {
            case 0:
                int i = ConfirmationDialogNew.DEFAULT_CODE;
                // The Intent is empty but not null, so the caller receives a data Intent with no
                // extras, and the choice is carried by resultCode alone.
                confirmationDialogNew.setResult(Activity.RESULT_OK, new Intent());
                confirmationDialogNew.finish();
                return;

            case 1:
                int j = ConfirmationDialogNew.DEFAULT_CODE;
                confirmationDialogNew.finish();
                return;

            default:
                int k = ConfirmationDialogNew.DEFAULT_CODE;
                confirmationDialogNew.finish();
        }
    }
}
