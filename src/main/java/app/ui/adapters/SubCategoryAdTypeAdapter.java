/*
 * Lists the advertisement types of a subcategory by display name. Each row's container gets a
 * MultiClickListener built with code 3, this adapter and that row's type. setAdapterData must run
 * before rows are counted, since getItemCount calls types.size() directly.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.SubCategoryAdvertiseType;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ChooseSubCategoryNew;

import dialog.listeners.MultiClickListener;
import views.ViewInflater;

import java.util.ArrayList;

public final class SubCategoryAdTypeAdapter extends RecyclerView.Adapter {
    public ChooseSubCategoryNew activity;
    public ArrayList types;

    /** Sets the types to list and the screen they belong to, before the adapter is attached. */
    public void setAdapterData(ArrayList types, ChooseSubCategoryNew activity) {
        this.types = types;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The title and container views are looked up here and stored in the holder's public
        // fields, because SubCategoryHolder's constructor leaves them unset.
        View layout = ViewInflater.inflate(parent, R.layout.view_full_subcategory, parent, false);
        SubCategoryHolder viewHolder = new SubCategoryHolder(layout);
        viewHolder.title = layout.findViewById(R.id.label);
        viewHolder.container = layout.findViewById(R.id.root);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubCategoryHolder systemHolder = (SubCategoryHolder) holder;
        SubCategoryAdvertiseType type = (SubCategoryAdvertiseType) types.get(position);
        systemHolder.title.setText(type.getAdTypeDisplayName());
        // A new listener is attached on every bind, so it carries the type of the current
        // position.
        systemHolder.container.setOnClickListener(new MultiClickListener(3, this, type));


    }


    @Override
    public int getItemCount() {
        return types.size();
    }
}
