/*
 * Closes the ad-update success dialog from either button. Mode 0 and any other mode both set
 * RESULT_OK with an empty Intent before finishing, so the caller gets the same result whichever
 * button was pressed.
 */
package dialog.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralvodex.mzadyemen.dialogs.UpdateAdSuccessDialog;

public final class UpdateAdSuccessClickListener implements View.OnClickListener {
    public final UpdateAdSuccessDialog dialog;
    public final int mode;

    public UpdateAdSuccessClickListener(UpdateAdSuccessDialog updateAdSuccessDialog, int mode) {
        this.mode = mode;
        this.dialog = updateAdSuccessDialog;
    }

    @Override
    public final void onClick(View view) {
        UpdateAdSuccessDialog updateAdSuccessDialog = dialog;
        switch (mode) {
            case 0:
                int i = UpdateAdSuccessDialog.initialValue;
                updateAdSuccessDialog.getClass();
                // setResult must come before finish so the result is in place when the activity
                // closes. A result set after finish may not reach the caller.
                updateAdSuccessDialog.setResult(Activity.RESULT_OK, new Intent());
                updateAdSuccessDialog.finish();
                return;
            default:
                int i2 = UpdateAdSuccessDialog.initialValue;
                updateAdSuccessDialog.getClass();
                updateAdSuccessDialog.setResult(Activity.RESULT_OK, new Intent());
                updateAdSuccessDialog.finish();
        }
    }
}
