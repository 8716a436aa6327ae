/*
 * Shows one category in CategoryPickerAdapter's list and, when tapped, returns it to whoever
 * started the hosting activity. onClick reads the category at the holder's layout position, packs
 * its id and name into a result Intent and finishes the activity.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.categoryProjects.Category;

public final class CategoryPickerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView imageView;
    public final TextView nameText;
    public final CategoryPickerAdapter owner;
    public final ProgressBar progressBar;

    public CategoryPickerHolder(CategoryPickerAdapter categoryPickerAdapter, View view) {
        super(view);
        this.owner = categoryPickerAdapter;
        this.imageView = (ImageView) view.findViewById(2131430202);
        this.nameText = (TextView) view.findViewById(2131430203);
        this.progressBar = (ProgressBar) view.findViewById(2131430205);
        // Taps are routed through ClickHandler, built with this holder and 6.
        view.setOnClickListener(new ClickHandler(this, 6));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryPickerAdapter categoryPickerAdapter = this.owner;
        // The layout position indexes categories directly, so the list must match what is drawn.
        Category category = (Category) categoryPickerAdapter.categories.get(getLayoutPosition());
        Activity activity = categoryPickerAdapter.activity;
        int catId = category.getCatId();
        String catName = category.getCatName();
        getLayoutPosition();
        activity.getClass();
        Intent intent = new Intent();
        // The id is sent as a String; for example, catId 12 becomes "12", so receivers must read
        // CATEGORY_ID as a string extra.
        intent.putExtra("CATEGORY_ID", "" + catId);
        intent.putExtra("CATEGORY_NAME", catName);
        // The result must be set before finish() for the caller to
        // receive it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
