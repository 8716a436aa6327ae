/*
 * Builds a bottom-start dialog on the home activity and wires its back arrow, three rows and
 * slider header to QatarAuctionHomeClickHandler modes 5 to 9, or resets the home view instead. The
 * state lives on the activity: the dialog and the three slider icons are written into its fields,
 * so each opening replaces the earlier references.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

/**
 * Click listener of {@code QatarAuctionHomeTabActivityNew}: mode 0 passes the click on to
 * the activity, any other mode shows the info dialog.
 */
public final class HomeTabInfoDialogListener implements View.OnClickListener {
    public final int mode;
    public final QatarAuctionHomeTabActivityNew homeActivity;

    public HomeTabInfoDialogListener(QatarAuctionHomeTabActivityNew homeActivity, int mode) {
        this.mode = mode;
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        QatarAuctionHomeTabActivityNew home = homeActivity;
        switch (mode) {
            case 0:
                home.resetHomeView();
                break;
            default:

                // The dialog is stored on the activity rather than in a local, so a second click
                // replaces the reference to the earlier dialog.
                home.alertDialog = new Dialog(home, 2132148227);
                View dialogView = LayoutInflater.from(home).inflate(2131623969, null);
                home.alertDialog.setContentView(dialogView);
                // Because the dialog is not cancelable, the back key and touches outside it do not
                // close it.
                home.alertDialog.setCancelable(false);
                // The flags are combined so the window sits at the bottom on the start side, which
                // is the left in left-to-right layouts and the right in right-to-left ones.
                home.alertDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.START);

                ImageView backArrow = dialogView.findViewById(R.id.backArrow);
                LinearLayout ll1 = dialogView.findViewById(R.id.ll1);
                LinearLayout ll2 = dialogView.findViewById(R.id.ll2);
                LinearLayout ll3 = dialogView.findViewById(R.id.ll3);
                TextView txtHeader = (CustomTextView) dialogView.findViewById(R.id.txtHeader);
                TextView txtMenu = (CustomTextView) dialogView.findViewById(R.id.txtMenu);
                TextView sliderHeader = (CustomTextView) dialogView.findViewById(R.id.sliderHeader);
                // Only the header and menu texts get fonts here; CustomTextView resolves typeface
                // types 4 and 5 against the activity.
                txtHeader.setTypeface(CustomTextView.getTypefaceByType(4, home));
                txtMenu.setTypeface(CustomTextView.getTypefaceByType(5, home));

                // The three slider images are kept on the activity and overwrite the earlier ones
                // each time the dialog is built.
                home.tabIconFirst = (ImageView) dialogView.findViewById(R.id.sliderImage1);
                home.tabIconSecond = (ImageView) dialogView.findViewById(R.id.sliderImage2);
                home.tabIconThird = (ImageView) dialogView.findViewById(R.id.sliderImage3);

                // Each control gets a handler on the same activity but with its own mode, 5
                // through 9, and that mode picks its action.
                backArrow.setOnClickListener(new QatarAuctionHomeClickHandler(home, 5));
                ll1.setOnClickListener(new QatarAuctionHomeClickHandler(home, 6));
                ll2.setOnClickListener(new QatarAuctionHomeClickHandler(home, 7));
                ll3.setOnClickListener(new QatarAuctionHomeClickHandler(home, 8));
                sliderHeader.setOnClickListener(new QatarAuctionHomeClickHandler(home, 9));

                // The dialog is shown only after every listener is attached, so no control appears
                // unwired.
                home.alertDialog.show();
                break;
        }
    }
}
