/*
 * Turns a click on an attachment view into the launch of a viewer screen, with clickAction picking
 * which of eight behaviours runs. Every branch reads the owning AttachmentFragment's fields
 * (hostActivity, attachment, productAttachments, attachmentType, pagerPosition) at click time, so
 * it sees the fragment's current values, not those at construction. Each launch goes through the
 * fragment's startActivityOnce. The "PRODUCT_OBJECT" extra holds the whole attachment list for
 * pager launches but a single URL string for the 3D viewers, so each receiving activity must read
 * it with the matching type.
 */
package com.ralvodex.mzadyemen.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralvodex.binding.activity.BidDetailsActivity;
import com.ralvodex.models.Attachments;
import com.ralvodex.mzadyemen.activities.ImagePagerActivity;
import com.ralvodex.mzadyemen.activities.ImagePanaromaActivity;
import com.ralvodex.mzadyemen.activities.WebviewMatterportActivity;

public final class AttachmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 6 each have their own case, and any other value
     * falls to the default search for a 3D attachment.
     */
    public final int clickAction;
    public final AttachmentFragment owner;

    public AttachmentClickListener(AttachmentFragment fragment, int action) {
        this.clickAction = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        AttachmentFragment fragment;
        Intent intent;
        int index;
        switch (this.clickAction) {
            // Actions 0 and 1 build the same intent: the full list plus the fragment's attachment
            // type and its current pager position.
            case 0:
                fragment = this.owner;
                intent = new Intent(fragment.hostActivity, ImagePagerActivity.class);
                intent.putParcelableArrayListExtra("PRODUCT_OBJECT", fragment.productAttachments);
                intent.putExtra("attachmentType", fragment.attachmentType);
                intent.putExtra("POSITION", fragment.pagerPosition);
                fragment.startActivityOnce(intent);
                return;
            case 1:
                fragment = this.owner;
                intent = new Intent(fragment.hostActivity, ImagePagerActivity.class);
                intent.putParcelableArrayListExtra("PRODUCT_OBJECT", fragment.productAttachments);
                intent.putExtra("attachmentType", fragment.attachmentType);
                intent.putExtra("POSITION", fragment.pagerPosition);
                fragment.startActivityOnce(intent);
                return;
            case 2:
                fragment = this.owner;
                // When hosted by BidDetailsActivity the click is ignored. Elsewhere the single
                // attachment URL goes to whatever app handles ACTION_VIEW, with fixed query
                // parameters appended to it.
                if (fragment.hostActivity instanceof BidDetailsActivity) {
                    return;
                }

                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(fragment.attachment + "&title=2&play=1&brand=0&mls=2"));
                fragment.startActivityOnce(intent);
                return;
            case 3:
                fragment = this.owner;
                Class activityClass;
                // A URL containing "matterport" goes to the web viewer and any other URL goes to
                // the panorama viewer; action 5 makes the same choice.
                if (fragment.attachment.contains("matterport")) {
                    activityClass = WebviewMatterportActivity.class;
                } else {
                    activityClass = ImagePanaromaActivity.class;
                }

                intent = new Intent(fragment.hostActivity, activityClass);
                intent.putExtra("PRODUCT_OBJECT", fragment.attachment);
                fragment.startActivityOnce(intent);
                return;
            case 4:
                fragment = this.owner;
                // Unlike actions 0 and 1, this intent carries no attachmentType extra.
                intent = new Intent(fragment.hostActivity, ImagePagerActivity.class);
                intent.putParcelableArrayListExtra("PRODUCT_OBJECT", fragment.productAttachments);
                intent.putExtra("POSITION", fragment.pagerPosition);
                fragment.startActivityOnce(intent);
                return;
            case 5:
                fragment = this.owner;
                if (fragment.attachment.contains("matterport")) {
                    intent = new Intent(fragment.hostActivity, WebviewMatterportActivity.class);
                } else {
                    intent = new Intent(fragment.hostActivity, ImagePanaromaActivity.class);
                }

                intent.putExtra("PRODUCT_OBJECT", fragment.attachment);
                fragment.startActivityOnce(intent);
                return;
            case 6:
                // Finds the first attachment whose type is "video", ignoring case. For types
                // [image, Video, video] the scan stops at index 1, which becomes POSITION. With no
                // match, or an empty list, the click does nothing.
                index = 0;

                while (true) {
                    fragment = this.owner;
                    if (index >= fragment.productAttachments.size()) {
                        return;
                    }

                    if (((Attachments) fragment.productAttachments.get(index)).getAttachmentType().equalsIgnoreCase("video")) {
                        break;
                    }

                    ++index;
                }

                intent = new Intent(fragment.hostActivity, ImagePagerActivity.class);
                intent.putParcelableArrayListExtra("PRODUCT_OBJECT", fragment.productAttachments);
                intent.putExtra("POSITION", index);
                fragment.startActivityOnce(intent);
                return;
            default:
                // Same scan, this time for the first "3d" attachment; if none is found the method
                // returns without launching anything.
                index = 0;

                while (true) {
                    fragment = this.owner;
                    if (index >= fragment.productAttachments.size()) {
                        return;
                    }

                    if (((Attachments) fragment.productAttachments.get(index)).getAttachmentType().equalsIgnoreCase("3d")) {
                        break;
                    }

                    ++index;
                }

                // The viewer is chosen from the found attachment's own URL, not from the
                // fragment's attachment field as in actions 3 and 5.
                if (((Attachments) fragment.productAttachments.get(index)).getAttachmentUrl().contains("matterport")) {
                    intent = new Intent(fragment.hostActivity, WebviewMatterportActivity.class);
                } else {
                    intent = new Intent(fragment.hostActivity, ImagePanaromaActivity.class);
                }

                intent.putExtra("PRODUCT_OBJECT", ((Attachments) fragment.productAttachments.get(index)).getAttachmentUrl());
                fragment.startActivityOnce(intent);
                return;
        }
    }
}
