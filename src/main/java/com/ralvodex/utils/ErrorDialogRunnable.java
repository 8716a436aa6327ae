/*
 * Shows a server error to the user, either as a dialog in mode 0 or as a short toast of the raw
 * text in any other mode. The dialog is stored in the shared AppUtility.loadingDialog field,
 * replacing whatever reference that field held.
 */
package com.ralvodex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.Toast;

import app.dispatch.ClickDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorDialogRunnable implements Runnable {
    public final int mode;
    public final Activity activity;
    public final String message;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Shows the error dialog with the "message" of the JSON response
                AppUtility.loadingDialog = new Dialog(activity);
                // Non-cancelable, so the back key and outside taps do not close it, which leaves
                // closing to the OK button's handler.
                AppUtility.loadingDialog.setCancelable(false);
                com.ralvodex.databinding.DialogErrorBinding indeficator
                        = com.ralvodex.databinding.DialogErrorBinding.inflate(LayoutInflater.from(activity));
                AppUtility.loadingDialog.setContentView(indeficator.getRoot());

                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                if (AppUtility.loadingDialog.getWindow() != null)
                    AppUtility.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                indeficator.textViewTitle.setText(indeficator.textViewTitle.getContext().getString(com.ralvodex.R.string.errorTitle));

                // Starts from the generic errorMessage and keeps it when message is not a JSON
                // object or has no message key. For example, {"message":"Invalid code"} shows
                // Invalid code, while plain text such as timeout throws JSONException and the
                // generic text stays.
                String filterMessage = indeficator.textViewMessage.getContext().getString(com.ralvodex.R.string.errorMessage);
                try {
                    JSONObject obj = new JSONObject(message);
                    filterMessage = obj.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A message key that is present but empty, as in {"message":""}, also falls back
                // to the generic text.
                if (filterMessage.isEmpty())
                    indeficator.textViewMessage.setText(indeficator.textViewMessage.getContext().getString(com.ralvodex.R.string.errorMessage));
                else
                    indeficator.textViewMessage.setText(filterMessage);

                indeficator.buttonOkay.setOnClickListener(
                        new ClickDispatcher(activity, 23)
                );

                // Showing a dialog for a finishing activity can throw, so the finishing check and
                // the catch keep this path from crashing. A dialog that is already visible is not
                // shown again.
                try {
                    if (!activity.isFinishing() && AppUtility.loadingDialog != null) {
                        if (!AppUtility.loadingDialog.isShowing())
                            AppUtility.loadingDialog.show();
                    }
                } catch (Exception e) {
                }

                break;

            default:
                // Any mode other than 0 shows message exactly as given, with no JSON parsing.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;

        }
    }
    public ErrorDialogRunnable(final Activity activity, int mode, String message) {

        this.mode = mode;
        this.activity = activity;
        this.message = message;

    }
}
