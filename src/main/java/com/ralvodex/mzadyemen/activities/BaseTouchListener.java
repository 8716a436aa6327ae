package com.ralvodex.mzadyemen.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * This class implements the View OnTouchListener interface.
 * On the ProductDetailsActivity a touch closes the open share menu,
 * on the SearchActivity it hides the keyboard.
 */
public final class BaseTouchListener implements View.OnTouchListener {
    /**
     * 0 casts the activity to ProductDetailsActivity, any other value to SearchActivity; a
     * mismatched activity throws ClassCastException.
     */
    public final int listenerType;
    public final BaseActivity activity;

    public BaseTouchListener(BaseActivity activityInstance, int listenerNumber) {
        listenerType = listenerNumber;
        activity = activityInstance;
    }

    /**
     * Resets the view state of the activity when its layout is touched.
     *
     * @param layout the touched view
     * @param event onTouch event
     * @return false, so the touch event is not consumed
     */
    @Override
    public final boolean onTouch(View layout, MotionEvent event) {
        switch(listenerType){
            case 0:
                ProductDetailsActivity detailsActivity = (ProductDetailsActivity)activity;
                if(detailsActivity.menuOpen){
                    detailsActivity.resetShareMenu();
                }
                // Both branches return false, so the touch still reaches the touched view and its
                // children.
                return false;
            default:
                ((SearchActivity)activity).hideKeyboard();
        }
        return false;
    }
}
