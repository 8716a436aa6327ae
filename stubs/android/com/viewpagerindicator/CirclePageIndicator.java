// Stand-in for CirclePageIndicator of ViewPagerIndicator (com.viewpagerindicator), which Maven
// Central does not serve: draws one dot per page of the ViewPager it is given, the current page's
// dot filled. Only the calls the app makes.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws one dot per adapter page, filling the dot of the last selected page, with sizes scaled by
 * screen density and the dots centred in the view.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float dotPadding;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3f * density;
        dotPadding = 4f * density;
        pagePaint.setColor(Color.argb(0x66, 0x80, 0x80, 0x80));
        currentPaint.setColor(Color.argb(0xFF, 0x55, 0x55, 0x55));
    }

    /** Space between dots, in dp. */
    public void setDotPadding(int dp) {
        dotPadding = dp * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    /** Shows the pages of the given pager and follows its page changes. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        pager.addOnAdapterChangeListener((p, oldAdapter, newAdapter) -> {
            requestLayout();
            invalidate();
        });
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        if (viewPager == null) return 0;
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int wantedWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + count * 2 * radius + Math.max(0, count - 1) * dotPadding);
        int wantedHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) return;
        float total = count * 2 * radius + (count - 1) * dotPadding;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float startX = getPaddingLeft() + (contentWidth - total) / 2f + radius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int page = 0; page < count; page++) {
            float cx = startX + page * (2 * radius + dotPadding);
            canvas.drawCircle(cx, centerY, radius, page == currentPage ? currentPaint : pagePaint);
        }
    }

    /**
     * ViewPagerIndicator's CirclePageIndicator moves the filled dot along with the scroll offset
     * here. This stub ignores scrolling, so the filled dot jumps only when onPageSelected reports
     * a page.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
