/*
 * Binds paid packages to rows. For each package it totals the submitted and allowed ad counts over
 * its categories and lists the category names. It then fills the title, description, allowed
 * count, category list, cost, active dates and submitted total. The row's container is shown only
 * when the app settings' show_package_cost value is 1. The packages and activity fields must be
 * set before binding.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewInflater;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.models.PaidPackagesModel;
import com.ralvodex.mzadyemen.R;

import java.util.ArrayList;

public final class PackageAdapter extends RecyclerView.Adapter {

    public ArrayList packages;
    public Activity activity;
    public PackageListener listener;

    public final int getItemCount() {
        return this.packages.size();
    }

    public final long getItemId(int position) {
        return position;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaidPackageViewHolder holder2 = (PaidPackageViewHolder) holder;
        PaidPackagesModel.PackageData pack = (PaidPackagesModel.PackageData) this.packages.get(position);

        int allowed;
        int allowedIndex;
        StringBuilder nameBuilder = new StringBuilder();
        // Despite their names, used totals the allowed counts and allowedIndex totals the
        // submitted counts. allowed is the loop index until it is reused for the settings flag.
        int used = 0;
        allowedIndex = 0;
        allowed = 0;
        StringBuilder categoryBuilder = new StringBuilder();

        int categoriesSize = pack.getCategoriesData().size();

        while (allowed < categoriesSize) {
            // Counts are parsed with Integer.parseInt, so each must be a numeric string or binding
            // throws. Example: categories with submitted "2" and "3" and allowed "5" and "10" give
            // allowedIndex 5 and used 15.
            allowedIndex += Integer.parseInt(((PaidPackagesModel.CategoriesData) pack.getCategoriesData().get(allowed)).getSubmittedAdsCount());
            used += Integer.parseInt(((PaidPackagesModel.CategoriesData) pack.getCategoriesData().get(allowed)).getAllowesAdsCount());

            nameBuilder.append(((PaidPackagesModel.CategoriesData) pack.getCategoriesData().get(allowed)).getCategoryName());
            nameBuilder.append(" + ");
            categoryBuilder.append(((PaidPackagesModel.CategoriesData) pack.getCategoriesData().get(allowed)).getCategoryName());
            categoryBuilder.append(", ");
            ++allowed;
        }
        // A zero total falls back to the package-level allowed count, which includes the case
        // where there are no categories.
        if (used == 0) {
            used = Integer.parseInt(pack.getAllowesAdsCount());
        }
        // Trim the trailing separator only when at least one category was appended
        if (nameBuilder.length() > 1) {
            nameBuilder.deleteCharAt(nameBuilder.length() - 2);
        }
        // Removes the last separator's comma and leaves its trailing space, so "A, B, " becomes
        // "A, B ". An empty builder is left as it is.
        if (categoryBuilder.length() > 1) {
            categoryBuilder.deleteCharAt(categoryBuilder.length() - 2);
        }
        holder2.titleView.setText(pack.getTitle());
        holder2.nameView.setText(pack.getDescription());
        holder2.priceView.setText(this.activity.getString(R.string.allowed_number, new Object[]{"" + used}));
        holder2.dateView.setText(categoryBuilder);
        // priceView ends up showing the allowed total, formatted by the allowed_number string.
        holder2.priceView.setText(this.activity.getString(R.string.allowed_number, new Object[]{used + ""}));

        String str = this.activity.getString(R.string.package_cost, pack.getPackageCost());
        holder2.statusView.setText(str);
        holder2.countView.setText(pack.getActiveFrom());
        holder2.typeView.setText(pack.getActiveTo());
        // durationView shows the submitted total, for example 5 in the example above.
        used = allowedIndex;
        str = used + "";
        holder2.durationView.setText(str);

        allowed = SharedPreferencesHelper.getInstance().parseAppSettingModel().getShow_package_cost();

        android.view.View container;

        if (allowed == 1) {
            container = holder2.container;
            container.setVisibility(View.VISIBLE);
            return;
        } else {
            container = holder2.container;
            container.setVisibility(View.GONE);
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.category_package_recycler_item_layout, parent, false);
        return new PaidPackageViewHolder(this, view);
    }
}
