/*
 * Supplies banner pages to an AutoScrollPager, one inflated view per banner, and reports page
 * changes to that pager so its dot indicator follows. There is no constructor, so banners,
 * inflater, context and pager must be assigned before the pager requests or selects a page;
 * useLowRes picks the low resolution image variants.
 */
package app.clicks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapters.ControllerHolder;

import com.ralvodex.models.SharedData;
import com.ralvodex.models.categoryProjects.Banners;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class BannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    public ArrayList banners;
    public boolean useLowRes;
    public Context context;
    public LayoutInflater inflater;
    public ControllerHolder listener;
    public AutoScrollPager pager;

    public final int getBannerCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Pages equal the banner count, so a null or empty list yields no pages.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.banner_layout, container, false);
        // Because getCount equals the banner count, the modulo leaves positions unchanged; it only
        // matters if a position at or past the banner count is requested.
        int index = position % getBannerCount();
        Banners bannerObj = (Banners) banners.get(index);
        ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        ImageView bannerImage = (ImageView) itemView.findViewById(R.id.bannerImage);
        RelativeLayout mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainLayout);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
        // Every page is given the height from SharedData.getBannerDynamicHeight rather than the
        // layout's own.
        params.height = SharedData.getBannerDynamicHeight(context);
        mainLayout.setLayoutParams(params);
        progressBar.setVisibility(View.VISIBLE);
        String photoID = useLowRes ? bannerObj.getBannerImageLow() : bannerObj.getBannerImage();
        boolean isTablet = SharedData.checkForTablet(context);
        // Tablets get the tablet image and other devices the banner image, each in its low variant
        // when useLowRes is set.
        String image = isTablet ? useLowRes ? bannerObj.getTabletImageLow() : bannerObj.getTabletImage() : photoID;
        AppUtility.loadGlideImage(image, bannerImage, progressBar);
        container.addView(itemView);
        itemView.setOnClickListener(new ClickHandler(this, position, 0));
        return itemView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void onPageScrolled(int i10, float v11, int i11) {

    }

    @Override
    public final void onPageSelected(int i10) {
        // The selected position is reduced to a banner index before the indicator is updated.
        pager.updatePageIndicator(i10 % getBannerCount());
    }

    @Override
    public final void onPageScrollStateChanged(int i10) {

    }
}
