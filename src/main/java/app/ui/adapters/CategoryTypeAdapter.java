/*
 * Shows a list of selectable labels built from either advertise types or subcategories, kept as
 * parallel titles and ids lists that a constructor fills once. Each bound row gets a ClickHandler
 * with code 6 for its position. The row at selectedPosition gets the selected background and white
 * text, while the others get the day or night background and the default text color. The activity
 * passed in must implement MapAdsInterface, because it is cast to the listener.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickHandler;
import com.facebook.FacebookSdk;
import app.views.ViewInflater;
import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.models.MapAdsInterface;
import com.ralvodex.models.SubCategory;
import com.ralvodex.mzadyemen.R;

import java.util.ArrayList;

public final class CategoryTypeAdapter extends RecyclerView.Adapter {

    /**
     * Titles and ids share indexes, so index i in both lists describes the same entry.
     */
    public final ArrayList titles;
    public final ArrayList ids;
    public final MapAdsInterface listener;
    /**
     * A value of -1 means no row is drawn as selected; both constructors start here.
     */
    public int selectedPosition;
    public final Activity activity;
    public int mode; // 0 => build from CategoryAdvertiseType; 1 => build from SubCategory


    public CategoryTypeAdapter(Activity activity2, ArrayList<CategoryAdvertiseType> types) {
        this.titles = new ArrayList<>();
        this.ids = new ArrayList<>();
        this.selectedPosition = -1;
        this.mode = 0;
        this.activity = activity2;
        this.listener = (MapAdsInterface) activity2;
        for (CategoryAdvertiseType t : types) {
            this.titles.add(t.getCategoryAdvertiseTypeName());
            this.ids.add(t.getCategoryAdvertiseTypeId());
        }
        this.mode = 0;
    }

    public CategoryTypeAdapter(ArrayList<SubCategory> subCategories, Activity activity2) {
        this.titles = new ArrayList<>();
        this.ids = new ArrayList<>();
        this.selectedPosition = -1;
        this.mode = 0;
        this.activity = activity2;
        this.listener = (MapAdsInterface) activity2;
        for (SubCategory sub : subCategories) {
            this.titles.add(sub.getCatName());
            // Subcategory ids are turned into strings here, so ids holds text in this mode.
            this.ids.add("" + sub.getCatId());
        }
        // Set last, so this constructor reports mode 1 despite the earlier default of 0.
        this.mode = 1;
    }

    public final int getItemCount() {
        return this.titles.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryTypeViewHolder holderCat = (CategoryTypeViewHolder) holder;
        holderCat.label.setText((CharSequence) this.titles.get(position));

        // clicking category type item
        holderCat.container.setOnClickListener(new ClickHandler(this, position, 6));

        // Both branches set the background and the color, because holders are reused and would
        // otherwise keep the previous row's look.
        if (this.selectedPosition == position) {
            holderCat.label.setBackgroundResource(R.drawable.cat_type_selector_selected);
            holderCat.label.setTextColor(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.colorWhite));
        } else {
            if (LocaleHelper.isNightMode(this.activity)) {
                holderCat.label.setBackgroundResource(R.drawable.cat_type_selector_night);
            } else {
                holderCat.label.setBackgroundResource(R.drawable.cat_type_selector);
            }
            // default color
            holderCat.label.setTextColor(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.black_text_color));
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.category_type_recycler_item, parent, false);
        // The label and container are assigned after construction, so the holder's fields are null
        // until these lookups run.
        CategoryTypeViewHolder viewHolder = new CategoryTypeViewHolder(view);
        viewHolder.label = view.findViewById(R.id.type_name);
        viewHolder.container = view.findViewById(R.id.type_container);
        return viewHolder;
    }

}
