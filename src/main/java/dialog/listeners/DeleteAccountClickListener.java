/*
 * Handles the buttons of the delete-account confirmation: mode 0 reports RESULT_OK and closes.
 * Mode 1 and every other mode close without setting a result, so the caller sees RESULT_CANCELED.
 */
package dialog.listeners;

import android.app.Activity;
import android.view.View;

import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogDeleteAccount;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final ConfirmationDialogDeleteAccount dialog;
    public final int mode;

    public DeleteAccountClickListener(ConfirmationDialogDeleteAccount confirmationDialogDeleteAccount, int mode) {
        this.mode = mode;
        this.dialog = confirmationDialogDeleteAccount;
    }

    @Override
    public final void onClick(View view) {
        ConfirmationDialogDeleteAccount confirmationDialogDeleteAccount = dialog;
        switch (mode) {
            case 0:
                int i = ConfirmationDialogDeleteAccount.initialValue;
                // No Intent is attached, so the caller's data is null and only resultCode shows
                // that deletion was confirmed.
                confirmationDialogDeleteAccount.setResult(Activity.RESULT_OK);
                confirmationDialogDeleteAccount.finish();
                return;

            case 1:
                int j = ConfirmationDialogDeleteAccount.initialValue;
                // Mode 1 and other values behave the same way, so the caller cannot tell which
                // dismiss button was pressed.
                confirmationDialogDeleteAccount.finish();
                return;

            default:
                int k = ConfirmationDialogDeleteAccount.initialValue;
                confirmationDialogDeleteAccount.finish();
        }
    }
}
