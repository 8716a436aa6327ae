package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ralvodex.models.Attachments;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.fragments.AttachmentFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.server.StandInServer;

/**
 * J9, the media viewer: tapping an ad's picture on its details screen opens ImagePagerActivity
 * with the ad's attachments (the served ad 2001 has two pictures), on the tapped page.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tappingAnAdPictureOpensItsAttachmentsPager() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("PRODUCT_ID", 2001);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        pump(() -> firstPicture(details) != null, "the ad's pictures");
        firstPicture(details).getView().findViewById(R.id.close_activity_btn).performClick();

        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<Attachments> attachments = started.getParcelableArrayListExtra("PRODUCT_OBJECT");
        assertEquals(2, attachments.size());
        assertEquals(server.baseUrl() + "img/p2001-1.jpg", attachments.get(0).getAttachmentUrl());

        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, started).setup().get();
        assertEquals(2, ImagePagerActivity.viewPager.getAdapter().getCount());
        assertEquals(started.getIntExtra("POSITION", -1), ImagePagerActivity.viewPager.getCurrentItem());
        pager.findViewById(R.id.button_image_pager_back).performClick();
        assertEquals(true, pager.isFinishing());
    }

    private static AttachmentFragment firstPicture(ProductDetailsActivity details) {
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttachmentFragment && f.getView() != null && ((AttachmentFragment) f).pagerPosition == 0) {
                return (AttachmentFragment) f;
            }
        }
        return null;
    }
}
