/*
 * Closes the WhatsApp contact dialog on click. Mode 0 and every other mode do the same thing, and
 * no result is ever set, so the caller sees RESULT_CANCELED.
 */
package dialog.listeners;

import android.view.View;

import com.ralvodex.mzadyemen.dialogs.OpenWhatsAppDialog;

public final class OpenWhatsAppClickListener implements View.OnClickListener {
    public final OpenWhatsAppDialog dialog;
    public final int mode;

    public OpenWhatsAppClickListener(OpenWhatsAppDialog openWhatsAppDialog, int mode) {
        this.mode = mode;
        this.dialog = openWhatsAppDialog;
    }

    @Override
    public final void onClick(View view) {
        OpenWhatsAppDialog openWhatsAppDialog = dialog;
        switch (mode) {
            case 0:
                openWhatsAppDialog.finish();
                return;
            default:
                openWhatsAppDialog.finish();
        }
    }
}
