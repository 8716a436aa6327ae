package clicks;

import android.content.DialogInterface;

/**
 * The negative button of the camera's quality dialog: closes the dialog and keeps the quality.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
