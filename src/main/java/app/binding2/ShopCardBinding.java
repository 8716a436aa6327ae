/*
 * Holds references to the 130 views of a layout rooted at a RelativeLayout, passed in already
 * found by the caller; the class neither inflates nor looks anything up, and getRoot is its only
 * behaviour. Most fields come in repeating runs of the same types. There are four sets, each made
 * of an eleven-view block (ProgressBar, LinearLayout, three ImageViews, six CustomTextViews), a
 * nine-view block (LinearLayout, ProgressBar, three ImageViews, four CustomTextViews) and two
 * CardView/RelativeLayout pairs. A few single fields and three runs of eight sit between the sets.
 * The constructor copies each argument into the field of the same name, in declaration order.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.eltavik.ecomm.other.ShopCustomCardButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomTextView;

public final class ShopCardBinding implements ViewBinding {
    /**
     * Root of the layout and the first constructor argument; getRoot returns it. It is not one of
     * the card/layout pairs, which is why the paired RelativeLayouts are numbered from 2.
     */
    public final RelativeLayout relativeLayout1;
    /**
     * First eleven-view block: a ProgressBar, then a LinearLayout, then three ImageViews and six
     * CustomTextViews. The same types in the same order recur from progressBar3, progressBar5 and
     * progressBar7.
     */
    public final ProgressBar progressBar1;
    public final LinearLayout linearLayout1;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    /**
     * The six CustomTextViews of this block are textView1 to textView6; the matching blocks use
     * textView12 to 17, 30 to 35 and 42 to 47.
     */
    public final CustomTextView textView1;
    public final CustomTextView textView2;
    public final CustomTextView textView3;
    public final CustomTextView textView4;
    public final CustomTextView textView5;
    public final CustomTextView textView6;
    /**
     * First nine-view block. Here the LinearLayout comes before the ProgressBar, the reverse of
     * the eleven-view block, so keep this order when adding to the blocks that start at
     * linearLayout5, linearLayout15 and linearLayout17.
     */
    public final LinearLayout linearLayout2;
    /**
     * The ProgressBar of each nine-view block comes second, so progressBar2, 4, 6 and 8 each
     * follow a LinearLayout, while progressBar1, 3, 5 and 7 open their blocks.
     */
    public final ProgressBar progressBar2;
    /**
     * Each block has exactly three ImageViews, numbered on across blocks as 1 to 3, 4 to 6 and so
     * on up to 22 to 24, which accounts for all 24 plain ImageView fields.
     */
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    /**
     * This block has four text views against six in the eleven-view block: textView7 to
     * textView10, matched later by 18 to 21, 36 to 39 and 48 to 51.
     */
    public final CustomTextView textView7;
    public final CustomTextView textView8;
    public final CustomTextView textView9;
    public final CustomTextView textView10;
    /**
     * First of the CardView/RelativeLayout pairs. The numbers drift here: cardView1 sits beside
     * relativeLayout2 and cardView2 beside relativeLayout3, while from the second set on, card and
     * layout share a number (cardView4 with relativeLayout4 and onward).
     */
    public final CardView cardView1;
    public final RelativeLayout relativeLayout2;
    public final CardView cardView2;
    public final RelativeLayout relativeLayout3;
    /**
     * First of the two CustomCardEditText fields. Together with linearLayout3, textView11 and
     * cardView3 it forms a small group that appears only between the first and second sets.
     */
    public final CustomCardEditText editText1;
    public final LinearLayout linearLayout3;
    public final CustomTextView textView11;
    /**
     * The only CardView not followed by a RelativeLayout, which is why the numbering of the paired
     * card views skips 3.
     */
    public final CardView cardView3;
    /**
     * Second eleven-view block, with the same types in the same order as the block at
     * progressBar1.
     */
    public final ProgressBar progressBar3;
    public final LinearLayout linearLayout4;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final CustomTextView textView12;
    public final CustomTextView textView13;
    public final CustomTextView textView14;
    public final CustomTextView textView15;
    public final CustomTextView textView16;
    public final CustomTextView textView17;
    /**
     * Second nine-view block, with the LinearLayout first as at linearLayout2.
     */
    public final LinearLayout linearLayout5;
    public final ProgressBar progressBar4;
    public final ImageView imageView10;
    public final ImageView imageView11;
    public final ImageView imageView12;
    public final CustomTextView textView18;
    public final CustomTextView textView19;
    public final CustomTextView textView20;
    public final CustomTextView textView21;
    /**
     * The two pairs of the second set; from here on, card and layout numbers match.
     */
    public final CardView cardView4;
    public final RelativeLayout relativeLayout4;
    public final CardView cardView5;
    public final RelativeLayout relativeLayout5;
    /**
     * Second and last CustomCardEditText. It opens the longest stretch of fields outside the sets,
     * which ends at linearLayout13.
     */
    public final CustomCardEditText editText2;
    /**
     * First of the three runs of eight: textView22 to textView29 here, followed by shapeImage1 to
     * shapeImage8 and linearLayout6 to linearLayout13.
     */
    public final CustomTextView textView22;
    public final CustomTextView textView23;
    public final CustomTextView textView24;
    public final CustomTextView textView25;
    public final CustomTextView textView26;
    public final CustomTextView textView27;
    public final CustomTextView textView28;
    public final CustomTextView textView29;
    /**
     * The only AppCompatImageView field; every other image field is a plain ImageView or a
     * ShapeableImageView.
     */
    public final AppCompatImageView iconImage1;
    /**
     * Second run of eight, all ShapeableImageView, declared between iconImage1 and button1.
     */
    public final ShapeableImageView shapeImage1;
    public final ShapeableImageView shapeImage2;
    public final ShapeableImageView shapeImage3;
    public final ShapeableImageView shapeImage4;
    public final ShapeableImageView shapeImage5;
    public final ShapeableImageView shapeImage6;
    public final ShapeableImageView shapeImage7;
    public final ShapeableImageView shapeImage8;
    /**
     * The only ShopCustomCardButton; it separates the ShapeableImageView run from the LinearLayout
     * run.
     */
    public final ShopCustomCardButton button1;
    /**
     * Third run of eight LinearLayouts, numbered 6 to 13 because 1 to 5 already belong to the
     * first two sets and the group between them.
     */
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    public final LinearLayout linearLayout10;
    public final LinearLayout linearLayout11;
    public final LinearLayout linearLayout12;
    public final LinearLayout linearLayout13;
    /**
     * Third eleven-view block, with the ProgressBar first.
     */
    public final ProgressBar progressBar5;
    public final LinearLayout linearLayout14;
    public final ImageView imageView13;
    public final ImageView imageView14;
    public final ImageView imageView15;
    public final CustomTextView textView30;
    public final CustomTextView textView31;
    public final CustomTextView textView32;
    public final CustomTextView textView33;
    public final CustomTextView textView34;
    public final CustomTextView textView35;
    /**
     * Third nine-view block, with the LinearLayout first.
     */
    public final LinearLayout linearLayout15;
    public final ProgressBar progressBar6;
    public final ImageView imageView16;
    public final ImageView imageView17;
    public final ImageView imageView18;
    public final CustomTextView textView36;
    public final CustomTextView textView37;
    public final CustomTextView textView38;
    public final CustomTextView textView39;
    /**
     * Card/layout pairs of the third set.
     */
    public final CardView cardView6;
    public final RelativeLayout relativeLayout6;
    public final CardView cardView7;
    public final RelativeLayout relativeLayout7;
    /**
     * Two lone text views that sit between the third and fourth sets and belong to no block.
     */
    public final CustomTextView textView40;
    public final CustomTextView textView41;
    /**
     * Fourth and last eleven-view block.
     */
    public final ProgressBar progressBar7;
    public final LinearLayout linearLayout16;
    public final ImageView imageView19;
    public final ImageView imageView20;
    public final ImageView imageView21;
    public final CustomTextView textView42;
    public final CustomTextView textView43;
    public final CustomTextView textView44;
    public final CustomTextView textView45;
    public final CustomTextView textView46;
    public final CustomTextView textView47;
    /**
     * Fourth and last nine-view block.
     */
    public final LinearLayout linearLayout17;
    public final ProgressBar progressBar8;
    public final ImageView imageView22;
    public final ImageView imageView23;
    public final ImageView imageView24;
    public final CustomTextView textView48;
    public final CustomTextView textView49;
    public final CustomTextView textView50;
    public final CustomTextView textView51;
    /**
     * Last pairs; relativeLayout9 is both the final field and the final constructor argument.
     */
    public final CardView cardView8;
    public final RelativeLayout relativeLayout8;
    public final CardView cardView9;
    public final RelativeLayout relativeLayout9;

    /**
     * Takes one argument per field, 130 in all, in declaration order, and stores each unchanged
     * with no null check. Long stretches share a type, such as six CustomTextViews in a row or
     * eight ShapeableImageViews. Two swapped arguments therefore still compile and quietly bind
     * the wrong views, because the argument's position, not the view itself, decides the field.
     */
    public ShopCardBinding(RelativeLayout relativeLayout1, ProgressBar progressBar1, LinearLayout linearLayout1, ImageView imageView1, ImageView imageView2, ImageView imageView3, CustomTextView textView1, CustomTextView textView2, CustomTextView textView3, CustomTextView textView4, CustomTextView textView5, CustomTextView textView6, LinearLayout linearLayout2, ProgressBar progressBar2, ImageView imageView4, ImageView imageView5, ImageView imageView6, CustomTextView textView7, CustomTextView textView8, CustomTextView textView9, CustomTextView textView10, CardView cardView1, RelativeLayout relativeLayout2, CardView cardView2, RelativeLayout relativeLayout3, CustomCardEditText editText1, LinearLayout linearLayout3, CustomTextView textView11, CardView cardView3, ProgressBar progressBar3, LinearLayout linearLayout4, ImageView imageView7, ImageView imageView8, ImageView imageView9, CustomTextView textView12, CustomTextView textView13, CustomTextView textView14, CustomTextView textView15, CustomTextView textView16, CustomTextView textView17, LinearLayout linearLayout5, ProgressBar progressBar4, ImageView imageView10, ImageView imageView11, ImageView imageView12, CustomTextView textView18, CustomTextView textView19, CustomTextView textView20, CustomTextView textView21, CardView cardView4, RelativeLayout relativeLayout4, CardView cardView5, RelativeLayout relativeLayout5, CustomCardEditText editText2, CustomTextView textView22, CustomTextView textView23, CustomTextView textView24, CustomTextView textView25, CustomTextView textView26, CustomTextView textView27, CustomTextView textView28, CustomTextView textView29, AppCompatImageView iconImage1, ShapeableImageView shapeImage1, ShapeableImageView shapeImage2, ShapeableImageView shapeImage3, ShapeableImageView shapeImage4, ShapeableImageView shapeImage5, ShapeableImageView shapeImage6, ShapeableImageView shapeImage7, ShapeableImageView shapeImage8, ShopCustomCardButton button1, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, ProgressBar progressBar5, LinearLayout linearLayout14, ImageView imageView13, ImageView imageView14, ImageView imageView15, CustomTextView textView30, CustomTextView textView31, CustomTextView textView32, CustomTextView textView33, CustomTextView textView34, CustomTextView textView35, LinearLayout linearLayout15, ProgressBar progressBar6, ImageView imageView16, ImageView imageView17, ImageView imageView18, CustomTextView textView36, CustomTextView textView37, CustomTextView textView38, CustomTextView textView39, CardView cardView6, RelativeLayout relativeLayout6, CardView cardView7, RelativeLayout relativeLayout7, CustomTextView textView40, CustomTextView textView41, ProgressBar progressBar7, LinearLayout linearLayout16, ImageView imageView19, ImageView imageView20, ImageView imageView21, CustomTextView textView42, CustomTextView textView43, CustomTextView textView44, CustomTextView textView45, CustomTextView textView46, CustomTextView textView47, LinearLayout linearLayout17, ProgressBar progressBar8, ImageView imageView22, ImageView imageView23, ImageView imageView24, CustomTextView textView48, CustomTextView textView49, CustomTextView textView50, CustomTextView textView51, CardView cardView8, RelativeLayout relativeLayout8, CardView cardView9, RelativeLayout relativeLayout9) {
        // The assignments follow parameter order. A new view needs a field, a parameter and an
        // assignment at the same position in all three, and callers must pass it in that slot.
        this.relativeLayout1 = relativeLayout1;
        this.progressBar1 = progressBar1;
        this.linearLayout1 = linearLayout1;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.linearLayout2 = linearLayout2;
        this.progressBar2 = progressBar2;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.cardView1 = cardView1;
        this.relativeLayout2 = relativeLayout2;
        this.cardView2 = cardView2;
        this.relativeLayout3 = relativeLayout3;
        this.editText1 = editText1;
        this.linearLayout3 = linearLayout3;
        this.textView11 = textView11;
        this.cardView3 = cardView3;
        this.progressBar3 = progressBar3;
        this.linearLayout4 = linearLayout4;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.linearLayout5 = linearLayout5;
        this.progressBar4 = progressBar4;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.cardView4 = cardView4;
        this.relativeLayout4 = relativeLayout4;
        this.cardView5 = cardView5;
        this.relativeLayout5 = relativeLayout5;
        this.editText2 = editText2;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.iconImage1 = iconImage1;
        this.shapeImage1 = shapeImage1;
        this.shapeImage2 = shapeImage2;
        this.shapeImage3 = shapeImage3;
        this.shapeImage4 = shapeImage4;
        this.shapeImage5 = shapeImage5;
        this.shapeImage6 = shapeImage6;
        this.shapeImage7 = shapeImage7;
        this.shapeImage8 = shapeImage8;
        this.button1 = button1;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.progressBar5 = progressBar5;
        this.linearLayout14 = linearLayout14;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.textView35 = textView35;
        this.linearLayout15 = linearLayout15;
        this.progressBar6 = progressBar6;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.imageView18 = imageView18;
        this.textView36 = textView36;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView39 = textView39;
        this.cardView6 = cardView6;
        this.relativeLayout6 = relativeLayout6;
        this.cardView7 = cardView7;
        this.relativeLayout7 = relativeLayout7;
        this.textView40 = textView40;
        this.textView41 = textView41;
        this.progressBar7 = progressBar7;
        this.linearLayout16 = linearLayout16;
        this.imageView19 = imageView19;
        this.imageView20 = imageView20;
        this.imageView21 = imageView21;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.textView44 = textView44;
        this.textView45 = textView45;
        this.textView46 = textView46;
        this.textView47 = textView47;
        this.linearLayout17 = linearLayout17;
        this.progressBar8 = progressBar8;
        this.imageView22 = imageView22;
        this.imageView23 = imageView23;
        this.imageView24 = imageView24;
        this.textView48 = textView48;
        this.textView49 = textView49;
        this.textView50 = textView50;
        this.textView51 = textView51;
        this.cardView8 = cardView8;
        this.relativeLayout8 = relativeLayout8;
        this.cardView9 = cardView9;
        this.relativeLayout9 = relativeLayout9;
    }

    @Override
    public final View getRoot() {
        // Only relativeLayout1 is read here; the other 129 fields have no effect on the root.
        return relativeLayout1;
    }
}
