/*
 * Builds project banner pages for an AutoScrollPager from a list of banners and passes taps to a
 * ProjectBannerClickListener through an ActionClickListener with action 0. That listener pauses
 * the pager, hands the tapped banner to callback and restarts scrolling, so pager must be assigned
 * before any page is tapped or selected. Image resolution is chosen per page from the current
 * connection rather than from a stored flag.
 */
package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvodex.models.SharedData;
import com.ralvodex.models.categoryProjects.Banners;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;
import java.util.Locale;

public final class ProjectBannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    public final Context context;
    public final LayoutInflater inflater;
    public AutoScrollPager pager;
    public ArrayList banners = new ArrayList();
    public final ProjectBannerClickListener callback;

    public ProjectBannerAdapter(Activity context2, ArrayList banners2, ProjectBannerClickListener listener) {
        Context context = context2;
        // A null activity falls back to the application context, so inflation still works.
        if (context == null) {
            context = App.appContext;
        }
        this.context = context;
        // The given list replaces the empty default and may itself be null, which getBannerCount
        // reports as 0.
        this.banners = banners2;
        this.callback = listener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public final int getBannerCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public final int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.banner_layout_for_projects_details, container, false);
        int index = position % getBannerCount();
        Banners bannerObj = (Banners) banners.get(index);
        ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        ImageView bannerImage = (ImageView) itemView.findViewById(R.id.bannerImage);
        RelativeLayout mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainLayout);
        progressBar.setVisibility(View.VISIBLE);
        boolean isTablet = SharedData.checkForTablet(context);
        boolean isArabicLanguage = Locale.getDefault().getLanguage().equals("ar");
        // Low resolution images are used while AppUtility.is3gConnection reports true at the time
        // the page is created.
        boolean useLowRes = AppUtility.is3gConnection();
        String photoID = useLowRes ? bannerObj.getBannerImageLow() : bannerObj.getBannerImage();
        // Tablets take the tablet image and other devices the banner image, in the low variant on
        // 3G.
        String image = isTablet ? useLowRes ? bannerObj.getTabletImageLow() : bannerObj.getTabletImage() : photoID;
        AppUtility.loadGlideImage(image, bannerImage, progressBar);
        container.addView(itemView);
        // The raw position is stored; ActionClickListener reduces it modulo the banner count when
        // resolving the tapped banner.
        itemView.setOnClickListener(new ActionClickListener(this, position, 0));
        return itemView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void onPageScrolled(int i10, float f10, int i11) {

    }

    @Override
    public final void onPageSelected(int i10) {
        pager.updatePageIndicator(i10 % getBannerCount());
    }

    @Override
    public final void onPageScrollStateChanged(int i10) {

    }
}
