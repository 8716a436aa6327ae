/*
 * Builds the home screen list. Row 0 is a banner pager, row 1 is a header whose group title
 * animates, and each later row shows categories[position - 2]. getItemViewType reads a category's
 * click type, ad flag, internal flag and label flag to pick a view type. onCreateViewHolder turns
 * that type into a layout and holder class, and onBindViewHolder branches on the holder's class to
 * fill it. Several fields carry state across binds: biddingAdapter is reused once created,
 * bannerPager keeps the last bound banner pager, and handler delays the title ticker. The ticker
 * itself runs hideTitles and showTitles through CategoryTickerTask end actions.
 */
package app.ui.adapters;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.AppConstants;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.google.android.gms.ads.AdSize;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.SharedData;
import com.ralvodex.models.categoryProjects.CategoryContainers;
import com.ralvodex.models.categoryProjects.CategoryGroup;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.AdLoadListener;
import com.ralvodex.utils.AdConfigKey;
import com.ralvodex.utils.AppUtility;
import com.lannevan.AutoScrollViewPager;

import app.auction.list.BidListAdapter;
import app.auction.list.BidTab;
import app.clicks.BannerPagerAdapter;
import app.dispatch.ClickDispatcher;
import app.views.ViewInflater;
import location.SettingKey;

import java.util.ArrayList;

/**
 * Categories recycler view adapter
 */
public final class HomeCategoryAdapter extends RecyclerView.Adapter {

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder.
     * LAYOUT_CATEGORIES has no branch of its own there, so it falls through to the default ad
     * banner layout.
     */
    private final static int LAYOUT_BANNER = 0;
    private final static int LAYOUT_CATEGORIES = 1;
    private final static int LAYOUT_LABELS = 2;
    private final static int LAYOUT_CATEGORIES_RECT = 3;
    private final static int LAYOUT_INTERNAL = 5;
    private final static int LAYOUT_HEADER = 6;
    private final static int LAYOUT_PRODUCTS = 7;
    private final static int LAYOUT_PRODUCT_LISTS = 8;

    /**
     * Built on the first bind of a bidding row that has projects. Later binds keep this first
     * instance.
     */
    public BidListAdapter biddingAdapter;
    public FragmentActivity activity;
    public ArrayList<CategoryContainers> categories;
    public ArrayList<CategoryGroup> groups;
    public ArrayList biddingProjects, bannerItems;
    public com.huawei.location.c client;
    /**
     * Set to the pager of the most recent banner row bound while bannerItems was non-empty.
     */
    public AutoScrollViewPager bannerPager;
    public ActivityResultLauncher launcher;
    public Typeface titleTypeface;
    public Handler handler;
    public int pendingCount = 0;

    /**
     * Stores the lists as given. The no-argument Handler binds to the calling thread's Looper, so
     * the adapter must be constructed on a thread that has one, normally the main thread.
     */
    public HomeCategoryAdapter(FragmentActivity activity, ArrayList groups, ArrayList<CategoryContainers> categories,
                               ArrayList bannerItems, ArrayList biddingProjects, Typeface titleTypeface,
                               com.huawei.location.c client) {
        this.activity = activity;
        this.groups = groups;
        this.categories = categories;
        this.bannerItems = bannerItems;
        this.biddingProjects = biddingProjects;
        this.titleTypeface = titleTypeface;
        this.client = client;
        this.handler = new Handler();
    }

    /**
     * Slides both views up by their own measured height while fading them out over 400 ms. When
     * the title's animation ends, it runs a CategoryTickerTask with mode 1.
     */
    public void hideTitles(CustomTextView titleView, AppCompatImageView imageView){
        imageView.animate()
                .translationY(-imageView.getMeasuredHeight())
                .alpha(0.0f)
                .setDuration(400L)
                .start();
        titleView.animate()
                .translationY(-titleView.getMeasuredHeight())
                .alpha(0.0f)
                .setDuration(400L)
                .withEndAction(new CategoryTickerTask(this, titleView, imageView, 1))
                .start();
    }

    /**
     * Places both views one height below their rest position, then slides them back to 0 at full
     * opacity. The second setInterpolator call replaces the first, so
     * AnticipateOvershootInterpolator is the one applied. The title's end action queues a
     * CategoryTickerTask with mode 4.
     */
    public void showTitles(CustomTextView titleView, AppCompatImageView imageView) {
        imageView.setTranslationY(imageView.getMeasuredHeight());
        titleView.setTranslationY(titleView.getMeasuredHeight());
        imageView.animate()
                .translationY(0)
                .alpha(1.0f)
                .setDuration(400L)
                .setInterpolator(new OvershootInterpolator())
                .setInterpolator(new AnticipateOvershootInterpolator())
                .start();
        titleView.animate()
                .translationY(0)
                .alpha(1.0f)
                .setDuration(400L)
                .setInterpolator(new OvershootInterpolator())
                .setInterpolator(new AnticipateOvershootInterpolator())
                .withEndAction(new CategoryTickerTask(this, titleView, imageView, 4))
                .start();
    }


