/*
 * A RelativeLayout that holds an AutoScrollPager beneath an inflated overlay with a subtitle and a
 * row of page indicator dots. The constructor reads alignment, margins and an indicator color from
 * styled attributes, then adds the pager and the overlay. setAdapter connects a BannerPagerAdapter
 * or ProjectBannerAdapter to the pager, registers the adapter as page listener and starts
 * auto-scrolling. It then asks the pager's parent to build one dot per banner through
 * addIndicators, which sizes, tints and positions the dots from the attribute values.
 */
package com.lannevan;

import app.clicks.AutoScrollPager;
import app.clicks.BannerPagerAdapter;
import app.clicks.ProjectBannerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.a;
import androidx.viewpager.widget.PagerAdapter;

import attrs.AutoScrollStyleable;

import com.ralvodex.models.SharedData;

import java.util.ArrayList;

public class AutoScrollViewPager extends RelativeLayout {
    public final Context context;
    public TextView subTitle;
    public final AutoScrollPager viewPager;
    public LinearLayout indicatorContainer;
    public String alignment = "center";
    public int horizontalMargin = 16;
    public int verticalMargin = 16;
    public int indicatorColor = 0;
    public final View contentView;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Reads attribute indices 0, 1, 2, 5 and 6 of AutoScrollStyleable.AutoScrollViewPager.
        // Missing margins fall back to 16, and a missing color keeps 0, which equals
        // Color.TRANSPARENT.
        TypedArray a = context.obtainStyledAttributes(attrs,
                AutoScrollStyleable.AutoScrollViewPager, 0, 0);

        if (a.hasValue(0)) {
            alignment = a.getString(0);
        }
        horizontalMargin = a.getInt(1, 16);
        verticalMargin = a.getInt(2, 16);
        indicatorColor = a.getColor(5, indicatorColor);
        // attribute 6 is read but not applied
        a.getColor(6, 0);
        // The overlay is inflated with a null parent, so it is given explicit LayoutParams below
        // before being added.
        contentView = LayoutInflater.from(context).inflate(R.layout.cursor_items, null);
        a.recycle();
        this.context = context;
        viewPager = new AutoScrollPager(context);
        // The pager is added first and the overlay second, so the overlay is drawn on top of the
        // pager.
        addView(viewPager);
        if (contentView != null) {
            subTitle = contentView.findViewById(R.id.subTitle);
            indicatorContainer = contentView.findViewById(R.id.viewindicator);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(12);
            contentView.setLayoutParams(lp);
            addView(contentView);
        }
    }

    private int getRule() {
        // Any alignment other than "start" or "end", including the default "center", centers the
        // indicator row in this layout.
        return switch (alignment) {
            case "start" -> ALIGN_PARENT_START;
            case "end" -> ALIGN_PARENT_END;
            default -> CENTER_IN_PARENT;
        };
    }

    public final void addIndicators(int bannersCount) {
        // Clearing old dots first means a repeat call rebuilds the row for the new count instead
        // of appending to it.
        indicatorContainer.removeAllViews();
        for (int i = 0; i < bannersCount; i++) {
            ImageView itemIndicator = new ImageView(context);
            //calculate radius size
            float radius = 8 - ((2 * i) / 3);
            if (radius > 2f)
                radius = (int) SharedData.pxFromDp(radius);
            else
                radius = (int) SharedData.pxFromDp(3f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) radius, (int) radius);
            lp.leftMargin = (int) SharedData.pxFromDp(7f);
            itemIndicator.setLayoutParams(lp);
            if (i == 0) itemIndicator.setBackgroundResource(R.drawable.cursor_selected_item_bg);
            else itemIndicator.setBackgroundResource(R.drawable.cursor_item_bg);
            int rule = getRule();


            // Tinting happens only when a non-transparent color was configured. It uses the
            // brand_color resource for the first dot and indicator_unselected for the rest, not
            // the configured value itself.
            if (indicatorColor != Color.TRANSPARENT) {
                itemIndicator.getBackground().setTint(ContextCompat.getColor(context, i == 0 ? R.color.brand_color : R.color.indicator_unselected));
            }


            // The same LayoutParams are rebuilt and set on the container on every pass. -1 is
            // RelativeLayout.TRUE for the alignment rule from getRule, and both margins pass
            // through SharedData.pxFromDp.
            LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            llp.addRule(rule, -1);
            int horizontal = (int) SharedData.pxFromDp(horizontalMargin);
            int vertical = (int) SharedData.pxFromDp(verticalMargin);
            llp.setMargins(horizontal, vertical, horizontal, vertical);
            indicatorContainer.setLayoutParams(llp);

            indicatorContainer.addView(itemIndicator);
        }
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public AutoScrollPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (viewPager != null) {
            // Only BannerPagerAdapter and ProjectBannerAdapter are attached, and any other
            // PagerAdapter leaves the pager unchanged. The two branches run the same steps on
            // their own adapter type.
            if (adapter instanceof BannerPagerAdapter) {
                final BannerPagerAdapter bannerAdapter = (BannerPagerAdapter) adapter;
                bannerAdapter.pager = this.viewPager;
                this.viewPager.setAdapter(adapter);
                bannerAdapter.pager.addOnPageChangeListener(bannerAdapter);
                if (bannerAdapter.banners != null && bannerAdapter.banners.size() != 0) {
                    // When a.y("ar") returns true the pager opens on the last banner, for example
                    // item 4 of 5 banners.
                    if (a.y("ar")) {
                        int position = bannerAdapter.getBannerCount() - 1;
                        bannerAdapter.pager.setCurrentItem(position);
                    }
                    // Auto-scroll is started and indicators are built only when pager.running is
                    // false at this point; while it is true, no new dot row is made.
                    if (!bannerAdapter.pager.running) {
                        bannerAdapter.pager.startAutoScroll();
                        View pager = bannerAdapter.pager;
                        int bannersCount = bannerAdapter.getBannerCount();
                        // The constructor added viewPager to this layout, so its parent is this
                        // view unless the pager has been moved elsewhere.
                        if (pager.getParent() instanceof AutoScrollViewPager) {
                            ((AutoScrollViewPager) pager.getParent()).addIndicators(bannersCount);
                        } else {
                            Log.e("AutoViewPager", "parent view not be AutoScrollViewPager");
                        }
                    }
                }
            } else if (adapter instanceof ProjectBannerAdapter) {
                final ProjectBannerAdapter bannerAdapter = (ProjectBannerAdapter) adapter;
                bannerAdapter.pager = this.viewPager;
                this.viewPager.setAdapter(adapter);
                bannerAdapter.pager.addOnPageChangeListener(bannerAdapter);
                if (bannerAdapter.banners != null && bannerAdapter.banners.size() != 0) {
                    if (a.y("ar")) {
                        int position = bannerAdapter.getBannerCount() - 1;
                        bannerAdapter.pager.setCurrentItem(position);
                    }
                    if (!bannerAdapter.pager.running) {
                        bannerAdapter.pager.startAutoScroll();
                        View pager = bannerAdapter.pager;
                        int bannersCount = bannerAdapter.getBannerCount();
                        if (pager.getParent() instanceof AutoScrollViewPager) {
                            ((AutoScrollViewPager) pager.getParent()).addIndicators(bannersCount);
                        } else {
                            Log.e("AutoViewPager", "parent view not be AutoScrollViewPager");
                        }
                    }
                }
            }
        }
    }

    public void setCurrentItem(int position) {
        if (viewPager != null) viewPager.setCurrentItem(position);
    }

}
