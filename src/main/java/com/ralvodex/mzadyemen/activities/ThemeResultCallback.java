package com.ralvodex.mzadyemen.activities;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * This class implements the ActivityResultCallback Interface
 * and handles the result returned to the SelectThemeActivity when a theme change was confirmed.
 * Index 0 switches to the first theme, any other index to the second one.
 */
public final class ThemeResultCallback implements ActivityResultCallback {
    /**
     * 0 selects the style set in case 0; every other value selects the second style.
     */
    public final int themeIndex;
    public final SelectThemeActivity activity;

    public ThemeResultCallback(SelectThemeActivity themeActivity, int themeNum) {
        themeIndex = themeNum;
        activity = themeActivity;
    }

    /**
     * This method will get called when the started activity finished and returned to this activity again
     * @param result the started activity result
     */
    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        switch (themeIndex){
            case 0:
                // Only a confirmed result changes anything; a cancelled dialog leaves autoMode,
                // themeMode and the theme untouched.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // autoMode is toggled rather than set, so each confirmed change flips its
                    // current value.
                    activity.autoMode = (!activity.autoMode);
                    activity.themeMode = 1;
                    // The theme is set before refreshThemeViews so the refreshed views use the new
                    // style.
                    activity.setTheme(2132148637);
                    activity.updateThemeViews();
                }
                break;
            default:
                if (activityResult.getResultCode() == Activity.RESULT_OK){
                    activity.autoMode=(!activity.autoMode);
                    activity.themeMode=2;
                    activity.setTheme(2132148550);
                    activity.updateThemeViews();
                }
        }
    }
}