    @Override
    public int getItemCount() {
        // Two fixed rows plus one per category, so 5 categories give 7 rows. categories must not
        // be null.
        return categories.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 and 1 are fixed. Every other row maps to the category at position - 2. For
        // example, position 4 reads categories[2]; if that has click type 0, isAds "0" and
        // isInternal "1", the result is LAYOUT_INTERNAL (5).
        if (position == 0)
            return LAYOUT_BANNER;
        else if(position == 1)
            return LAYOUT_HEADER;
        else {
            int pos = position - 2;
            if (categories.get(pos).getClicktype() == 0) {
                // isAds is compared ignoring case, while isInternal must equal exactly "1". Any
                // isAds value other than "0" sends the row down the label branch instead.
                if (categories.get(pos).getIsAds().equalsIgnoreCase("0"))
                    if (categories.get(pos).getIsInternal().equals("1"))
                        return LAYOUT_INTERNAL;
                    else
                        return LAYOUT_CATEGORIES;
                else {
                    if (categories.get(pos).isLable() == 1) {
                        return LAYOUT_LABELS;
                    } else
                        return LAYOUT_CATEGORIES_RECT;
                }
            } else if (categories.get(pos).getClicktype() == 1)
                return LAYOUT_PRODUCTS;
            else if (categories.get(pos).getClicktype() == 2)
                return LAYOUT_PRODUCT_LISTS;
        }
        // Reached for any click type other than 0, 1 or 2. onCreateViewHolder gives -1 the default
        // ad banner layout.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // pos is -2 for row 0 and -1 for row 1. The holder branches those two rows reach never
        // index categories with it.
        int pos = position - 2;
        Context context = activity;
        if (holder instanceof CategoryViewHolder) {
            // Label flag 0 shows the name, the title typeface and a product count. Any other value
            // takes the background colour, subtitle, image and tag icon path.
            if (categories.get(pos).isLable() == 0) {
                ((CategoryViewHolder) holder).titleView.setText(categories.get(pos).getName());
                ((CategoryViewHolder) holder).titleView.setTypeface(titleTypeface);
                ((CategoryViewHolder) holder).countView.setText(categories.get(pos).getCountOfProducts()+ " "+context.getString(R.string.category_count_label));
            } else {
                if (categories.get(pos).getBackgroundColor() != null) {
                    String backgroundColor = categories.get(pos).getBackgroundColor();
                    backgroundColor = backgroundColor.trim();
                    // In night mode the leading character, assumed to be '#', is dropped and a 20%
                    // alpha byte is prefixed. 0.2 × 255 rounds to 51, which is hex "33", so
                    // "#1A2B3C" becomes "#331A2B3C". The "0" padding only matters for alphas below
                    // 16. A colour that already has 8 hex digits ends up with 10, parseColor
                    // rejects it, and the card keeps its current background.
                    if(LocaleHelper.isNightMode(context)) {
                        String color = backgroundColor.substring(1);
                        int alpha = Math.round(0.2f * 255);
                        String alphaHex = Integer.toHexString(alpha);
                        alphaHex = (alphaHex.length() < 2 ? "0" : "") + alphaHex;
                        backgroundColor = "#" + alphaHex + color;
                    }
                    // An IllegalArgumentException leaves the card with its current background.
                    try {
                        ((CategoryViewHolder) holder).cardView.setCardBackgroundColor(Color.parseColor(backgroundColor));
                    } catch (IllegalArgumentException ignored) { }
                }
                CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
                viewHolder.subtitleView.setText(categories.get(pos).getCatName());
                final ProgressBar progressBar = viewHolder.progressBar;
                context.getApplicationContext();
                AppUtility.loadImageQuietly(categories.get(pos).getCatImgUrl(), viewHolder.imageView, progressBar);
                // The tag icon appears only when tags exist and their image URL is non-empty. A
                // ratio "w:h" sets the width to w × height / h using integer division; for
                // example, "3:1" at height 40 gives width 120. A ratio without ':' or with
                // non-numeric parts throws here.
                if (categories.get(pos).getCategoryTags() != null && !categories.get(pos).getCategoryTags().getImage().isEmpty()) {
                    String aspectRatio = categories.get(pos).getCategoryTags().getRatio();
                    if(!TextUtils.isEmpty(aspectRatio)) {
                        String[] parts = aspectRatio.split(":");
                        ViewGroup.LayoutParams params = viewHolder.iconView.getLayoutParams();
                        params.width = (Integer.parseInt(parts[0]) * params.height) / (Integer.parseInt(parts[1]));
                        viewHolder.iconView.setLayoutParams(params);
                    }
                    AppUtility.loadImageQuietly(categories.get(pos).getCategoryTags().getImage(), viewHolder.iconView, null);
                    viewHolder.iconView.setVisibility(VISIBLE);
                } else
                    viewHolder.iconView.setVisibility(GONE);
            }
        } else if (holder instanceof BannerPagerViewHolder) {
            // With no banners the whole pager layout is hidden. Otherwise it is shown again (the
            // row is bound before the banners arrive) and the pager is 25 dp taller than the
            // dynamic banner height.
            if (bannerItems.size() > 0) {
                BannerPagerViewHolder viewHolder = (BannerPagerViewHolder) holder;
                viewHolder.pagerLayout.setVisibility(VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.pager.getLayoutParams();
                // The sum is truncated to an int when assigned to the pager height.
                float height = SharedData.getBannerDynamicHeight(context) + SharedData.pxFromDp(25);
                params.height = (int) height;
                viewHolder.pager.setLayoutParams(params);

                // A new BannerPagerAdapter is built on every bind and fed this row's banners. Its
                // useLowRes flag ends up following the 3G check.
                ControllerHolder listener = new ControllerHolder(this);
                BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
                pagerAdapter.banners = new ArrayList<>();
                pagerAdapter.useLowRes = false;
                if (context == null) {
                    context = App.instance;
                }
                pagerAdapter.context = context;
                pagerAdapter.useLowRes = AppUtility.is3gConnection();
                pagerAdapter.banners = bannerItems;
                pagerAdapter.listener = listener;
                pagerAdapter.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                AutoScrollViewPager pager = viewHolder.pager;
                if (pager != null) {
                    pager.setAdapter(pagerAdapter);
                    bannerPager = viewHolder.pager;
                }
            } else
                ((BannerPagerViewHolder) holder).pagerLayout.setVisibility(GONE);
        } else if (holder instanceof MediaItemViewHolder) {
            MediaItemViewHolder viewHolder = (MediaItemViewHolder)holder;
            CustomTextView titleView = viewHolder.titleView;
            // Prefixes the first group's name with a space and starts the ticker after 1000 ms.
            // Each bind posts another ticker task. With no groups the title is left as it is and
            // no ticker starts.
            if (!groups.isEmpty()) {
                titleView.setText(" " + groups.get(0).getName());
                handler.postDelayed(new CategoryTickerTask(this, titleView, viewHolder.icon, 0), 1000L);
            }
            // Taps on the header card go to a ClickDispatcher built with code 28.
            viewHolder.cardView.setOnClickListener(new ClickDispatcher(this, 28));
        } else if(holder instanceof CategoryTitleHolder) {
            CategoryTitleHolder viewHolder = (CategoryTitleHolder)holder;
            // The title and subtitle come from the settings page, with the string resources as
            // fallbacks when no value is stored.
            String title = SharedPreferencesHelper.getInstance().getStringFromSettingPage(
                    SettingKey.HOME_PAGE_BIDDING_TITLE.key,
                    context.getString(R.string.bidding_title)
            );
            viewHolder.headerText.setText(title);
            String subtitle = SharedPreferencesHelper.getInstance().getStringFromSettingPage(
                    SettingKey.HOME_PAGE_BIDDING_SUBTITLE.key,
                    context.getString(R.string.bidding_subtitle)
            );
            viewHolder.subtitleView.setText(subtitle);
            String buttonText = context.getString(R.string.more_label);
            viewHolder.moreButton.setText(buttonText);
            int newTag = SharedPreferencesHelper.getInstance()
                    .parseAppSettingModel().getHome_page_bidding_title_new_tag();
            // A new-tag value of 0 hides the message view, and any other value shows it. Layouts
            // without a message view skip this step.
            boolean hidden = newTag == 0;
            if(viewHolder.messageView != null)
                viewHolder.messageView.setVisibility(hidden ? GONE : VISIBLE);
            // An empty or missing bidding list shows the spinner and hides "more". The list is
            // attached once per holder, and later binds keep the first BidListAdapter.
            if(biddingProjects == null || biddingProjects.size() <= 0) {
                viewHolder.progressBar.setVisibility(VISIBLE);
                viewHolder.moreButton.setVisibility(GONE);
            } else {
                viewHolder.progressBar.setVisibility(GONE);
                viewHolder.moreButton.setVisibility(VISIBLE);
                RecyclerView recyclerView = viewHolder.recyclerView;
                if (biddingAdapter == null)
                    biddingAdapter = new BidListAdapter(
                            activity,
                            biddingProjects,
                            BidTab.TAB_HOME_PAGE
                    );
                if (recyclerView.getAdapter() != biddingAdapter) {
                    // Orientation 0 is horizontal. The layout manager and adapter are only
                    // replaced when this row does not already hold biddingAdapter, so rebinding
                    // leaves the list in place.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
                    recyclerView.setAdapter(biddingAdapter);
                }
            }
        } else if (holder instanceof BannerHolder) {
            BannerHolder viewHolder = (BannerHolder) holder;
            // Internal banner rows. The spinner shows until the image loads. On a 3G connection
            // the small image URL is used instead of the full one. The cast to
            // GridLayoutManager.LayoutParams means this adapter must be used with a
            // GridLayoutManager, or the cast fails.
            CategoryContainers item = categories.get(pos);
            viewHolder.progressBar.setVisibility(VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.container.getLayoutParams();
            params.height = SharedData.getBannerDynamicHeight(context);
            viewHolder.container.setLayoutParams(params);
            String imgURL;
            if (AppUtility.is3gConnection())
                imgURL = item.getSmallImgUrl();
            else
                imgURL = item.getCatImgUrl();
            context.getApplicationContext();
            AppUtility.loadGlideImage(imgURL, viewHolder.image, viewHolder.progressBar);
            View layout = viewHolder.layout;
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
            layoutParams.setMargins(
                    0,
                    (int) context.getResources().getDimension(R.dimen.dp16),
                    0,
                    0
            );
            layout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // LAYOUT_PRODUCTS and LAYOUT_PRODUCT_LISTS share one layout and one holder class.
        // LAYOUT_LABELS and LAYOUT_CATEGORIES_RECT both use CategoryViewHolder with different
        // layouts.
        if (viewType == LAYOUT_BANNER) {
            view = ViewInflater.inflate(parent, R.layout.banner_layout6, parent, false);
            return new BannerPagerViewHolder(view, LAYOUT_BANNER);
        } else if (viewType == LAYOUT_HEADER) {
            view = ViewInflater.inflate(parent, R.layout.category_page_header, parent, false);
            return new MediaItemViewHolder(view);
        } else if (viewType == LAYOUT_PRODUCTS) {
            view = ViewInflater.inflate(parent, R.layout.category_title_holder, parent, false);
            return new CategoryTitleHolder(this, view);
        } else if (viewType == LAYOUT_PRODUCT_LISTS) {
            view = ViewInflater.inflate(parent, R.layout.category_title_holder, parent, false);
            return new CategoryTitleHolder(this, view);
        } else if (viewType == LAYOUT_LABELS) {
            view = ViewInflater.inflate(parent, R.layout.homecategory_banner_item, parent, false);
            return new CategoryViewHolder(this, view);
        } else if (viewType == LAYOUT_CATEGORIES_RECT) {
            view = ViewInflater.inflate(parent, R.layout.banner_category_title_item, parent, false);
            return new CategoryViewHolder(this, view);
        } else if (viewType == LAYOUT_INTERNAL) {
            view = ViewInflater.inflate(parent, R.layout.bannder_view, parent, false);
            return new BannerHolder(this, view);
        }
        // The default covers LAYOUT_CATEGORIES and the -1 type. When the banner ad flag is "1", an
        // ad load starts at attempt 0. Otherwise the inflated row's height is set to 0 so it takes
        // no space.
        view = ViewInflater.inflate(parent, R.layout.banner_layout, parent, false);
        BannerPagerViewHolder viewHolder = new BannerPagerViewHolder(view, LAYOUT_CATEGORIES);
        if (SharedPreferencesHelper.getInstance().getAppAdsId(AdConfigKey.AD_BANNER_ENABLED.key, "").equalsIgnoreCase("1")) {
            loadBanner(viewHolder, 0);
            view.setOnClickListener(null);
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = 0;
        }
        return viewHolder;
    }

    /**
     * load is the attempt number. Below AppConstants.AD_LOAD_RETRY_COUNTER it shows the container
     * and spinner and requests a medium-rectangle ad into headerLayout. The request's
     * AdLoadListener is given this adapter, the holder and the attempt number. At or above the
     * limit it only hides the container.
     */
    public void loadBanner(BannerPagerViewHolder holder, int load) {
        if (load < AppConstants.AD_LOAD_RETRY_COUNTER) {
            if (holder.container != null)
                holder.container.setVisibility(VISIBLE);
            holder.progress.setVisibility(VISIBLE);
            String adId = AppUtility.getBannerAdId();
            AppUtility.loadBannerAd(this.activity, holder.headerLayout, adId, AdSize.MEDIUM_RECTANGLE, new AdLoadListener(HomeCategoryAdapter.this, holder, load));
        } else {
            if (holder.container != null)
                holder.container.setVisibility(GONE);
        }
    }

}
