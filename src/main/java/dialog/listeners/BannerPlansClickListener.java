/*
 * Handles the buttons of the banner plans screen: mode 0 sends back RESULT_OK with the dialog's
 * job and banner ids under "JOB_ID" and "BANNER_ID", and any other mode just closes it without
 * setting a result, so the caller sees RESULT_CANCELED.
 */
package dialog.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralvodex.mzadyemen.dialogs.BannerPlansDialog;

public final class BannerPlansClickListener implements View.OnClickListener {

    public final BannerPlansDialog dialog;
    public final int mode;

    public BannerPlansClickListener(BannerPlansDialog adsPayConfirmationDialog, int mode) {
        this.mode = mode;
        this.dialog = adsPayConfirmationDialog;
    }

    @Override
    public final void onClick(View view) {
        BannerPlansDialog bannerPlansDialog = dialog;
        switch (mode) {
            case 0:
                int i = BannerPlansDialog.DEFAULT_CODE;

                Intent intent = new Intent();
                // The ids are read from the dialog when the button is clicked, not when the
                // listener is built, so changes to them in between are included.
                intent.putExtra("JOB_ID", bannerPlansDialog.getJobId());
                intent.putExtra("BANNER_ID", bannerPlansDialog.getBannerId());
                bannerPlansDialog.setResult(Activity.RESULT_OK, intent);
                bannerPlansDialog.finish();
                return;
            default:
                int j = BannerPlansDialog.DEFAULT_CODE;
                bannerPlansDialog.finish();
                return;
        }
    }
}
