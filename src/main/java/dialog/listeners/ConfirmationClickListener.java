/*
 * Handles the buttons of a general confirmation screen. Mode 0 confirms: unless the launching
 * Intent carries "isContactAction", it sends back RESULT_OK with the dialog's phone, comment,
 * user, position and video-delete values. Mode 1 and every other mode only close the screen, so
 * the caller sees RESULT_CANCELED.
 */
package dialog.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;

public final class ConfirmationClickListener implements View.OnClickListener {
    public final ConfirmationDialog dialog;
    public final int mode;

    public ConfirmationClickListener(ConfirmationDialog confirmationDialog, int mode) {
        dialog = confirmationDialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        ConfirmationDialog confirmationDialog = dialog;
        switch (mode) {
            case 0:
                int i = ConfirmationDialog.DEFAULT_CODE;
                // When "isContactAction" is present, confirming closes the screen without calling
                // setResult, so the caller gets RESULT_CANCELED even on confirm. An Intent with no
                // extras at all takes the data path.
                if (confirmationDialog.getIntent().getExtras() == null || !confirmationDialog.getIntent().hasExtra("isContactAction")) {
                    Intent intent = new Intent();
                    // All eight values are sent on every data-path confirm, and the caller reads
                    // the keys that apply to it. Each value is taken from the dialog at click
                    // time.
                    intent.putExtra("phoneNumber", confirmationDialog.getUserNumber());
                    intent.putExtra("commentId", confirmationDialog.getCommentId());
                    intent.putExtra("comment", confirmationDialog.getComment());
                    intent.putExtra("commentCountryCode", confirmationDialog.getCountryCode());
                    intent.putExtra("userId", confirmationDialog.getUserId());
                    intent.putExtra("position", confirmationDialog.getPosition());
                    intent.putExtra("filePosition", confirmationDialog.getFilePosition());
                    intent.putExtra("is_video_delete", confirmationDialog.isVideoDelete());
                    confirmationDialog.setResult(Activity.RESULT_OK, intent);
                    confirmationDialog.finish();
                    return;
                }
                confirmationDialog.finish();
                return;
            case 1:
                int j = ConfirmationDialog.DEFAULT_CODE;
                confirmationDialog.finish();
                return;
            default:
                int intValue = ConfirmationDialog.DEFAULT_CODE;
                confirmationDialog.finish();
        }
    }
}
