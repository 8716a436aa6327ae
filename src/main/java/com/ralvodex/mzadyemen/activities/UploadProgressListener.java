/*
 * Upload callback that drives a progress dialog for a video attachment. Mode 0 uses
 * AddEditAdvertiseActivity and its uploadDialog; any other mode uses AddEditAdvertiseFragment and
 * its spareDialog. The target must match the mode, since it is cast without a check. onStart
 * builds the dialog once and shows it, onProgress writes a whole-number percentage into it, and
 * onSuccess or onFailure closes it. On success the returned path is processed and appended to the
 * form's attachments, and on failure a counter on the owner is reset.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import upload.UploadCallback;

import com.google.android.material.textview.MaterialTextView;
import com.ralvodex.mzadyemen.fragments.AddEditAdvertiseFragment;

import java.io.File;
import java.util.Objects;

public final class UploadProgressListener implements UploadCallback {
    /**
     * 0 means target is AddEditAdvertiseActivity; any other value means it is
     * AddEditAdvertiseFragment.
     */
    public final int mode;
    /**
     * Owner of the dialog and form state, typed according to mode.
     */
    public final Object target;

    public UploadProgressListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFailure(String message) {
        switch (this.mode) {
            case 0:
                Log.d("failureMessage", message);
                AddEditAdvertiseActivity activity = (AddEditAdvertiseActivity) this.target;
                // The dialog is dismissed only while it is showing and the activity is not
                // finishing.
                if (activity.uploadDialog != null && activity.uploadDialog.isShowing() && !activity.isFinishing()) {
                    activity.uploadDialog.dismiss();
                }
                // Resets videoAttachmentCount to 0; the fragment branch resets currentPage on its
                // host activity instead.
                activity.videoAttachmentCount = 0;
                return;
            default:
                Log.d("failureMessage", message);
                AddEditAdvertiseFragment fragment = (AddEditAdvertiseFragment) this.target;
                Dialog dialog = fragment.spareDialog;
                // requireActivity throws once the fragment is detached, so this branch needs the
                // fragment still attached when the failure arrives.
                if (dialog != null && dialog.isShowing() && !fragment.requireActivity().isFinishing()) {
                    fragment.spareDialog.dismiss();
                }
                ((AddEditAdvertiseActivityNew) fragment.requireActivity()).currentPage = 0;
                return;
        }
    }

    @Override
    public final void onSuccess(long size, String url) {
        switch (this.mode) {
            case 0: {
                AddEditAdvertiseActivity activity = (AddEditAdvertiseActivity) this.target;
                Dialog dialog = activity.uploadDialog;
                if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
                    activity.uploadDialog.dismiss();
                }
                new File(url).length();
                // The path goes to processVideo. When it is non-null, it is also appended to the
                // form's attachments and the adapter is refreshed.
                activity.processVideo(url);
                if (url != null) {
                    activity.formState.attachments.add(url);
                    activity.attachmentAdapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                AddEditAdvertiseFragment fragment = (AddEditAdvertiseFragment) this.target;
                Dialog dialog = fragment.spareDialog;
                if (dialog != null && dialog.isShowing() && !fragment.requireActivity().isFinishing()) {
                    fragment.spareDialog.dismiss();
                }
                // Logs the file size in KiB; a 2,097,152-byte file logs 2048.0.
                Log.d("TAG3", "onSuccess: " + new File(url).length() / 1024.0F);
                fragment.processVideo(url);
                if (url != null) {
                    fragment.formState.attachments.add(url);
                    fragment.attachmentAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    @Override
    public final void onProgress(float percentage) {
        switch (this.mode) {
            case 0: {
                Log.d("TAG3", "onProgress: " + percentage);
                AddEditAdvertiseActivity activity = (AddEditAdvertiseActivity) this.target;
                Dialog dialog = activity.uploadDialog;
                // Progress is dropped while no dialog is showing or the activity is finishing, for
                // example progress arriving before onStart.
                if (dialog == null || !dialog.isShowing() || activity.isFinishing()) {
                    return;
                }
                ((MaterialTextView) activity.uploadDialog.findViewById(2131430110)).setText("(" + ((int) percentage) + "%)");
                return;
            }
            default: {
                Log.d("TAG3", "onProgress: " + percentage);
                AddEditAdvertiseFragment fragment = (AddEditAdvertiseFragment) this.target;
                // isAdded is checked first because requireActivity below throws once the fragment
                // is detached.
                if (fragment.isAdded()) {
                    Dialog dialog = fragment.spareDialog;
                    if (dialog == null || !dialog.isShowing() || fragment.requireActivity().isFinishing()) {
                        return;
                    }
                    ((MaterialTextView) fragment.spareDialog.findViewById(2131430110)).setText("(" + ((int) percentage) + "%)");
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0: {
                AddEditAdvertiseActivity activity = (AddEditAdvertiseActivity) this.target;
                String string = activity.getString(2132085337);
                // The dialog is built once and then reused: later uploads only reset its text and
                // show it again.
                if (activity.uploadDialog == null) {
                    View view = LayoutInflater.from(activity).inflate(2131624213, (ViewGroup) null);
                    Dialog dialog = new Dialog(activity, 2132148229);
                    activity.uploadDialog = dialog;
                    // The feature has to be requested before setContentView.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The dialog is not cancelable, so back presses and outside taps do not close
                    // it; in this class only onSuccess and onFailure dismiss it.
                    activity.uploadDialog.setCancelable(false);
                    activity.uploadDialog.setContentView(view);
                    Objects.requireNonNull(activity.uploadDialog.getWindow());
                    // A colour of 0 is fully transparent, so the default window background is
                    // replaced by nothing and only the inflated layout is drawn.
                    activity.uploadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                ((MaterialTextView) activity.uploadDialog.findViewById(2131430109)).setText(string);
                activity.uploadDialog.show();
                return;
            }
            default: {
                AddEditAdvertiseFragment fragment = (AddEditAdvertiseFragment) this.target;
                String string = fragment.getString(2132085337);
                // Same steps as mode 0, but with the fragment's context; requireContext throws if
                // the fragment is detached.
                if (fragment.spareDialog == null) {
                    View view = LayoutInflater.from(fragment.requireContext()).inflate(2131624213, (ViewGroup) null);
                    Dialog dialog = new Dialog(fragment.requireContext(), 2132148229);
                    fragment.spareDialog = dialog;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    fragment.spareDialog.setCancelable(false);
                    fragment.spareDialog.setContentView(view);
                    Objects.requireNonNull(fragment.spareDialog.getWindow());
                    fragment.spareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                ((MaterialTextView) fragment.spareDialog.findViewById(2131430109)).setText(string);
                fragment.spareDialog.show();
                return;
            }
        }
    }
}
