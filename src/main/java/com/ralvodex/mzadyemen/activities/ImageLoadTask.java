/*
 * A BackgroundTask that adds attachment images to the activity's form state. onPreExecute shows a
 * progress dialog. doInBackground takes an ArrayList of file paths, appends the compressed result
 * of each usable path to formState.mediaItems, and returns the number of input paths, not the
 * number added. onPostExecute dismisses the dialog and refreshes the activity's attachment
 * adapter.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.textview.MaterialTextView;
import com.ralvodex.utils.AppUtility;
import com.ralvodex.utils.BackgroundTask;

import java.io.File;
import java.util.ArrayList;

public final class ImageLoadTask extends BackgroundTask {
    public Dialog progressDialog;
    public final AddEditAdvertiseActivity activity;

    public ImageLoadTask(AddEditAdvertiseActivity addEditAdvertiseActivity) {
        this.activity = addEditAdvertiseActivity;
    }

    @Override // com.ralvodex.utils.BackgroundTask
    public final Object doInBackground(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        for (int i6 = 0; i6 < arrayList.size(); i6++) {
            String str = (String) arrayList.get(i6);
            if (str != null) {
                File file = new File(str);
                // A path is used only if it is not null, the file exists and is not empty, and
                // compressIfLarge returns a non-null result; other paths are skipped without any
                // message.
                if (file.exists() && file.length() > 0 && AppUtility.compressIfLarge(str) != null) {
                    this.activity.formState.mediaItems.add(AppUtility.compressIfLarge((String) arrayList.get(i6)));
                }
            }
        }
        return Integer.valueOf(arrayList.size());
    }

    @Override // com.ralvodex.utils.BackgroundTask
    public final void onPostExecute(Object obj) {
        Integer num = (Integer) obj;
        // progressDialog is created only in onPreExecute, so onPostExecute depends on that step
        // having run first.
        this.progressDialog.dismiss();
        this.activity.refreshAttachmentAdapter();
    }

    @Override // com.ralvodex.utils.BackgroundTask
    public final void onPreExecute() {
        AddEditAdvertiseActivity addEditAdvertiseActivity = this.activity;
        View inflate = LayoutInflater.from(addEditAdvertiseActivity).inflate(2131624213, (ViewGroup) null);
        this.progressDialog = new Dialog(addEditAdvertiseActivity, 2132148229);
        this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.progressDialog.setContentView(inflate);
        androidx.appcompat.graphics.drawable.a.x(this.progressDialog.getWindow(), 0);
        ((MaterialTextView) this.progressDialog.findViewById(2131430109)).setText(addEditAdvertiseActivity.getString(2132084727));
        this.progressDialog.show();
    }
}
