/*
 * Holds the views of a banner or header row. The constructor's type argument decides whether the
 * auto-scrolling pager and its wrapper layout are looked up.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.mzadyemen.R;
import com.lannevan.AutoScrollViewPager;

public final class BannerPagerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stays null when the holder is built with a type other than 0, so callers must check the type
     * or null before using it. The same holds for pagerLayout.
     */
    public AutoScrollViewPager pager;
    public final View container;
    public final RelativeLayout headerLayout;
    public final ProgressBar progress;

    public RelativeLayout pagerLayout;

    public BannerPagerViewHolder(View itemView, int type) {
        super(itemView);
        container = itemView.findViewById(R.id.circleIndicator);
        headerLayout = itemView.findViewById(R.id.actionHeaderPicker);
        // only the banner type (0) has a pager
        if (type == 0) {
            // Both branches look up the same progress bar, so it is set for every type. Only pager
            // and pagerLayout depend on the type.
            progress = itemView.findViewById(R.id.banner_progress);
            pager = itemView.findViewById(R.id.bannerViewPager);
            pagerLayout = itemView.findViewById(R.id.bannerVPWH);
        } else {
            progress = itemView.findViewById(R.id.banner_progress);
        }
    }
}
