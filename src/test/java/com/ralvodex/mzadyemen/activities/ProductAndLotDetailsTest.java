package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.custom.CustomIconifiedButton;
import com.ralvodex.mzadyemen.R;

import com.ralvodex.binding.activity.BidDetailsActivity;
import com.ralvodex.binding.activity.ProductFAQListActivity;
import com.ralvodex.binding.model.BidDetail;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;

/**
 * An ad's details and an auction lot's details: each screen, opened with the extras its callers
 * put, asks the stand-in backend (/get-product-details, /bidding/get-bidding-product-details)
 * and shows the answer: the ad page scrolls down to the report button, the seller and the comment
 * box, above the contact bar. Expected values are the seed data (stubs/server/data/products.json,
 * lots.json, users.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductAndLotDetailsTest {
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
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void productDetailsScreenShowsTheServedAdDownToTheContactBar() throws Exception {
        // As PromotedAdsViewHolder opens it: PRODUCT_ID as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("PRODUCT_ID", 2001);
        ProductDetailsActivity screen = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        pump(() -> screen.product != null, "the product details");
        Product product = screen.product;
        assertEquals(2001, product.getId());
        assertEquals("Toyota Land Cruiser 2018", product.getProductNameEnglish());
        assertEquals(product.getProductName(), text(shown(screen, R.id.item_title)));
        assertEquals("45,000", text(shown(screen, R.id.item_price)).trim());
        // below the first screen, in the scrolling content
        assertEquals("Report advertisement", text(((CustomIconifiedButton) shown(screen, R.id.report_button)).titleView));
        assertEquals("Ahmed Motors", text(shown(screen, R.id.ad_user_name_text)));
        // the seller's other ad (2002) under "More from this seller"
        pump(() -> screen.userRelatedAds.size() == 1, "the seller's other ads");
        ViewGroup sellerAds = shown(screen, R.id.rl_user_ads_layout);
        assertEquals("More from this seller", text(shown(sellerAds.findViewById(R.id.btn_show_more), "the heading")));
        RecyclerView others = shown(sellerAds.findViewById(R.id.recycler_category_related), "the seller's ads");
        pump(() -> others.findViewHolderForAdapterPosition(0) != null, "the seller's ad row");
        assertEquals(2002, screen.userRelatedAds.get(0).getId());
        assertEquals(screen.userRelatedAds.get(0).getProductName(),
                text(shown(others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameView), "its title")));
        EditText comment = screen.findViewById(R.id.comment_input);
        assertEquals("Write a comment", comment.getHint().toString());
        comment.setText("Still for sale?");
        shown(comment, "the comment box");
        assertEquals("Send comment", text(((CustomIconifiedButton) shown(screen, R.id.send_comment_button)).titleView));
        // the contact bar stays at the bottom
        for (int id : new int[]{R.id.call_layout, R.id.chat_layout, R.id.sms_message_layout, R.id.whatsapp_layout}) {
            shown(((ViewGroup) shown(screen, id)).getChildAt(0), screen.getResources().getResourceEntryName(id));
        }
    }

    /** The follow button says what a tap does next: Follow to a non-follower, Following once followed. */
    @Test
    public void followButtonReadsFollowUntilTheSellerIsFollowed() throws Exception {
        // Ahmed Motors (1001) follows nobody; ad 2003 is Sara Homes' (1002)
        StandInTesting.signIn(server, "771000001");
        UserHelper.setRegistered(true);
        // the activation screen keeps the user's country (Yemen) with the user
        UserHelper.saveUserCountryCode("+967");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("PRODUCT_ID", 2003);
        ProductDetailsActivity screen = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        pump(() -> screen.product != null, "the product details");
        CustomIconifiedButton follow = shown(screen, R.id.follow_button);
        assertEquals("Follow", text(shown(follow.titleView, "the follow button")));
        String followers = text(shown(screen, R.id.followers_text));

        follow.performClick();
        pump(() -> "Following".equals(text(follow.titleView)), "the button after the follow");
        assertTrue(server.wasCalled("/follow-user"));
        assertEquals(String.valueOf(Integer.parseInt(followers) + 1), text(shown(screen, R.id.followers_text)));
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void bidDetailsScreenHoldsTheServedLot() throws Exception {
        // As the watchlist opens it: bidId (a numeric string) and the row position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidDetailsActivity.class);
        intent.putExtra("bidId", "3001");
        intent.putExtra("lotPosition", 0);
        BidDetailsActivity screen = Robolectric.buildActivity(BidDetailsActivity.class, intent).setup().get();
        pump(() -> screen.getBidDetail() != null, "the lot details");
        BidDetail lot = screen.getBidDetail();
        assertEquals("3001", lot.getLotId());
        assertEquals("Nissan Patrol 2015", lot.getLotName());
        assertEquals(10000.0, lot.getLotStartPrice(), 0.001);
        assertEquals(10500.0, lot.getLotHighestBid(), 0.001);
        assertEquals(1, lot.getBidsCount());
        assertEquals(250.0, lot.getMinIncrementAmount(), 0.001);

        // Its questions and answers open with a back arrow, the heading clear of the top edge.
        pump(() -> !screen.getFaqList().isEmpty(), "the lot's questions");
        shown(screen, R.id.btn_view_all_history).performClick();
        ProductFAQListActivity faq = Robolectric.buildActivity(ProductFAQListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView heading = shown(faq, R.id.txt_faq_heading);
        int[] at = new int[2];
        heading.getLocationInWindow(at);
        assertTrue("the heading touches the top edge", at[1] + heading.getTotalPaddingTop() > 0);
        shown(faq, R.id.back_button).performClick();
        assertTrue(faq.isFinishing());
    }
}
