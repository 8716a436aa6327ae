/*
 * Turns a shop page layout into a set of typed view references that screen code can use without
 * repeating lookups. The static inflate method inflates the layout and finds each required child
 * by resource id, inside one labeled block. It builds the nested card and detail-form bindings
 * through bindCard and bindDetails, then passes the found views to the constructor. The
 * constructor stores them, points a second set of bid-screen field names at some of the same
 * objects, and finds the rest of the bid-screen views with findViewById on the root. If a checked
 * view is missing, inflate throws a NullPointerException that names that view's resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eltavik.ecomm.other.ShopCustomCardListButton;
import com.eltavik.ecomm.other.ShopCustomEditText;
import com.eltavik.ecomm.other.ShopCustomTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralvodex.custom.CustomEditText;
import com.ralvodex.custom.CustomTextView;

import com.ralvodex.mzadyemen.R;

import app.callbacks4.MultiRoleCallback;
import app.cards.CardBinding;
import app.refund.LayoutViewBinding;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/** View binding for a shop page layout. */
public final class ShopLayoutBinding implements ViewBinding {

    /**
     * The inflated view itself, cast by inflate to ConstraintLayout; getRoot returns it. The
     * constructor also searches this view's tree to fill the bid-screen fields it does not receive
     * as parameters.
     */
    @NonNull public final ConstraintLayout rootLayout;

    // Header + search row
    @NonNull public final CustomTextView headerText;
    /**
     * Nested binding that bindCard builds from the header card view. inflate fails before
     * construction if any of the card's required children is missing.
     */
    @NonNull public final CardBinding cardBinding;
    @NonNull public final LinearLayout topContainer;
    @NonNull public final LinearLayout middleContainer;
    @NonNull public final CustomTextView priceText;
    @NonNull public final CustomTextView titleLabel;
    /**
     * The constructor also stores this object as constraintWebVideo. Both names hold one
     * RelativeLayout, so a visibility or size change made through either name affects the same
     * view.
     */
    @NonNull public final RelativeLayout headerLayout;
    @NonNull public final View dividerOne, dividerTwo, dividerThree, dividerFour, dividerFive;
    @NonNull public final CustomTextView subtitleText;
    /**
     * The same ShopCustomEditText is exposed as etQuestion. Text typed into the field or set
     * through either name is seen by both.
     */
    @NonNull public final ShopCustomEditText searchInput;
    @NonNull public final CustomEditText emailInput, phoneInput;
    /**
     * inflate builds this from the header image container, which must be a LinearLayout, together
     * with the TextView found inside that container.
     */
    @NonNull public final MultiRoleCallback headerBinding;

    // Sliders / carousels
    @NonNull public final ImageView logoImage;
    @NonNull public final AppCompatImageView iconFirst, iconSecond, iconThird;
    /**
     * The same indicator is also exposed as pagerIndicator. Attaching it to a pager through one
     * name is visible through the other.
     */
    @NonNull public final ScrollingPagerIndicator pageIndicator;
    @NonNull public final RelativeLayout bannerLayout;
    @NonNull public final CustomTextView bannerTitle, bannerSubtitle;
    @NonNull public final ImageView bannerImage;
    @NonNull public final AppCompatImageView closeIcon;
    /**
     * The same button object is exposed as btnSubmitQuestion, so a click listener set through one
     * name replaces the one set through the other.
     */
    @NonNull public final ShopCustomCardListButton cardListButton;
    @NonNull public final ImageView badgeImage;
    @NonNull public final AppCompatImageView arrowIcon;

    // Rows (sections) and layout wrappers
    @NonNull public final LinearLayout sectionOne, sectionTwo, sectionThree, sectionFour;
    @NonNull public final LinearLayout sectionFive, sectionSix, sectionSeven;
    @NonNull public final RelativeLayout sectionEight;
    @NonNull public final RelativeLayout footerLayout;
    @NonNull public final LinearLayout footerStart, footerEnd;
    @NonNull public final LinearLayout actionRowOne, actionRowTwo, actionRowThree;
    @NonNull public final LinearLayout actionRowFour, actionRowFive;

    // Text blocks
    @NonNull public final CustomTextView emptyText;
    /**
     * The same scroll view is exposed as contentLayout. Scrolling or hiding it through either name
     * acts on one view.
     */
    @NonNull public final NestedScrollView scrollView;
    /**
     * Also exposed as offlineLoader. Showing or hiding it under either name changes the single
     * ProgressBar.
     */
    @NonNull public final ProgressBar loadingBar;
    /**
     * Also exposed as btnPlaceBid. For example, hiding errorText hides btnPlaceBid as well,
     * because both fields hold one reference.
     */
    @NonNull public final CustomTextView errorText;
    /**
     * Nested binding that bindDetails builds from the detail form container. The form's required
     * children are checked only inside that container.
     */
    @NonNull public final FilterFormBinding detailsBinding;

    // Lists and grids
    @NonNull public final RecyclerView categoryList, productList, brandList, reviewList, relatedList;

    // Footer
    @NonNull public final LinearLayout bottomBar;
    @NonNull public final ShimmerFrameLayout shimmerLayout;

    // Labels
    @NonNull public final CustomTextView priceLabel, oldPriceText, discountText, ratingText;
    /**
     * stockText is also exposed as tvLotName, so text set on tvLotName replaces what stockText
     * shows.
     */
    @NonNull public final CustomTextView stockText, deliveryText, sellerText, returnText;
    /**
     * warrantyText is also tvError and shippingText is also tvBidsCount. Each pair is a single
     * CustomTextView.
     */
    @NonNull public final CustomTextView warrantyText, shippingText;

