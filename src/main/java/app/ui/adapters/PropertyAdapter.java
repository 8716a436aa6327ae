/*
 * Lists a product's properties as rows on the product details screen. Each row shows the
 * Property's title, its value after AppUtility.convertArabicDigits, and its icon loaded with a
 * progress bar. The row background is chosen by night mode. Callers set the properties and
 * activity fields before binding, and the activity also supplies the night-mode check.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.models.Property;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ProductDetailsActivity;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class PropertyAdapter extends RecyclerView.Adapter {

    public ArrayList properties;
    public ProductDetailsActivity activity;


    public final int getItemCount() {
        return this.properties.size();
    }

    public final long getItemId(int position) {
        // Every row reports id 0, so ids do not identify rows.
        return 0;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PropertyViewHolder propertyViewHolder;
        String iconUrl;
        Object containerBg;
        propertyViewHolder = (PropertyViewHolder) holder;

        propertyViewHolder.titleView.setText(((Property) this.properties.get(position)).getTitle());

        String value = ((Property) this.properties.get(position)).getValue();
        String converted = AppUtility.convertArabicDigits(value);
        propertyViewHolder.valueView.setText(converted);

        iconUrl = ((Property) this.properties.get(position)).getIcon();
        AppUtility.loadImageQuietly(iconUrl, propertyViewHolder.iconView, propertyViewHolder.progressBar);

        // Night mode picks the _r drawable and day mode the _l one. Both branches set a
        // background, so a recycled row never keeps its old one.
        if (LocaleHelper.isNightMode(this.activity)) {
            containerBg = R.drawable.property_container_bottom_right_r;
        } else {
            containerBg = R.drawable.property_container_bottom_right_l;
        }
        propertyViewHolder.container.setBackgroundResource((int) containerBg);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout parameters from the layout file are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.property_item, null);
        PropertyViewHolder viewHolder = new PropertyViewHolder(itemView);
        // Each holder field is assigned here after construction, so it is null before these
        // lookups.
        viewHolder.container = itemView.findViewById(R.id.property_container);

        RelativeLayout innerContainer = itemView.findViewById(R.id.property_relative_main);
        viewHolder.titleView = itemView.findViewById(R.id.property_title);
        viewHolder.valueView = itemView.findViewById(R.id.property_value);
        viewHolder.iconView = itemView.findViewById(R.id.property_image);
        viewHolder.progressBar = itemView.findViewById(R.id.property_progress_bar);

        return viewHolder;
    }
}
