/*
 * Handles clicks on the sub-category screen, where the action number chosen at construction
 * decides whether a click closes the screen, opens notifications or, for any other value, opens
 * SearchActivity scoped to the activity's category.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Intent;
import android.view.View;

import com.ralvodex.mzadyemen.notification.NotificationActivity;

public final class ChooseSubCategoryClickListener implements View.OnClickListener {
        public final ChooseSubCategoryNew activity;
        public final int action;
        public ChooseSubCategoryClickListener(ChooseSubCategoryNew activity, int action) {
            this.action = action;
            this.activity = activity;
        }
        @Override
        public final void onClick(View v) {
            ChooseSubCategoryNew activity = this.activity;
            switch (action) {
                case 0:
                    activity.finish();
                    break;
                case 1:
                    activity.startActivity(new Intent(activity, NotificationActivity.class));
                    break;
                default:
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("category_type", activity.getCategoryName());
                    intent.putExtra("isFromSubCategory", true);
                    // Both ids are passed as string extras: categoryId 12 becomes "12", and the
                    // advertise type id is always "0".
                    intent.putExtra("category_id", "" + activity.categoryId);
                    intent.putExtra("choosed_category_advertise_type_id", "0");
                    activity.startActivity(intent);
                    break;
            }
        }
    }
