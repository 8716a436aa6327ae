package com.ralvodex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that clips its children to rounded corners. Which corners are rounded is chosen per
 * side: roundTop and roundBottom round both corners of that edge, roundStart and roundEnd both
 * corners of that side (start is the right side in right-to-left layouts). Call invalidate() after
 * changing them.
 */
public class RoundCornerLayout extends FrameLayout {

    public boolean roundTop = true;
    public boolean roundBottom = true;
    public boolean roundStart = true;
    public boolean roundEnd = true;

    private final float radius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundCornerLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10f * context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        boolean roundLeft = rtl ? roundEnd : roundStart;
        boolean roundRight = rtl ? roundStart : roundEnd;
        float topLeft = roundTop || roundLeft ? radius : 0f;
        float topRight = roundTop || roundRight ? radius : 0f;
        float bottomRight = roundBottom || roundRight ? radius : 0f;
        float bottomLeft = roundBottom || roundLeft ? radius : 0f;
        bounds.set(0f, 0f, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, new float[]{
                topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
        }, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
