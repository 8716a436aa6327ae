/*
 * Drives a rotating title in the home category header by posting small steps on the adapter's
 * handler, with the action code picking the step. Step 1 moves HomeCategoryAdapter.pendingCount to
 * the next group and shows its name and icon. It then posts step 2 or 3 to show the titles, or
 * hands a remote icon load to ImageLoadCallback. Steps 0 and 5 and any unknown code hide the
 * titles, and step 4 posts step 5 after 1200 ms. The adapter's pendingCount, groups and handler
 * are shared by every task.
 */
package app.ui.adapters;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.categoryProjects.CategoryGroup;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.ImageLoadCallback;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class CategoryTickerTask implements Runnable {
    public final HomeCategoryAdapter controller;
    public final CustomTextView label;
    public final AppCompatImageView icon;
    /**
     * Selects the step run() performs. Codes 0 to 5 have cases, and any other value falls to the
     * default, which hides the titles.
     */
    public final int action;

    public CategoryTickerTask(HomeCategoryAdapter controller, CustomTextView label, AppCompatImageView icon, int action) {
        this.action = action;
        this.controller = controller;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                controller.hideTitles(label, icon);
                break;
            case 1: {
                // advance to the next group, wrapping around
                controller.pendingCount++;
                // The modulo wraps the index. With 4 groups and pendingCount at 3, the increment
                // gives 4, and 4 % 4 is 0, the first group. groups must be non-empty, or the
                // modulo throws ArithmeticException.
                controller.pendingCount = controller.pendingCount % controller.groups.size();
                label.setText(" " + ((CategoryGroup) controller.groups.get(controller.pendingCount)).getName());

                // Index 0 uses the group's search icon resource. Other groups use their remote
                // icon, or a chevron when the icon string is empty.
                if (controller.pendingCount > 0) {
                    if (TextUtils.isEmpty(((CategoryGroup) controller.groups.get(controller.pendingCount)).getIcon())) {
                        icon.setImageResource(R.drawable.ic_baseline_chevron_left_white);
                        // Re-shows the titles 50 ms after the fallback icon is set.
                        controller.handler.postDelayed(new CategoryTickerTask(controller, label, icon, 2), 50);
                    } else {
                        RequestCreator imgRequest = Picasso.get().load(((CategoryGroup) controller.groups.get(controller.pendingCount)).getIcon());
                        imgRequest.noFade();
                        // No follow-up task is posted here. The callback receives the adapter,
                        // label and icon instead.
                        imgRequest.into(icon, new ImageLoadCallback(controller, label, icon));
                    }
                } else {
                    icon.setImageResource(((CategoryGroup) controller.groups.get(controller.pendingCount)).getSearchIcon());
                    controller.handler.postDelayed(new CategoryTickerTask(controller, label, icon, 3), 50);
                }
                break;
            }
            case 2:
                controller.showTitles(label, icon);
                break;
            case 3:
                controller.showTitles(label, icon);
                break;
            case 4:
                controller.handler.postDelayed(new CategoryTickerTask(controller, label, icon, 5), 1200);
                break;
            case 5:
                controller.hideTitles(label, icon);
                break;
            default:
                controller.hideTitles(label, icon);
                break;
        }

    }
}
