/*
 * Handles the repost confirmation buttons: mode 0 sets RESULT_OK and closes, and any other mode
 * closes without a result, which leaves RESULT_CANCELED for the caller.
 */
package dialog.listeners;

import android.app.Activity;
import android.view.View;

import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogRepost;

public final class RepostClickListener implements View.OnClickListener {
    public final ConfirmationDialogRepost dialog;
    public final int mode;

    public RepostClickListener(ConfirmationDialogRepost confirmationDialogRepost, int mode) {
        this.mode = mode;
        this.dialog = confirmationDialogRepost;
    }

    @Override
    public final void onClick(View view) {
        ConfirmationDialogRepost confirmationDialogRepost = dialog;
        switch (mode) {
            case 0:
                int i = ConfirmationDialogRepost.initialValue;
                // No Intent is attached, so the caller's data is null and only resultCode carries
                // the choice.
                confirmationDialogRepost.setResult(Activity.RESULT_OK);
                confirmationDialogRepost.finish();
                return;
            default:
                int i2 = ConfirmationDialogRepost.initialValue;
                confirmationDialogRepost.finish();
        }
    }
}
