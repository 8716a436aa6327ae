/*
 * Supplies a fragment pager with one preview page per attachment. getCount reports 0 while
 * attachments is null. getItem builds a fresh AttachmentPreviewFragment for the requested position
 * and passes the thumb, URL and type as string arguments under the keys "thumb", "ATTACHMENT" and
 * "attachmentType". Because of this, attachments must be assigned before the pager asks for pages.
 */
package app.ui.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralvodex.models.Attachments;
import com.ralvodex.mzadyemen.fragments.AttachmentPreviewFragment;

import java.util.ArrayList;

public final class AttachmentPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<Attachments> attachments = null;
    /**
     * Holds the fragment most recently built by getItem. The pager also builds neighbouring pages
     * ahead of time, so this need not be the page on screen.
     */
    public AttachmentPreviewFragment currentFragment;

    public AttachmentPagerAdapter(FragmentManager supportFragmentManager, int behaviour) {
        super(supportFragmentManager, behaviour);
    }

    @Override
    public int getCount() {
        return (attachments == null ? 0 : attachments.size());
    }

    @Override
    public Fragment getItem(int position) {
        currentFragment = new AttachmentPreviewFragment();
        Bundle previewArguments = new Bundle();
        // Concatenating with "" makes the thumb a string, so a null thumb is stored as the text
        // "null".
        previewArguments.putString("thumb", "" + attachments.get(position).getAttachmentThumb());
        previewArguments.putString("ATTACHMENT", attachments.get(position).getAttachmentUrl());
        previewArguments.putString("attachmentType", attachments.get(position).getAttachmentType());
        currentFragment.setArguments(previewArguments);
        return currentFragment;
    }

}