    // Product text
    @NonNull public final ShopCustomTextView brandText;
    @NonNull public final CustomTextView skuText, colorText;
    /**
     * Also exposed as btnViewAllQuestions. Both are typed ShopCustomTextView because they are one
     * object.
     */
    @NonNull public final ShopCustomTextView sizeText;
    @NonNull public final CustomTextView quantityText, totalText, taxText;

    // Media
    @NonNull public final ViewPager imagePager;
    /**
     * Also exposed as webVideo. Loading content through either name changes the one WebView on
     * screen.
     */
    @NonNull public final WebView descriptionWebView;

    // The bid details screen reads its views under these names. Where a view above is the same one
    // it is the same object; the others are looked up by id in the constructor.
    @NonNull public final WebView webVideo;
    @NonNull public final ViewPager viewPagerImages;
    @NonNull public final ScrollingPagerIndicator pagerIndicator;
    @NonNull public final RecyclerView rvQuestions;
    @NonNull public final RecyclerView rvSimilarLots;
    @NonNull public final CustomTextView similarLotsEmpty;
    @NonNull public final CustomTextView tvError;
    @NonNull public final ShopCustomEditText etQuestion;
    @NonNull public final ShopCustomCardListButton btnSubmitQuestion;
    @NonNull public final ShopCustomTextView btnViewAllQuestions;
    @NonNull public final CustomTextView tvWatchlist;
    @NonNull public final CustomTextView tvLotName;
    @NonNull public final CustomTextView tvBidsCount;
    @NonNull public final CustomTextView tvTimeLeft;
    @NonNull public final CustomTextView btnPlaceBid;
    @NonNull public final NestedScrollView contentLayout;
    @NonNull public final ProgressBar offlineLoader;
    @NonNull public final RelativeLayout constraintWebVideo;
    @NonNull public final LinearLayout autobidLayout;
    @NonNull public final View bidButtonSpace;
    @NonNull public final LinearLayout bidHistoryCard;
    @NonNull public final LinearLayout bidHistoryLayout;
    @NonNull public final LinearLayout bidInfoLayout;
    @NonNull public final ImageView btnBack;
    @NonNull public final CustomTextView btnContactSeller;
    @NonNull public final LinearLayout btnLocation;
    @NonNull public final LinearLayout btnLotDocument;
    @NonNull public final ImageView btnMore;
    @NonNull public final CustomTextView btnOfflineBid;
    @NonNull public final CustomTextView btnParticipate;
    @NonNull public final CustomTextView btnViewAllHistory;
    @NonNull public final CustomTextView btnViewAllbids;
    @NonNull public final View docDivider;
    @NonNull public final LinearLayout emptyLayout;
    @NonNull public final ImageView ivExportAllowed;
    @NonNull public final ImageView ivLotBadge;
    @NonNull public final ImageView ivLotResult;
    @NonNull public final ImageView ivMyBidStatus;
    @NonNull public final ImageView ivTimerIcon;
    @NonNull public final LinearLayout liveAuctionLayout;
    @NonNull public final View locationDivider;
    @NonNull public final LinearLayout lotResultLayout;
    @NonNull public final LinearLayout lotStatusLayout;
    @NonNull public final LinearLayout myBidLayout;
    @NonNull public final LinearLayout pagerIndicatorLayout;
    @NonNull public final View participateDivider;
    @NonNull public final View priceBackground;
    @NonNull public final LinearLayout priceLayout;
    @NonNull public final CustomTextView questionsEmptyView;
    @NonNull public final RecyclerView rvBidHistory;
    @NonNull public final RecyclerView rvProperties;
    @NonNull public final ProgressBar similarLotsProgress;
    @NonNull public final LinearLayout timeLeftLayout;
    @NonNull public final CustomTextView tvBidsCountTitle;
    @NonNull public final CustomTextView tvCurrentPrice;
    @NonNull public final CustomTextView tvDescription;
    @NonNull public final CustomTextView tvDocTitle;
    @NonNull public final CustomTextView tvLocationTitle;
    @NonNull public final CustomTextView tvLotId;
    @NonNull public final CustomTextView tvLotNameTag;
    @NonNull public final CustomTextView tvLotResult;
    @NonNull public final CustomTextView tvMinIncrement;
    @NonNull public final CustomTextView tvMyBidStatus;
    @NonNull public final CustomTextView tvPriceLabel;
    @NonNull public final ImageView videoButtonExpand;
    @NonNull public final ImageView videoButtonMute;
    @NonNull public final ImageView videoButtonPlay;

