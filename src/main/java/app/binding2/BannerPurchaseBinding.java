package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralvodex.custom.CustomTextView;

/**
 * Holds forty-eight views under a RelativeLayout root. The constructor is the only place the
 * fields are set, and each is final, so a binding never switches to a different view later.
 */
public final class BannerPurchaseBinding implements ViewBinding {

    /**
     * Declared as RelativeLayout rather than the View that getRoot returns, so callers keep its
     * layout methods without a cast.
     */
    public final RelativeLayout rootLayout;
    public final ShapeableImageView avatarImage;
    public final CustomTextView nameText;
    public final CustomTextView statusText;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final CustomTextView labelOne;
    public final CustomTextView labelTwo;
    public final CustomTextView labelThree;
    public final CustomTextView labelFour;
    public final CustomTextView labelFive;
    public final CustomTextView labelSix;
    public final CustomTextView labelSeven;
    public final LinearLayout rowThree;
    public final CustomTextView valueOne;
    public final CustomTextView valueTwo;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final CustomTextView textOne;
    public final CustomTextView textTwo;
    public final CustomTextView textThree;
    public final LinearLayout rowSeven;
    public final LinearLayout rowEight;
    public final CustomTextView textFour;
    public final CustomTextView textFive;
    public final CustomTextView textSix;
    public final ShapeableImageView imageTwo;
    public final CustomTextView textSeven;
    public final LinearLayout rowNine;
    public final LinearLayout rowTen;
    public final ShapeableImageView imageThree;
    public final CustomTextView textEight;
    public final LinearLayout rowEleven;
    public final LinearLayout rowTwelve;
    public final CustomTextView textNine;
    public final CustomTextView textTen;
    public final CustomTextView textEleven;
    public final View dividerView;
    public final LinearLayout rowThirteen;
    public final ImageView iconOne;
    public final CustomTextView textTwelve;
    public final CustomTextView textThirteen;
    public final CustomTextView textFourteen;
    public final CustomTextView textFifteen;
    public final ImageView iconTwo;
    public final View separatorView;
    public final ImageView iconThree;
    public final CustomTextView textSixteen;

    /**
     * Arguments are positional and many share a type (CustomTextView, LinearLayout,
     * ShapeableImageView). Swapping two of the same type still compiles but wires the wrong view,
     * so keep the order in step with the field list. No argument is checked for null.
     */
    public BannerPurchaseBinding(final RelativeLayout rootLayout, final ShapeableImageView avatarImage, final CustomTextView nameText, final CustomTextView statusText, final LinearLayout rowOne, final LinearLayout rowTwo, final CustomTextView labelOne, final CustomTextView labelTwo, final CustomTextView labelThree, final CustomTextView labelFour, final CustomTextView labelFive, final CustomTextView labelSix, final CustomTextView labelSeven, final LinearLayout rowThree, final CustomTextView valueOne, final CustomTextView valueTwo, final LinearLayout rowFour, final LinearLayout rowFive, final LinearLayout rowSix, final CustomTextView textOne, final CustomTextView textTwo, final CustomTextView textThree, final LinearLayout rowSeven, final LinearLayout rowEight, final CustomTextView textFour, final CustomTextView textFive, final CustomTextView textSix, final ShapeableImageView imageTwo, final CustomTextView textSeven, final LinearLayout rowNine, final LinearLayout rowTen, final ShapeableImageView imageThree, final CustomTextView textEight, final LinearLayout rowEleven, final LinearLayout rowTwelve, final CustomTextView textNine, final CustomTextView textTen, final CustomTextView textEleven, final View dividerView, final LinearLayout rowThirteen, final ImageView iconOne, final CustomTextView textTwelve, final CustomTextView textThirteen, final CustomTextView textFourteen, final CustomTextView textFifteen, final ImageView iconTwo, final View separatorView, final ImageView iconThree, final CustomTextView textSixteen) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.statusText = statusText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.rowThree = rowThree;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.imageTwo = imageTwo;
        this.textSeven = textSeven;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.imageThree = imageThree;
        this.textEight = textEight;
        this.rowEleven = rowEleven;
        this.rowTwelve = rowTwelve;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.dividerView = dividerView;
        this.rowThirteen = rowThirteen;
        this.iconOne = iconOne;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.iconTwo = iconTwo;
        this.separatorView = separatorView;
        this.iconThree = iconThree;
        this.textSixteen = textSixteen;
    }

    /**
     * Returns the root passed first to the constructor; nothing here checks that the other views
     * belong to it.
     */
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
