/*
 * Holds already-found views of a screen rooted at a CoordinatorLayout, among them an app bar,
 * cards wrapping square layouts, a RecyclerView, a progress bar, text views and an auto-scrolling
 * pager. Nothing here inflates a layout or looks up a view. The caller passes every view in, and
 * the constructor stores each argument unchanged, without null checks, in the field of the same
 * name. getRoot returns the CoordinatorLayout, which is also the first constructor argument.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.utils.SquareRelativeLayout;
import com.lannevan.AutoScrollViewPager;

public final class MainScreenBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final CardView cardView1;
    public final AppBarLayout appBarLayout;
    public final RelativeLayout relativeLayout1;
    public final CardView cardView2;
    public final SquareRelativeLayout squareLayout1;
    public final CardView cardView3;
    public final SquareRelativeLayout squareLayout2;
    public final ImageView imageView1;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final ProgressBar progressBar1;
    public final RecyclerView recyclerView;
    public final CustomTextView textView1;
    public final CustomTextView textView2;
    public final CustomTextView textView3;
    public final CustomTextView textView4;
    public final AutoScrollViewPager viewPager;

    /**
     * Parameters follow field order, and several neighbours share a type: four LinearLayouts in a
     * row, four CustomTextViews in a row, and the CardView/SquareRelativeLayout pairs. Swapping
     * two of these still compiles and silently binds the wrong view.
     */
    public MainScreenBinding(CoordinatorLayout coordinatorLayout, CardView cardView1, AppBarLayout appBarLayout, RelativeLayout relativeLayout1, CardView cardView2, SquareRelativeLayout squareLayout1, CardView cardView3, SquareRelativeLayout squareLayout2, ImageView imageView1, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, ProgressBar progressBar1, RecyclerView recyclerView, CustomTextView textView1, CustomTextView textView2, CustomTextView textView3, CustomTextView textView4, AutoScrollViewPager viewPager) {
        this.coordinatorLayout = coordinatorLayout;
        this.cardView1 = cardView1;
        this.appBarLayout = appBarLayout;
        this.relativeLayout1 = relativeLayout1;
        this.cardView2 = cardView2;
        this.squareLayout1 = squareLayout1;
        this.cardView3 = cardView3;
        this.squareLayout2 = squareLayout2;
        this.imageView1 = imageView1;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.progressBar1 = progressBar1;
        this.recyclerView = recyclerView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        // ViewBinding expects getRoot to return the outermost view of the bound layout, and this
        // class treats coordinatorLayout as that view.
        return coordinatorLayout;
    }
}
