/*
 * Turns a click into one of five gallery-screen actions, chosen by clickAction on the owning
 * ProductGalleryFragment. Action 0 asks for the gallery again under galleryKey and shows the
 * loading view, 1 finishes the host activity, and 2 and 3 launch the selection's intent. Any other
 * value launches that intent only when at least one item is selected.
 */
package com.ralvodex.mzadyemen.fragments;

import android.view.View;
import android.widget.Toast;

import com.ralvodex.mzadyemen.R;

public final class GalleryActionClickListener implements View.OnClickListener {
    public final int clickAction;
    public final ProductGalleryFragment fragment;

    public GalleryActionClickListener(ProductGalleryFragment fragment, int action) {
        this.clickAction = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProductGalleryFragment owner;
        switch (this.clickAction) {
            case 0:
                owner = this.fragment;
                owner.galleryLoader.getGalleryAsync(owner.galleryKey);
                owner.loadingView.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.fragment.getActivity().finish();
                return;
            case 2:
                owner = this.fragment;
                owner.launch(owner.selection.buildIntent());
                return;
            case 3:
                owner = this.fragment;
                owner.launch(owner.selection.buildIntent());
                return;
            default:
                owner = this.fragment;
                // With an empty selection a toast asks the user to pick one ad, and nothing is
                // launched.
                if (owner.selection.items.size() > 0) {
                    owner.launch(owner.selection.buildIntent());
                } else {
                    Toast.makeText(owner.getActivity(), R.string.select_one_ad_toast, Toast.LENGTH_SHORT).show();
                }

                return;
        }
    }
}