    /**
     * Stores each parameter in its same-named field, then fills the bid-screen aliases and looks
     * up the remaining bid-screen views. Inflate's call must match this parameter order exactly,
     * because many neighbouring parameters share a type and a swap would still compile.
     */
    public ShopLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CustomTextView headerText,
            @NonNull CardBinding cardBinding,
            @NonNull LinearLayout topContainer,
            @NonNull LinearLayout middleContainer,
            @NonNull CustomTextView priceText,
            @NonNull CustomTextView titleLabel,
            @NonNull RelativeLayout headerLayout,
            @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View dividerFour,
            @NonNull View dividerFive,
            @NonNull CustomTextView subtitleText,
            @NonNull ShopCustomEditText searchInput,
            @NonNull CustomEditText emailInput, @NonNull CustomEditText phoneInput,
            @NonNull MultiRoleCallback headerBinding,
            @NonNull ImageView logoImage,
            @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond, @NonNull AppCompatImageView iconThird,
            @NonNull ScrollingPagerIndicator pageIndicator,
            @NonNull RelativeLayout bannerLayout,
            @NonNull CustomTextView bannerTitle, @NonNull CustomTextView bannerSubtitle,
            @NonNull ImageView bannerImage,
            @NonNull AppCompatImageView closeIcon,
            @NonNull ShopCustomCardListButton cardListButton,
            @NonNull ImageView badgeImage,
            @NonNull AppCompatImageView arrowIcon,
            @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo, @NonNull LinearLayout sectionThree,
            @NonNull LinearLayout sectionFour, @NonNull LinearLayout sectionFive, @NonNull LinearLayout sectionSix,
            @NonNull LinearLayout sectionSeven, @NonNull RelativeLayout sectionEight,
            @NonNull RelativeLayout footerLayout, @NonNull LinearLayout footerStart, @NonNull LinearLayout footerEnd,
            @NonNull LinearLayout actionRowOne, @NonNull LinearLayout actionRowTwo, @NonNull LinearLayout actionRowThree,
            @NonNull LinearLayout actionRowFour, @NonNull LinearLayout actionRowFive,
            @NonNull CustomTextView emptyText, @NonNull NestedScrollView scrollView, @NonNull ProgressBar loadingBar,
            @NonNull CustomTextView errorText, @NonNull FilterFormBinding detailsBinding,
            @NonNull RecyclerView categoryList, @NonNull RecyclerView productList, @NonNull RecyclerView brandList,
            @NonNull RecyclerView reviewList, @NonNull RecyclerView relatedList,
            @NonNull LinearLayout bottomBar, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull CustomTextView priceLabel, @NonNull CustomTextView oldPriceText, @NonNull CustomTextView discountText,
            @NonNull CustomTextView ratingText, @NonNull CustomTextView stockText, @NonNull CustomTextView deliveryText,
            @NonNull CustomTextView sellerText, @NonNull CustomTextView returnText, @NonNull CustomTextView warrantyText,
            @NonNull CustomTextView shippingText,
            @NonNull ShopCustomTextView brandText, @NonNull CustomTextView skuText, @NonNull CustomTextView colorText,
            @NonNull ShopCustomTextView sizeText, @NonNull CustomTextView quantityText, @NonNull CustomTextView totalText,
            @NonNull CustomTextView taxText,
            @NonNull ViewPager imagePager, @NonNull WebView descriptionWebView) {
        // Each field keeps the reference passed in. The binding and the view tree share the same
        // view objects, so changes made through a field show in the layout.
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.cardBinding = cardBinding;
        this.topContainer = topContainer;
        this.middleContainer = middleContainer;
        this.priceText = priceText;
        this.titleLabel = titleLabel;
        this.headerLayout = headerLayout;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.subtitleText = subtitleText;
        this.searchInput = searchInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.headerBinding = headerBinding;
        this.logoImage = logoImage;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.pageIndicator = pageIndicator;
        this.bannerLayout = bannerLayout;
        this.bannerTitle = bannerTitle;
        this.bannerSubtitle = bannerSubtitle;
        this.bannerImage = bannerImage;
        this.closeIcon = closeIcon;
        this.cardListButton = cardListButton;
        this.badgeImage = badgeImage;
        this.arrowIcon = arrowIcon;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
        this.sectionSeven = sectionSeven;
        this.sectionEight = sectionEight;
        this.footerLayout = footerLayout;
        this.footerStart = footerStart;
        this.footerEnd = footerEnd;
        this.actionRowOne = actionRowOne;
        this.actionRowTwo = actionRowTwo;
        this.actionRowThree = actionRowThree;
        this.actionRowFour = actionRowFour;
        this.actionRowFive = actionRowFive;
        this.emptyText = emptyText;
        this.scrollView = scrollView;
        this.loadingBar = loadingBar;
        this.errorText = errorText;
        this.detailsBinding = detailsBinding;
        this.categoryList = categoryList;
        this.productList = productList;
        this.brandList = brandList;
        this.reviewList = reviewList;
        this.relatedList = relatedList;
        this.bottomBar = bottomBar;
        this.shimmerLayout = shimmerLayout;
        this.priceLabel = priceLabel;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.stockText = stockText;
        this.deliveryText = deliveryText;
        this.sellerText = sellerText;
        this.returnText = returnText;
        this.warrantyText = warrantyText;
        this.shippingText = shippingText;
        this.brandText = brandText;
        this.skuText = skuText;
        this.colorText = colorText;
        this.sizeText = sizeText;
        this.quantityText = quantityText;
        this.totalText = totalText;
        this.taxText = taxText;
        this.imagePager = imagePager;
        this.descriptionWebView = descriptionWebView;

        // These assignments reuse parameters rather than look anything up, so each bid-screen name
        // here and its shop name are one view. They depend only on the parameters, not on the
        // field stores above.
        this.webVideo = descriptionWebView;
        // viewPagerImages and imagePager are one ViewPager, so an adapter set through either name
        // is the adapter both see.
        this.viewPagerImages = imagePager;
        this.pagerIndicator = pageIndicator;
        // rvQuestions and relatedList are one RecyclerView. Setting an adapter through one name
        // replaces the adapter the other name shows.
        this.rvQuestions = relatedList;
        // rvSimilarLots shares brandList's RecyclerView. The same adapter rule applies: the last
        // adapter set through either name wins.
        this.rvSimilarLots = brandList;
        // similarLotsEmpty is emptyText, so text or visibility set on one shows on the other.
        this.similarLotsEmpty = emptyText;
        this.tvError = warrantyText;
        this.etQuestion = searchInput;
        this.btnSubmitQuestion = cardListButton;
        this.btnViewAllQuestions = sizeText;
        // tvWatchlist is headerText, the CustomTextView that inflate found near the top of its
        // lookups.
        this.tvWatchlist = headerText;
        this.tvLotName = stockText;
        this.tvBidsCount = shippingText;
        // tvTimeLeft is oldPriceText. Text set through tvTimeLeft is what oldPriceText displays.
        this.tvTimeLeft = oldPriceText;
        this.btnPlaceBid = errorText;
        this.contentLayout = scrollView;
        this.offlineLoader = loadingBar;
        this.constraintWebVideo = headerLayout;
        // From here on, fields are filled with findViewById on the root, using named R.id
        // constants instead of inflate's literal ids. The root and its descendants are searched
        // once, at construction, so a view added to the tree later is not picked up.
        this.autobidLayout = rootLayout.findViewById(R.id.autobid_layout);
        this.bidButtonSpace = rootLayout.findViewById(R.id.bid_button_space);
        this.bidHistoryCard = rootLayout.findViewById(R.id.bid_history_card);
        this.bidHistoryLayout = rootLayout.findViewById(R.id.bid_history_layout);
        this.bidInfoLayout = rootLayout.findViewById(R.id.bid_info_layout);
        // The id names here differ from the field names (backBtn, and below moreBtn and
        // bidButton). Search by the id name when matching a field to the layout.
        this.btnBack = rootLayout.findViewById(R.id.backBtn);
        this.btnContactSeller = rootLayout.findViewById(R.id.btn_contact_seller);
        this.btnLocation = rootLayout.findViewById(R.id.btn_location);
        this.btnLotDocument = rootLayout.findViewById(R.id.btn_lot_document);
        this.btnMore = rootLayout.findViewById(R.id.moreBtn);
        // btnOfflineBid resolves the id named bidButton, not an id named after the field.
        this.btnOfflineBid = rootLayout.findViewById(R.id.bidButton);
        this.btnParticipate = rootLayout.findViewById(R.id.btn_participate);
        this.btnViewAllHistory = rootLayout.findViewById(R.id.btn_view_all_history);
        this.btnViewAllbids = rootLayout.findViewById(R.id.btn_view_allbids);
        this.docDivider = rootLayout.findViewById(R.id.doc_divider);
        this.emptyLayout = rootLayout.findViewById(R.id.empty_layout);
        this.ivExportAllowed = rootLayout.findViewById(R.id.iv_export_allowed);
        this.ivLotBadge = rootLayout.findViewById(R.id.iv_lot_badge);
        this.ivLotResult = rootLayout.findViewById(R.id.iv_lot_result);
        this.ivMyBidStatus = rootLayout.findViewById(R.id.iv_my_bid_status);
        this.ivTimerIcon = rootLayout.findViewById(R.id.iv_timer_icon);
        this.liveAuctionLayout = rootLayout.findViewById(R.id.live_auction_layout);
        this.locationDivider = rootLayout.findViewById(R.id.location_divider);
        this.lotResultLayout = rootLayout.findViewById(R.id.lot_result_layout);
        this.lotStatusLayout = rootLayout.findViewById(R.id.lot_status_layout);
        this.myBidLayout = rootLayout.findViewById(R.id.my_bid_layout);
        this.pagerIndicatorLayout = rootLayout.findViewById(R.id.pager_indicator_layout);
        this.participateDivider = rootLayout.findViewById(R.id.participate_divider);
        this.priceBackground = rootLayout.findViewById(R.id.price_background);
        this.priceLayout = rootLayout.findViewById(R.id.price_layout);
        this.questionsEmptyView = rootLayout.findViewById(R.id.questions_empty_view);
        this.rvBidHistory = rootLayout.findViewById(R.id.rv_bid_history);
        this.rvProperties = rootLayout.findViewById(R.id.rv_properties);
        this.similarLotsProgress = rootLayout.findViewById(R.id.similar_lots_progress);
        this.timeLeftLayout = rootLayout.findViewById(R.id.time_left_layout);
        this.tvBidsCountTitle = rootLayout.findViewById(R.id.tv_bids_count_title);
        this.tvCurrentPrice = rootLayout.findViewById(R.id.tv_current_price);
        this.tvDescription = rootLayout.findViewById(R.id.tv_description);
        this.tvDocTitle = rootLayout.findViewById(R.id.tv_doc_title);
        this.tvLocationTitle = rootLayout.findViewById(R.id.tv_location_title);
        this.tvLotId = rootLayout.findViewById(R.id.tv_lot_id);
        this.tvLotNameTag = rootLayout.findViewById(R.id.tv_lot_name_tag);
        this.tvLotResult = rootLayout.findViewById(R.id.tv_lot_result);
        this.tvMinIncrement = rootLayout.findViewById(R.id.tv_min_increment);
        this.tvMyBidStatus = rootLayout.findViewById(R.id.tv_my_bid_status);
        this.tvPriceLabel = rootLayout.findViewById(R.id.tv_price_label);
        this.videoButtonExpand = rootLayout.findViewById(R.id.video_button_expand);
        this.videoButtonMute = rootLayout.findViewById(R.id.video_button_mute);
        this.videoButtonPlay = rootLayout.findViewById(R.id.video_button_play);
    }

    /**
     * Returns the inflated root. inflate did not attach it to any parent, so the caller must add
     * it to a window or container.
     */
    @NonNull
    @Override
    public View getRoot() { return rootLayout; }

    /**
     * Inflates the layout and checks each required child in source order. The first one that is
     * missing stops the process with a NullPointerException naming its resource. Nested card and
     * form children are checked when their container is reached, so a missing card child is
     * reported before any later page view is looked up.
     */
    @NonNull
    public static ShopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is given by a numeric resource id. With a null parent the root gets no
        // LayoutParams from a container, and attachToRoot false leaves it detached; the returned
        // view is the layout's own root.
        View view = inflater.inflate(2131624090, null, false);

        // Declared outside the labeled block so that, after a break, the code below the block can
        // still read the last id tried and name it in the error.
        int id;
        // Each lookup in this block either yields a view or breaks out. Reaching the return means
        // every break-checked view was found. Example: if the search input lookup returns null, id
        // still holds that lookup's id, and the throw after the block names its resource.
        missingId: {
            // Header / search
            id = 2131427388;
            // findChildViewById searches the inflated root's descendants but not the root itself.
            // This container must be present for inflate to succeed.
            RelativeLayout headerContainer = ViewBindings.findChildViewById(view, id);
            if (headerContainer == null) break missingId;
            id = 2131427438;
            CustomTextView headerText = ViewBindings.findChildViewById(view, id);
            if (headerText == null) break missingId;
            id = 2131427536;
            View headerCard = ViewBindings.findChildViewById(view, id);
            if (headerCard == null) break missingId;
            // The card's children are checked here, before any later page lookup. A missing card
            // child throws from bindCard with the card's resource name instead of breaking out of
            // this block.
            CardBinding cardBinding = bindCard(headerCard);
            id = 2131427544;
            LinearLayout topContainer = ViewBindings.findChildViewById(view, id);
            if (topContainer == null) break missingId;
            id = 2131427573;
            LinearLayout middleContainer = ViewBindings.findChildViewById(view, id);
            if (middleContainer == null) break missingId;
            id = 2131427637;
            CustomTextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) break missingId;
            id = 2131427699;
            CustomTextView titleLabel = ViewBindings.findChildViewById(view, id);
            if (titleLabel == null) break missingId;
            id = 2131427901;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) break missingId;

            id = 2131428025;
            View dividerOne = ViewBindings.findChildViewById(view, id);
            if (dividerOne == null) break missingId;
            id = 2131428026;
            View dividerTwo = ViewBindings.findChildViewById(view, id);
            if (dividerTwo == null) break missingId;
            id = 2131428027;
            View dividerThree = ViewBindings.findChildViewById(view, id);
            if (dividerThree == null) break missingId;
            id = 2131428029;
            View dividerFour = ViewBindings.findChildViewById(view, id);
            if (dividerFour == null) break missingId;
            id = 2131428030;
            View dividerFive = ViewBindings.findChildViewById(view, id);
            if (dividerFive == null) break missingId;

            id = 2131428096;
            CustomTextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) break missingId;
            id = 2131428106;
            ShopCustomEditText searchInput = ViewBindings.findChildViewById(view, id);
            if (searchInput == null) break missingId;
            id = 2131428107;
            CustomEditText emailInput = ViewBindings.findChildViewById(view, id);
            if (emailInput == null) break missingId;
            id = 2131428121;
            CustomEditText phoneInput = ViewBindings.findChildViewById(view, id);
            if (phoneInput == null) break missingId;

            // Headers image(s)
            id = 2131428334;
            View headerImg = ViewBindings.findChildViewById(view, id);
            if (headerImg == null) break missingId;
            // The label is searched inside the header image container, not the whole page, so a
            // view with this id elsewhere does not satisfy the check.
            TextView headerLabel = ViewBindings.findChildViewById(headerImg, 2131428335);
            // Throws directly instead of breaking, because id still holds the container's id and a
            // break would name the container. This message names the label's own resource.
            if (headerLabel == null) {
                String resourceName = headerImg.getResources().getResourceName(2131428335);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The cast requires the header image container to be a LinearLayout; any other view
            // type throws ClassCastException here, after the label check has passed.
            MultiRoleCallback headerBinding = new MultiRoleCallback(6, (LinearLayout) headerImg, headerLabel);
            id = 2131428355;
            // bindCard also looks up this id, but inside the header card. Here the search covers
            // the whole page tree, including the card's subtree.
            ImageView logoImage = ViewBindings.findChildViewById(view, id);
            if (logoImage == null) break missingId;
            id = 2131428358;
            AppCompatImageView iconFirst = ViewBindings.findChildViewById(view, id);
            if (iconFirst == null) break missingId;
            id = 2131428359;
            AppCompatImageView iconSecond = ViewBindings.findChildViewById(view, id);
            if (iconSecond == null) break missingId;
            id = 2131428360;
            AppCompatImageView iconThird = ViewBindings.findChildViewById(view, id);
            if (iconThird == null) break missingId;

            // Sliders / carousels
            id = 2131428427;
            ScrollingPagerIndicator pageIndicator = ViewBindings.findChildViewById(view, id);
            if (pageIndicator == null) break missingId;
            id = 2131428428;
            RelativeLayout bannerLayout = ViewBindings.findChildViewById(view, id);
            if (bannerLayout == null) break missingId;
            id = 2131428449;
            CustomTextView bannerTitle = ViewBindings.findChildViewById(view, id);
            if (bannerTitle == null) break missingId;
            id = 2131428450;
            CustomTextView bannerSubtitle = ViewBindings.findChildViewById(view, id);
            if (bannerSubtitle == null) break missingId;
            id = 2131428535;
            ImageView bannerImage = ViewBindings.findChildViewById(view, id);
            if (bannerImage == null) break missingId;
            id = 2131428558;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(view, id);
            if (closeIcon == null) break missingId;
            id = 2131428567;
            ShopCustomCardListButton cardListButton = ViewBindings.findChildViewById(view, id);
            if (cardListButton == null) break missingId;
            id = 2131428574;
            ImageView badgeImage = ViewBindings.findChildViewById(view, id);
            if (badgeImage == null) break missingId;
            id = 2131428575;
            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(view, id);
            if (arrowIcon == null) break missingId;

            // Sections
            id = 2131428642;
            LinearLayout sectionOne = ViewBindings.findChildViewById(view, id);
            if (sectionOne == null) break missingId;
            id = 2131428643;
            LinearLayout sectionTwo = ViewBindings.findChildViewById(view, id);
            if (sectionTwo == null) break missingId;
            id = 2131428644;
            LinearLayout sectionThree = ViewBindings.findChildViewById(view, id);
            if (sectionThree == null) break missingId;
            id = 2131428645;
            LinearLayout sectionFour = ViewBindings.findChildViewById(view, id);
            if (sectionFour == null) break missingId;
            id = 2131428646;
            LinearLayout sectionFive = ViewBindings.findChildViewById(view, id);
            if (sectionFive == null) break missingId;
            id = 2131428648;
            LinearLayout sectionSix = ViewBindings.findChildViewById(view, id);
            if (sectionSix == null) break missingId;
            id = 2131428649;
            LinearLayout sectionSeven = ViewBindings.findChildViewById(view, id);
            if (sectionSeven == null) break missingId;
            id = 2131428651;
            // A required presence check: if this view is missing, inflate fails in the same way as
            // when a numbered section is missing.
            LinearLayout sectionCheck = ViewBindings.findChildViewById(view, id);
            if (sectionCheck == null) break missingId;
            id = 2131428652;
            RelativeLayout sectionEight = ViewBindings.findChildViewById(view, id);
            if (sectionEight == null) break missingId;
            id = 2131428654;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(view, id);
            if (footerLayout == null) break missingId;
            id = 2131428661;
            LinearLayout footerStart = ViewBindings.findChildViewById(view, id);
            if (footerStart == null) break missingId;
            id = 2131428737;
            CustomTextView footerLabel = ViewBindings.findChildViewById(view, id);
            if (footerLabel == null) break missingId;
            id = 2131428760;
            LinearLayout footerEnd = ViewBindings.findChildViewById(view, id);
            if (footerEnd == null) break missingId;

            // Action rows
            id = 2131428773;
            LinearLayout actionRowOne = ViewBindings.findChildViewById(view, id);
            if (actionRowOne == null) break missingId;
            id = 2131428782;
            LinearLayout actionRowTwo = ViewBindings.findChildViewById(view, id);
            if (actionRowTwo == null) break missingId;
            id = 2131428783;
            LinearLayout actionRowThree = ViewBindings.findChildViewById(view, id);
            if (actionRowThree == null) break missingId;
            id = 2131428784;
            LinearLayout actionRowFour = ViewBindings.findChildViewById(view, id);
            if (actionRowFour == null) break missingId;
            id = 2131428785;
            LinearLayout actionRowFive = ViewBindings.findChildViewById(view, id);
            if (actionRowFive == null) break missingId;
            id = 2131428871;
            // Also a required presence check. It comes after all five action rows, so it is
            // reported only if those rows are found.
            LinearLayout actionRowCheck = ViewBindings.findChildViewById(view, id);
            if (actionRowCheck == null) break missingId;
            // The root must be a ConstraintLayout, or the cast throws ClassCastException. Its
            // place among the lookups does not matter, because it only retypes the view already
            // inflated.
            ConstraintLayout rootLayout = (ConstraintLayout) view;

            // Text / empty / errors
            id = 2131429072;
            CustomTextView emptyText = ViewBindings.findChildViewById(view, id);
            if (emptyText == null) break missingId;
            id = 2131429167;
            NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
            if (scrollView == null) break missingId;
            id = 2131429183;
            // All three progress bars must be present. The middle one becomes loadingBar and,
            // through the constructor, offlineLoader.
            ProgressBar firstProgress = ViewBindings.findChildViewById(view, id);
            if (firstProgress == null) break missingId;
            id = 2131429185;
            ProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
            if (loadingBar == null) break missingId;
            id = 2131429198;
            ProgressBar lastProgress = ViewBindings.findChildViewById(view, id);
            if (lastProgress == null) break missingId;
            id = 2131429207;
            CustomTextView errorText = ViewBindings.findChildViewById(view, id);
            if (errorText == null) break missingId;

            // Detail form
            id = 2131429333;
            View detailsContainer = ViewBindings.findChildViewById(view, id);
            if (detailsContainer == null) break missingId;
            // Like bindCard, bindDetails checks the form's children at once and throws with its
            // own message if one is missing. The lookups after this point are not reached.
            FilterFormBinding detailsBinding = bindDetails(detailsContainer);

            // Lists/recyclers
            id = 2131429363;
            RecyclerView categoryList = ViewBindings.findChildViewById(view, id);
            if (categoryList == null) break missingId;
            id = 2131429364;
            RecyclerView productList = ViewBindings.findChildViewById(view, id);
            if (productList == null) break missingId;
            id = 2131429365;
            RecyclerView brandList = ViewBindings.findChildViewById(view, id);
            if (brandList == null) break missingId;
            id = 2131429401;
            CustomTextView storeCatTxt = ViewBindings.findChildViewById(view, id);
            if (storeCatTxt == null) break missingId;
            id = 2131429484;
            RecyclerView reviewList = ViewBindings.findChildViewById(view, id);
            if (reviewList == null) break missingId;
            id = 2131429490;
            RecyclerView relatedList = ViewBindings.findChildViewById(view, id);
            if (relatedList == null) break missingId;

            // Footer
            id = 2131429583;
            LinearLayout bottomBar = ViewBindings.findChildViewById(view, id);
            if (bottomBar == null) break missingId;
            id = 2131429594;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, id);
            if (shimmerLayout == null) break missingId;

            // Value labels
            id = 2131429605;
            CustomTextView priceLabel = ViewBindings.findChildViewById(view, id);
            if (priceLabel == null) break missingId;
            id = 2131429884;
            CustomTextView oldPriceText = ViewBindings.findChildViewById(view, id);
            if (oldPriceText == null) break missingId;
            id = 2131429889;
            CustomTextView discountText = ViewBindings.findChildViewById(view, id);
            if (discountText == null) break missingId;
            id = 2131429914;
            CustomTextView ratingText = ViewBindings.findChildViewById(view, id);
            if (ratingText == null) break missingId;
            id = 2131429915;
            CustomTextView stockText = ViewBindings.findChildViewById(view, id);
            if (stockText == null) break missingId;
            id = 2131429920;
            CustomTextView deliveryText = ViewBindings.findChildViewById(view, id);
            if (deliveryText == null) break missingId;
            id = 2131429923;
            CustomTextView sellerText = ViewBindings.findChildViewById(view, id);
            if (sellerText == null) break missingId;
            id = 2131429925;
            CustomTextView returnText = ViewBindings.findChildViewById(view, id);
            if (returnText == null) break missingId;
            id = 2131429934;
            CustomTextView warrantyText = ViewBindings.findChildViewById(view, id);
            if (warrantyText == null) break missingId;
            id = 2131429937;
            CustomTextView shippingText = ViewBindings.findChildViewById(view, id);
            if (shippingText == null) break missingId;

            // Product text
            id = 2131429961;
            ShopCustomTextView brandText = ViewBindings.findChildViewById(view, id);
            if (brandText == null) break missingId;
            id = 2131429965;
            CustomTextView skuText = ViewBindings.findChildViewById(view, id);
            if (skuText == null) break missingId;
            id = 2131429979;
            CustomTextView skuLabel = ViewBindings.findChildViewById(view, id);
            if (skuLabel == null) break missingId;
            id = 2131429992;
            CustomTextView colorText = ViewBindings.findChildViewById(view, id);
            if (colorText == null) break missingId;
            id = 2131429993;
            ShopCustomTextView sizeText = ViewBindings.findChildViewById(view, id);
            if (sizeText == null) break missingId;
            // The quantity lookup comes before totalText and taxText here even though its id is
            // larger. Lookup order decides only which missing view is reported first, not which
            // views end up bound.
            id = 2131430099;
            CustomTextView quantityText = ViewBindings.findChildViewById(view, id);
            if (quantityText == null) break missingId;
            id = 2131429994;
            CustomTextView totalText = ViewBindings.findChildViewById(view, id);
            if (totalText == null) break missingId;
            id = 2131429995;
            CustomTextView taxText = ViewBindings.findChildViewById(view, id);
            if (taxText == null) break missingId;

            // Media
            id = 2131430230;
            ViewPager imagePager = ViewBindings.findChildViewById(view, id);
            if (imagePager == null) break missingId;
            id = 2131430294;
            WebView descriptionWebView = ViewBindings.findChildViewById(view, id);
            // Last required lookup. Once it succeeds no break can follow, and the binding is
            // returned.
            if (descriptionWebView == null) break missingId;

            // The arguments must follow the constructor's parameter order exactly. Many neighbours
            // are CustomTextView or LinearLayout, so swapping two would compile but bind the wrong
            // views.
            return new ShopLayoutBinding(
                    rootLayout,
                    headerText,
                    cardBinding,
                    topContainer,
                    middleContainer,
                    priceText,
                    titleLabel,
                    headerLayout,
                    dividerOne,
                    dividerTwo,
                    dividerThree,
                    dividerFour,
                    dividerFive,
                    subtitleText,
                    searchInput,
                    emailInput,
                    phoneInput,
                    headerBinding,
                    logoImage,
                    iconFirst,
                    iconSecond,
                    iconThird,
                    pageIndicator,
                    bannerLayout,
                    bannerTitle,
                    bannerSubtitle,
                    bannerImage,
                    closeIcon,
                    cardListButton,
                    badgeImage,
                    arrowIcon,
                    sectionOne,
                    sectionTwo,
                    sectionThree,
                    sectionFour,
                    sectionFive,
                    sectionSix,
                    sectionSeven,
                    sectionEight,
                    footerLayout,
                    footerStart,
                    footerEnd,
                    actionRowOne,
                    actionRowTwo,
                    actionRowThree,
                    actionRowFour,
                    actionRowFive,
                    emptyText,
                    scrollView,
                    loadingBar,
                    errorText,
                    detailsBinding,
                    categoryList,
                    productList,
                    brandList,
                    reviewList,
                    relatedList,
                    bottomBar,
                    shimmerLayout,
                    priceLabel,
                    oldPriceText,
                    discountText,
                    ratingText,
                    stockText,
                    deliveryText,
                    sellerText,
                    returnText,
                    warrantyText,
                    shippingText,
                    brandText,
                    skuText,
                    colorText,
                    sizeText,
                    quantityText,
                    totalText,
                    taxText,
                    imagePager,
                    descriptionWebView
            );
        }
        // Reached only through a break. getResourceName turns the last id tried into its
        // package:type/entry name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Binds the included header card; reports missing children against the card view.
    private static CardBinding bindCard(View cardView) {
        // Uses the same break-then-throw scheme as inflate: id holds the last lookup tried, and
        // the error after the block reports it against the card view's resources.
        int id;
        missingId: {
            // The lookups are limited to the card's subtree. Ids that bindDetails also uses
            // resolve here to the card's own views, not to the form's.
            id = 2131427436;
            LinearLayout cardHeader = ViewBindings.findChildViewById(cardView, id);
            if (cardHeader == null) break missingId;
            id = 2131427543;
            ImageView firstImage = ViewBindings.findChildViewById(cardView, id);
            if (firstImage == null) break missingId;
            // The card root must be a LinearLayout, or this cast throws. It runs after the first
            // two children are found.
            LinearLayout cardRoot = (LinearLayout) cardView;
            id = 2131428108;
            CustomEditText editText = ViewBindings.findChildViewById(cardView, id);
            if (editText == null) break missingId;
            id = 2131428355;
            ImageView checkedImage = ViewBindings.findChildViewById(cardView, id);
            if (checkedImage == null) break missingId;
            id = 2131428531;
            ImageView secondImage = ViewBindings.findChildViewById(cardView, id);
            if (secondImage == null) break missingId;
            id = 2131428765;
            View includedView = ViewBindings.findChildViewById(cardView, id);
            if (includedView == null) break missingId;
            // The included child is bound by LayoutViewBinding.bind, which runs before the
            // remaining card rows are checked.
            LayoutViewBinding includedBinding = LayoutViewBinding.bind(includedView);
            id = 2131428847;
            LinearLayout firstRow = ViewBindings.findChildViewById(cardView, id);
            if (firstRow == null) break missingId;
            id = 2131429184;
            LinearLayout secondRow = ViewBindings.findChildViewById(cardView, id);
            if (secondRow == null) break missingId;
            id = 2131429208;
            CustomTextView textOne = ViewBindings.findChildViewById(cardView, id);
            if (textOne == null) break missingId;
            id = 2131429867;
            CustomTextView textTwo = ViewBindings.findChildViewById(cardView, id);
            if (textTwo == null) break missingId;
            id = 2131429868;
            CustomTextView textThree = ViewBindings.findChildViewById(cardView, id);
            if (textThree == null) break missingId;
            id = 2131429885;
            CustomTextView textFour = ViewBindings.findChildViewById(cardView, id);
            if (textFour == null) break missingId;
            id = 2131429926;
            CustomTextView textFive = ViewBindings.findChildViewById(cardView, id);
            if (textFive == null) break missingId;
            id = 2131429946;
            CustomTextView textSix = ViewBindings.findChildViewById(cardView, id);
            if (textSix == null) break missingId;
            id = 2131429953;
            CustomTextView textSeven = ViewBindings.findChildViewById(cardView, id);
            if (textSeven == null) break missingId;
            // cardRoot is given for both the first and third parameters, so CardBinding receives
            // the same LinearLayout in both positions.
            return new CardBinding(cardRoot, firstImage, cardRoot, editText, secondImage, includedBinding,
                    firstRow, secondRow, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven);
        }
        // Reports the missing id against the card view's resources. inflate does not catch this
        // exception, so it ends inflation.
        String resourceName = cardView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Binds the included detail form; reports missing children against the form view.
    private static FilterFormBinding bindDetails(View detailsContainer) {
        // Same scheme for the detail form: the id last assigned before a break is the one the
        // error reports.
        int id;
        missingId: {
            id = 2131427436;
            LinearLayout formHeader = ViewBindings.findChildViewById(detailsContainer, id);
            if (formHeader == null) break missingId;
            id = 2131427543;
            ImageView firstImage = ViewBindings.findChildViewById(detailsContainer, id);
            if (firstImage == null) break missingId;
            // The form container must be a LinearLayout, or this cast throws.
            LinearLayout formRoot = (LinearLayout) detailsContainer;
            id = 2131428108;
            CustomEditText editText = ViewBindings.findChildViewById(detailsContainer, id);
            if (editText == null) break missingId;
            id = 2131428355;
            ImageView checkedImage = ViewBindings.findChildViewById(detailsContainer, id);
            if (checkedImage == null) break missingId;
            id = 2131428527;
            ImageView secondImage = ViewBindings.findChildViewById(detailsContainer, id);
            if (secondImage == null) break missingId;
            // The id that bindCard uses for its second image is passed here as thirdImage. The
            // form's secondImage comes from a different id, looked up just above.
            id = 2131428531;
            ImageView thirdImage = ViewBindings.findChildViewById(detailsContainer, id);
            if (thirdImage == null) break missingId;
            id = 2131428650;
            LinearLayout firstRow = ViewBindings.findChildViewById(detailsContainer, id);
            if (firstRow == null) break missingId;
            id = 2131428763;
            LinearLayout secondRow = ViewBindings.findChildViewById(detailsContainer, id);
            if (secondRow == null) break missingId;
            id = 2131428766;
            View includedView = ViewBindings.findChildViewById(detailsContainer, id);
            if (includedView == null) break missingId;
            // The included child of the form has a different id from the card's included child,
            // but it is bound the same way with LayoutViewBinding.bind.
            LayoutViewBinding includedBinding = LayoutViewBinding.bind(includedView);
            id = 2131429184;
            LinearLayout thirdRow = ViewBindings.findChildViewById(detailsContainer, id);
            if (thirdRow == null) break missingId;
            id = 2131429208;
            CustomTextView textOne = ViewBindings.findChildViewById(detailsContainer, id);
            if (textOne == null) break missingId;
            id = 2131429867;
            CustomTextView textTwo = ViewBindings.findChildViewById(detailsContainer, id);
            if (textTwo == null) break missingId;
            id = 2131429868;
            CustomTextView textThree = ViewBindings.findChildViewById(detailsContainer, id);
            if (textThree == null) break missingId;
            id = 2131429885;
            CustomTextView textFour = ViewBindings.findChildViewById(detailsContainer, id);
            if (textFour == null) break missingId;
            id = 2131429926;
            CustomTextView textFive = ViewBindings.findChildViewById(detailsContainer, id);
            if (textFive == null) break missingId;
            id = 2131429946;
            CustomTextView textSix = ViewBindings.findChildViewById(detailsContainer, id);
            if (textSix == null) break missingId;
            id = 2131429953;
            CustomTextView textSeven = ViewBindings.findChildViewById(detailsContainer, id);
            if (textSeven == null) break missingId;
            id = 2131429980;
            CustomTextView textEight = ViewBindings.findChildViewById(detailsContainer, id);
            if (textEight == null) break missingId;
            // formRoot fills two parameters, as cardRoot does in bindCard. The arguments must
            // match FilterFormBinding's parameter order, because the compiler checks only their
            // types.
            return new FilterFormBinding(formRoot, firstImage, formRoot, editText, secondImage, thirdImage,
                    firstRow, secondRow, includedBinding, thirdRow, textOne, textTwo, textThree, textFour,
                    textFive, textSix, textSeven, textEight);
        }
        // Names the missing view using the form container's resources. The exception propagates
        // through inflate to its caller.
        String resourceName = detailsContainer.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
