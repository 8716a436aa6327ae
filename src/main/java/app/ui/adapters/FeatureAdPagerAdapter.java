/*
 * Pages through featured company ads in a ViewPager. Each page inflates a layout, loads the ad's
 * featured image through AppUtility with a visible progress bar, adds itself to the pager, and
 * wires its click area to an ActionClickListener with code 2 for that position. Pages are the
 * views themselves, so destroyItem removes them and isViewFromObject compares by identity. The
 * activity and featureAds fields must be set before the pager asks for pages.
 */
package app.ui.adapters;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.clicks.ActionClickListener;
import com.ralvodex.models.FeatureAd;
import com.ralvodex.models.SharedData;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.fragments.CompanyFragment;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class FeatureAdPagerAdapter extends PagerAdapter {

    public FragmentActivity activity;
    public ArrayList featureAds;
    public View currentView;
    public CompanyFragment fragment;


    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public final int getCount() {
        return this.featureAds.size();
    }

    public final Object instantiateItem(View container, int position) {
        FragmentActivity activity = this.activity;
        View featuredAdView = activity.getLayoutInflater().inflate(R.layout.company_feature_ads_item, null);
        LinearLayout clickArea = featuredAdView.findViewById(R.id.click_area);

        SharedData.getCompanyFetureHeight(activity);

        ImageView image = featuredAdView.findViewById(R.id.image);
        ProgressBar progressBar = featuredAdView.findViewById(R.id.progress_bar);

        // The progress bar is made visible before the load starts, and the loader call receives it
        // as well.
        progressBar.setVisibility(View.VISIBLE);
        activity.getApplicationContext();
        AppUtility.loadGlideImage(
                ((FeatureAd) this.featureAds.get(position)).getCompanyFeaturedImage(),
                image,
                progressBar);
        ((ViewPager) container).addView(featuredAdView, 0);
        clickArea.setOnClickListener(new ActionClickListener(this, position, 2));
        return featuredAdView;
    }

    public final boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    public final Parcelable saveState() {
        // Returning null means the pager stores no adapter state.
        return null;
    }

    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        // currentView follows whichever page the pager reports as primary and is updated on each
        // call.
        this.currentView = (View) object;
    }
}
