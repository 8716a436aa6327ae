/*
 * Shows the share prompt as a dialog fragment and turns each choice into a share action or a
 * recorded share code through PromptManager's helper. onAttach binds the host activity as a
 * ShareSheetListener, and onCreateView wires every button and label to onClick. onClick then
 * either hands the activity's image data to ShareUtils for the chosen platform or records a
 * remind-later or dismiss choice. Cancelling with back or an outside touch records code 4 in
 * onCancel. The platform paths cast the listener to QatarAuctionHomeTabActivityNew, so the host
 * must be that activity.
 */
package app.tordeno;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;

import app.dialogs.AppRateUtils;
import app.share.ShareUtils;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {


    public ImageButton facebookButton;
    public ImageButton twitterButton;
    public ImageButton instagramButton;
    public ImageButton whatsappButton;
    public ImageButton shareAllButton;
    public TextView remindLaterView;
    public TextView dismissView;
    /**
     * Set in onAttach and later cast to the home activity for every share action.
     */
    public ShareSheetListener listener;


    //FUNTION TO CHECK IF APP IS INSTALLED
    public final boolean isAppInstalled(String packagename) {
        // Asks the package manager for the package; a NameNotFoundException means the app is not
        // installed and also shows a not-installed toast, so each failed lookup puts up its own
        // toast.
        PackageManager pm = getActivity().getPackageManager();

        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getActivity(), R.string.not_installed, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        //insures that the parent activity implements the listener
        try {
            // When the host does not implement ShareSheetListener, the cast fails and a
            // ClassCastException naming the activity is rethrown, so the fragment cannot attach to
            // any other activity.
            listener = (ShareSheetListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnButtonClickListener");
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Only cancellation reaches here, not dismiss() in onClick, so the choices there record
        // their own codes. Code 4 is recorded only when the helper exists.
        super.onCancel(dialog);
        Log.e("hello","back");
        if (PromptManager.helper != null)
            PromptManager.helper.recordShare(4);
    }


    @Override
    public final void onClick(View v) {
        // Each app target dismisses, records the share, then calls ensureDefaultImageData and
        // closeMenu before the image path is read. Keep that order.
        if (v == facebookButton) {
            // An app that is not installed leaves the dialog open, with only the toast from
            // isAppInstalled.
            if (isAppInstalled("com.facebook.katana")) {
                this.dismiss();
                PromptManager.recordShare("fb_share");
                QatarAuctionHomeTabActivityNew mainActivity = (QatarAuctionHomeTabActivityNew) listener;
                mainActivity.ensureDefaultImageData();
                mainActivity.closeMenu();
                ShareUtils.shareToPlatform("facebook", mainActivity.getDefaultImageData(),
                        mainActivity, "", true, mainActivity.getResources().getString(R.string.share_product_via), null);
            }
        } else if (v == twitterButton) {
            if (isAppInstalled("com.twitter.android")) {
                this.dismiss();
                PromptManager.recordShare("twitter_share");
                QatarAuctionHomeTabActivityNew mainActivity = (QatarAuctionHomeTabActivityNew) listener;
                mainActivity.ensureDefaultImageData();
                mainActivity.closeMenu();
                ShareUtils.shareToPlatform("twitter", mainActivity.getDefaultImageData(),
                        mainActivity, "", true, mainActivity.getResources().getString(R.string.share_product_via), null);
            }
        } else if (v == instagramButton) {
            if (isAppInstalled("com.instagram.android")) {
                this.dismiss();
                PromptManager.recordShare("instagram_share");
                QatarAuctionHomeTabActivityNew mainActivity = (QatarAuctionHomeTabActivityNew) listener;
                mainActivity.ensureDefaultImageData();
                mainActivity.closeMenu();
                ShareUtils.shareImageToInstagram(mainActivity, mainActivity.getDefaultImageData());
            }
        } else if (v == whatsappButton) {
            // WhatsApp counts as present if either the consumer or the business package is
            // installed; when the first is missing, its toast appears even if the second is found.
            if (isAppInstalled("com.whatsapp") || isAppInstalled("com.whatsapp.w4b")) {
                this.dismiss();
                PromptManager.recordShare("whatsapp_share");
                QatarAuctionHomeTabActivityNew mainActivity = (QatarAuctionHomeTabActivityNew) listener;
                mainActivity.ensureDefaultImageData();
                mainActivity.closeMenu();
                ShareUtils.shareToPlatform("whatsapp", mainActivity.getDefaultImageData(),
                        mainActivity, "", true, mainActivity.getResources().getString(R.string.share_product_via), null);
            }
        } else if (v == shareAllButton) {
            // Share-all needs no installed check and goes through ShareUtils.shareProduct instead
            // of a single platform.
            this.dismiss();
            PromptManager.recordShare("all_share");
            QatarAuctionHomeTabActivityNew mainActivity = (QatarAuctionHomeTabActivityNew) listener;
            mainActivity.ensureDefaultImageData();
            mainActivity.closeMenu();
            ShareUtils.shareProduct(mainActivity.getDefaultImageData(), null, mainActivity, true, mainActivity.getResources().getString(R.string.share_product_via));

        }else if (v==remindLaterView) {
            // Remind later records share code 2 and logs the rate dialog's negativeText. It reads
            // the helper without a null check, so setup must have run.
            this.dismiss();
            AppRateUtils.logDebug(PromptManager.negativeText+ " selected");

            PromptManager.helper.recordShare(2);

        }else if (v == dismissView) {
            this.dismiss();
            // Dismiss records share code 1, also through the helper that setup created.
            PromptManager.helper.recordShare(1);
        }
    }

    //When dialog is created
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dialog_fragment, container, true);
        // Touching outside or pressing back cancels the dialog, which routes to onCancel and
        // records code 4.
        this.getDialog().setCanceledOnTouchOutside(true);
        this.getDialog().setCancelable(true);

        facebookButton = view.findViewById(R.id.share_facebook);
        facebookButton.setOnClickListener(this);

        twitterButton = view.findViewById(R.id.share_twitter);
        twitterButton.setOnClickListener(this);

        whatsappButton = view.findViewById(R.id.share_whatsapp);
        whatsappButton.setOnClickListener(this);

        instagramButton = view.findViewById(R.id.share_Instagram);
        instagramButton.setOnClickListener(this);

        shareAllButton = view.findViewById(R.id.share_all);
        shareAllButton.setOnClickListener(this);

        // The share-all circle follows night mode through the application context, while the outer
        // layout below checks it through the activity.
        if (LocaleHelper.isNightMode(App.appContext)) {
            shareAllButton.setBackgroundResource(R.drawable.circle_background_night_mode);
        } else {
            shareAllButton.setBackgroundResource(R.drawable.circle_background);
        }



        remindLaterView  = view.findViewById(R.id.rate_dialog_no);
        remindLaterView.setOnClickListener(this);

        dismissView  = view.findViewById(R.id.rate_dialog_share_not_now);
        dismissView.setOnClickListener(this);

        LinearLayout linearLayout = view.findViewById(R.id.llTopParent);
        linearLayout.setBackgroundResource(LocaleHelper.isNightMode(getActivity()) ? R.drawable.rounded_corners_white_night_mode : R.drawable.rounded_corners_white);
        return view;

    }
}
