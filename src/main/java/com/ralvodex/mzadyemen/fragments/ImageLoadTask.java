/*
 * Turns a list of attachment file paths into compressed media entries without blocking the UI.
 * onPreExecute shows a custom loading dialog. doInBackground appends the compressed path of each
 * existing, non-empty file to the owner fragment's attachment list. onPostExecute then dismisses
 * the dialog and rebuilds the fragment's media adapter. The progressDialog field carries the
 * dialog from the first step to the last.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.google.android.material.textview.MaterialTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.utils.BackgroundTask;

import java.io.File;
import java.util.ArrayList;

public final class ImageLoadTask extends BackgroundTask {
    /**
     * Created in onPreExecute and dismissed in onPostExecute; null until the task starts.
     */
    public Dialog progressDialog;
    public final AddEditAdvertiseFragment owner;

    public ImageLoadTask(AddEditAdvertiseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object o) {
        ArrayList inputList = (ArrayList)o;
        for (int i = 0; i < inputList.size(); i++) {
            String attachment = (String)inputList.get(i);
            // Null entries, missing files, zero-length files and files for which compressIfLarge
            // returns null are all skipped.
            if (attachment != null) {
                File imageFile = new File(attachment);
                if (imageFile.exists()
                        && imageFile.length() > 0L
                        && AppUtility.compressIfLarge(attachment) != null) {
                    owner.categoryData.attachmentPaths.add(
                            AppUtility.compressIfLarge(attachment));
                }
            }
        }
        // The result counts every input entry, including skipped ones. Three paths with one
        // missing file return 3 while only 2 are added.
        return inputList.size();
    }

    @Override
    public final void onPostExecute(Object o) {
        Integer integer = (Integer) o;
        Dialog loadingDialog = progressDialog;
        AddEditAdvertiseFragment owner = this.owner;
        // The dialog is dismissed only while it is showing and the fragment is still attached.
        if (loadingDialog != null
                && progressDialog.isShowing()
                && owner.isAdded()) {
            progressDialog.dismiss();
        }
        // The adapter is rebuilt whether or not the dialog was dismissed.
        AddEditAdvertiseFragment.setupAdapter(owner);
    }

    @Override
    public final void onPreExecute() {
        Fragment fragment = owner;
        LayoutInflater inflate =
                LayoutInflater.from(fragment.getContext());
        View inflateLayout = inflate.inflate(R.layout.custom_loading_dialog, null);
        progressDialog = new Dialog(fragment.getContext(), R.style.TransparentProgressDialog);

        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(inflateLayout);
        androidx.appcompat.graphics.drawable.a.x(progressDialog.getWindow(),0);
        MaterialTextView loadingText = (MaterialTextView)
                progressDialog.findViewById(R.id.customLoadingMsg);
        // The dialog shows the prepare_advertise_old string in its customLoadingMsg text view.
        loadingText.setText(fragment.getString(R.string.prepare_advertise_old));
        progressDialog.show();
    }
}
