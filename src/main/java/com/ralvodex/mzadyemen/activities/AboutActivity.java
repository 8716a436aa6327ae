package com.ralvodex.mzadyemen.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.beldetro.pro.uikit.ActionSheetDialog;
import com.beldetro.pro.uikit.AppConstants;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

/**
 * The About screen opened from More: the app name and version, and a contact-us row whose action
 * sheet offers an e-mail to support or a call to the support number
 * (AboutSheetItemClickListener).
 */
public class AboutActivity extends BaseActivity {

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.onAttach(context));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_about);

        findViewById(R.id.aboutBack).setOnClickListener(v -> finish());
        if (LocaleHelper.getLanguage(this).equals("ar")) {
            // The back arrow is flipped for the right-to-left layout.
            findViewById(R.id.aboutBack).setRotation(180f);
        }
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((CustomTextView) findViewById(R.id.aboutVersion)).setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((CustomTextView) findViewById(R.id.aboutContactDetails)).setText(AppConstants.email_us_number);
        findViewById(R.id.aboutContactLayout).setOnClickListener(v -> showContactOptions());
    }

    /** E-mail (action 0) or call (action 2, which asks for the phone permissions first). */
    public final void showContactOptions() {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addSheetItem(getString(R.string.send_email), new AboutSheetItemClickListener(this, 0));
        dialog.addSheetItem(getString(R.string.call_label), new AboutSheetItemClickListener(this, 2));
        dialog.show();
    }

    /** Opens a mail app addressed to the support e-mail. */
    public final void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", AppConstants.email_us_number, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls the support number from the app settings: directly when the phone permissions are
     * granted, otherwise through the dialer.
     */
    public final void showPermissionOptions(boolean granted) {
        String number = SharedPreferencesHelper.getInstance().parseAppSettingModel().getSupport_number();
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, R.string.call_not_permitted, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException ex) {
            Toast.makeText(this, getString(R.string.device_not_supportintg_telephone) + number, Toast.LENGTH_LONG).show();
        }
    }

    /** Request code 1 comes from the call action of the sheet. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) granted = false;
            }
            showPermissionOptions(granted);
        }
    }
}
