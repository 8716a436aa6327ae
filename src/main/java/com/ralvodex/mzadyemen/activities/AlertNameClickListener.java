/*
 * Handles clicks for the name-entry dialog activity, with one listener per button chosen by the
 * action code passed to the constructor. Code 0 checks the typed name and, when it passes, returns
 * it to the caller as the USER_NAME extra with RESULT_OK. Any other code just closes the dialog
 * without a result.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

public final class AlertNameClickListener implements View.OnClickListener {
    /**
     * 0 selects the submit behaviour; every other value falls to the default branch and only
     * finishes the dialog.
     */
    public final int actionType;
    public final AlertForSendingHisName dialog;

    public AlertNameClickListener(AlertForSendingHisName alertForSendingHisName, int i) {
        this.actionType = i;
        this.dialog = alertForSendingHisName;
    }

    @Override
    public final void onClick(View view) {
        AlertForSendingHisName dialog = this.dialog;
        switch (this.actionType) {
            case 0:
                String trim = dialog.nameInput.getText().toString().trim();
                // Connectivity is checked before the name, so with no network the user sees the
                // no-connection toast even when the name is empty.
                if (AppUtility.isNetworkConnected()) {
                    // Rejects blank input and the two placeholder names, compared
                    // case-insensitively against the trimmed text, so "  no name " is refused as
                    // well.
                    if (!TextUtils.isEmpty(trim) && !trim.equalsIgnoreCase("No Name") && !trim.equalsIgnoreCase("لايوجد اسم")) {
                        Intent intent = new Intent();
                        // The untrimmed text is returned, even though validation used the trimmed
                        // text.
                        intent.putExtra("USER_NAME", dialog.nameInput.getText().toString());
                        dialog.setResult(Activity.RESULT_OK, intent);
                        dialog.finish();
                        return;
                    }
                    Toast.makeText(dialog, dialog.getString(R.string.empty_name_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(dialog.getApplication(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                return;
            default:
                int i = AlertForSendingHisName.DEFAULT_VALUE;
                dialog.finish();
                return;
        }
    }
}
