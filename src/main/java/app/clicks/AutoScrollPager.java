/*
 * A ViewPager that advances on its own every 3 seconds through a Timer, pauses while the user
 * touches it and resumes when the touch ends. Its adapter is either a BannerPagerAdapter or a
 * ProjectBannerAdapter, whose onPageSelected calls updatePageIndicator to resize and recolor the
 * dot row held by a parent AutoScrollViewPager. nextPageIndex gives the page that follows, going
 * backwards with wrap-around for Arabic.
 */
package app.clicks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.widget.DeferredTask;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.models.SharedData;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.lannevan.AutoScrollViewPager;

import java.util.Timer;

public final class AutoScrollPager extends ViewPager {
    public int currentPage;
    public Timer autoScrollTimer;
    public boolean running;
    public final DeferredTask tickListener = new DeferredTask(this, 1);
    /**
     * Mode 0 matches no case in ActionHandler, so its messages reach the base Handler's
     * handleMessage.
     */
    public final ActionHandler handler = new ActionHandler(0);

    public AutoScrollPager(Context context) {
        super(context, null);
    }

    // Arabic layouts move backwards through the pages.
    public static int nextPageIndex(int current, int count) {
        if (androidx.navigation.a.y("ar")) {
            // With 4 pages, page 0 is followed by 3 here, while in the forward branch page 3 wraps
            // to 0.
            return current == 0 ? count - 1 : current - 1;
        }
        return current == count - 1 ? 0 : current + 1;
    }

    public final void updatePageIndicator(int position) {
        if (getParent() == null) {
            return;
        }
        if (getParent() instanceof AutoScrollViewPager) {
            AutoScrollViewPager outerPager = (AutoScrollViewPager) getParent();
            int nChildren = outerPager.indicatorContainer.getChildCount();
            // For Arabic the dot order is mirrored: with 5 dots, page 1 highlights dot 3.
            int pos = LocaleHelper.getLanguage(App.appContext).equals("ar") ? (nChildren - position) - 1 : position;
            for (int i10 = 0; i10 < nChildren; i10++) {
                ImageView child = (ImageView) outerPager.indicatorContainer.getChildAt(i10);
                // The distance term uses integer division before the float subtraction: distance 1
                // gives 8, 2 gives 7, 3 gives 6, and from distance 9 on the result of 2 or less is
                // raised to 3 dp.
                float size = 8.0f - Math.abs(pos - i10) * 2 / 3;
                if (!(size > 2.0f)) {
                    size = 3.0f;
                }
                int sizePx = (int) SharedData.pxFromDp(size);
                child.getLayoutParams().width = sizePx;
                child.getLayoutParams().height = sizePx;
                child.requestLayout();
                child.setBackgroundResource(i10 == pos ? R.drawable.ic_dot_active : R.drawable.ic_dot_active_deactive);
                // Tinting happens only when the parent has a nonzero indicatorColor; otherwise the
                // drawables keep their own colors.
                if (outerPager.indicatorColor != 0) {
                    Drawable d10 = child.getBackground();
                    d10.setTint(ContextCompat.getColor(outerPager.context, i10 == pos ? R.color.primaryColor : R.color.dark_goral));
                }
            }
        }
    }

    public final void stopAutoScroll() {
        running = false;
        if (autoScrollTimer != null) {
            // A canceled Timer cannot schedule again, so it is dropped and startAutoScroll creates
            // a new one.
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
    }

    public final void startAutoScroll() {
        // Returns without starting when the adapter has no banners; any adapter that is not a
        // BannerPagerAdapter is cast to ProjectBannerAdapter.
        if (this.getAdapter() instanceof BannerPagerAdapter) {
            if (((BannerPagerAdapter) this.getAdapter()).getBannerCount() == 0)
                return;
        } else {
            if (((ProjectBannerAdapter) this.getAdapter()).getBannerCount() == 0)
                return;
        }
        // Stopping first keeps a single timer running even though both dispatchTouchEvent and
        // onTouchEvent may call this on the same touch up.
        stopAutoScroll();
        running = true;
        if (autoScrollTimer == null) {
            autoScrollTimer = new Timer();
        }
        autoScrollTimer.schedule(new BidRefreshTimerTask(this, 0), 3000, 3000);
    }

    public TextView getSubTitle() {
        if (getParent() instanceof AutoScrollViewPager)
            return ((AutoScrollViewPager) getParent()).getSubTitle();
        return null;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Scrolling pauses on touch down and resumes in dispatchTouchEvent on touch up or cancel.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            stopAutoScroll();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean handled = super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            startAutoScroll();
        return handled;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP)
            startAutoScroll();
        return super.onTouchEvent(ev);
    }
}
