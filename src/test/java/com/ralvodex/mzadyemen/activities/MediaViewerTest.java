/*
 * Opens ProductDetailsActivity for seeded ads against a new StandInServer for each test, then
 * follows taps from its attachment pages into the viewer screens. open builds the details screen
 * and waits for its product, and page finds the AttachmentFragment for a pager position among the
 * live fragments. Each tap is checked through the intent the details screen started, and each
 * viewer is then built from that same intent. Each viewer must finish when its back button is
 * tapped.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.camera.SphereRenderer;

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
 * J9, the media viewers: tapping an ad's picture on its details screen opens ImagePagerActivity
 * with the ad's attachments (the served ad 2001 has two pictures), on the tapped page; an ad's
 * 360-degree photo opens ImagePanaromaActivity and its 3D tour WebviewMatterportActivity.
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
        ProductDetailsActivity details = open(2001);
        pump(() -> page(details, 0) != null, "the ad's pictures");
        // Tapping close_activity_btn on the first picture page starts ImagePagerActivity, as the
        // checks below confirm.
        shown(page(details, 0).getView().findViewById(R.id.close_activity_btn), "the picture").performClick();

        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), started.getComponent().getClassName());
        // The attachments come as a parcelable list under PRODUCT_OBJECT. The expected URL is
        // built from the server's baseUrl, so it matches whatever address the server has.
        ArrayList<Attachments> attachments = started.getParcelableArrayListExtra("PRODUCT_OBJECT");
        assertEquals(2, attachments.size());
        assertEquals(server.baseUrl() + "img/p2001-1.jpg", attachments.get(0).getAttachmentUrl());

        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, started).setup().get();
        // viewPager is a static field of ImagePagerActivity. It must hold both pictures and open
        // on the POSITION the details screen sent.
        assertEquals(2, ImagePagerActivity.viewPager.getAdapter().getCount());
        // The default of -1 makes a missing POSITION fail this check rather than match page 0.
        assertEquals(started.getIntExtra("POSITION", -1), ImagePagerActivity.viewPager.getCurrentItem());
        shown(pager, R.id.button_image_pager_back).performClick();
        assertEquals(true, pager.isFinishing());
    }

    /**
     * Ad 2003 has a picture, a 360-degree photo and a 3D tour: the picture's 360/3D button opens
     * the panorama viewer on the first of them, and the tour's own page opens the tour viewer.
     */
    @Test
    public void panoramaAndTourOpenFromTheAdsPages() throws Exception {
        ProductDetailsActivity details = open(2003);
        pump(() -> page(details, 0) != null, "the ad's picture");
        // On ad 2003's first page, the 360/3D button opens the panorama viewer rather than the
        // picture pager.
        shown(page(details, 0).getView().findViewById(R.id.three_d_button_layout), "the 360/3D button").performClick();
        Intent panorama = shadowOf(details).getNextStartedActivity();
        assertEquals(ImagePanaromaActivity.class.getName(), panorama.getComponent().getClassName());
        // For the panorama, PRODUCT_OBJECT carries one URL string rather than a list.
        assertEquals(server.baseUrl() + "img/p2003-360.jpg", panorama.getStringExtra("PRODUCT_OBJECT"));
        ImagePanaromaActivity viewer = Robolectric.buildActivity(ImagePanaromaActivity.class, panorama).setup().get();
        shown(viewer, R.id.tv_title);
        // the 360 picture downloaded and laid on the panorama's sphere
        pump(() -> viewer.getPanoramaView().renderer instanceof SphereRenderer, "the 360 picture");
        shown(viewer, R.id.back_button).performClick();
        assertTrue(viewer.isFinishing());

        ((ViewPager) details.findViewById(R.id.view_pager_images)).setCurrentItem(2);
        // Moving the pager to page 2 brings the tour's page in; page only returns it once the
        // fragment has a view.
        pump(() -> page(details, 2) != null, "the tour's page");
        shown(page(details, 2).getView().findViewById(R.id.action_button_layout), "the tour's open button").performClick();
        Intent tour = shadowOf(details).getNextStartedActivity();
        assertEquals(WebviewMatterportActivity.class.getName(), tour.getComponent().getClassName());
        // The tour viewer gets the tour's URL as served, not joined to the server's baseUrl.
        assertEquals("https://my.matterport.com/show/?m=p2003tour", tour.getStringExtra("PRODUCT_OBJECT"));
        WebviewMatterportActivity tourViewer = Robolectric.buildActivity(WebviewMatterportActivity.class, tour).setup().get();
        shown(tourViewer, R.id.back_button).performClick();
        assertTrue(tourViewer.isFinishing());
    }

    private static ProductDetailsActivity open(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("PRODUCT_ID", id);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        // product is set once the ad's answer arrives, before any attachment page can exist.
        pump(() -> details.product != null, "the ad");
        return details;
    }

    private static AttachmentFragment page(ProductDetailsActivity details, int position) {
        // ViewPager keeps neighbouring pages alive, so several AttachmentFragments can exist at
        // once. Only one that has a view and the matching pagerPosition is returned; otherwise the
        // result is null.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttachmentFragment && f.getView() != null && ((AttachmentFragment) f).pagerPosition == position) {
                return (AttachmentFragment) f;
            }
        }
        return null;
    }
}
