/*
 * Dialog show listener whose onShow does nothing, so showing the dialog triggers no action.
 */
package com.ralvodex.mzadyemen.fragments;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

public final class NoOpShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(@NonNull DialogInterface dialog) {}
}
