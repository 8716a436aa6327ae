/*
 * A click listener whose kind picks the action on MyProductsActivity. Kind 0 resets the screen to
 * the user's own ads. Kind 1 builds and shows a new options dialog and wires its views to
 * MyProductsClickHandler kinds 9 to 13. Any other kind clears the sort order and the search field,
 * broadcasts the empty value and hides the keyboard.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.utils.AppUtility;

public final class MyProductsSelectionClickHandler implements View.OnClickListener {
    public final int kind;
    public final MyProductsActivity activity;

    public MyProductsSelectionClickHandler(MyProductsActivity myProductsActivity, int i6) {
        this.kind = i6;
        this.activity = myProductsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyProductsActivity myProductsActivity = this.activity;
        switch (this.kind) {
            case 0:
                myProductsActivity.resetToMyAds();
                return;
            case 1:
                // A new dialog is built on every click and replaces the activity's previous
                // loadingDialog reference.
                myProductsActivity.loadingDialog = new Dialog(myProductsActivity, 2132148227);
                View inflate = LayoutInflater.from(myProductsActivity).inflate(2131623969, (ViewGroup) null);
                myProductsActivity.loadingDialog.setContentView(inflate);
                // With setCancelable(false), neither the back button nor a touch outside closes
                // the dialog; it has to be closed through its own views.
                myProductsActivity.loadingDialog.setCancelable(false);
                myProductsActivity.loadingDialog.getWindow().setGravity(8388691);
                ImageView imageView = inflate.findViewById(2131427381);
                LinearLayout linearLayout = inflate.findViewById(2131429414);
                LinearLayout linearLayout2 = inflate.findViewById(2131429433);
                LinearLayout linearLayout3 = inflate.findViewById(2131427970);
                CustomTextView customTextView = inflate.findViewById(2131427385);
                CustomTextView customTextView2 = inflate.findViewById(2131429096);
                CustomTextView customTextView3 = inflate.findViewById(2131427825);
                customTextView.setTypeface(CustomTextView.getTypefaceByType(4, myProductsActivity));
                customTextView2.setTypeface(CustomTextView.getTypefaceByType(5, myProductsActivity));
                // These three icon references are kept on the activity and are replaced each time
                // the dialog is built.
                myProductsActivity.followingIcon = (ImageView) inflate.findViewById(2131429562);
                myProductsActivity.settingsIcon = (ImageView) inflate.findViewById(2131429563);
                myProductsActivity.searchIcon = (ImageView) inflate.findViewById(2131429561);
                // Each clickable view gets its own MyProductsClickHandler, kinds 9 to 13, which
                // decides what that option does.
                imageView.setOnClickListener(new MyProductsClickHandler(myProductsActivity, 9));
                linearLayout.setOnClickListener(new MyProductsClickHandler(myProductsActivity, 10));
                linearLayout2.setOnClickListener(new MyProductsClickHandler(myProductsActivity, 11));
                linearLayout3.setOnClickListener(new MyProductsClickHandler(myProductsActivity, 12));
                customTextView3.setOnClickListener(new MyProductsClickHandler(myProductsActivity, 13));
                myProductsActivity.loadingDialog.show();
                return;
            default:
                // The empty sort order is what gets broadcast, so listeners receive an empty
                // string at the same moment the search field is cleared.
                myProductsActivity.sortOrder = "";
                myProductsActivity.searchInput.setText("");
                myProductsActivity.broadcastSearchText(myProductsActivity.sortOrder);
                AppUtility.hideKeyboard(myProductsActivity, myProductsActivity.searchInput);
                return;
        }
    }
}
