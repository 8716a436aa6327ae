/*
 * Lists company categories as tappable rows with a title and a loaded image. There is no
 * constructor, so categories must be assigned before the RecyclerView asks for a count.
 * onCreateViewHolder fills the holder's view fields. The payload overload of onBindViewHolder does
 * all the binding, because RecyclerView calls that overload.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.CompanyCategory;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.fragments.CompanyFragment;
import com.ralvodex.utils.AppUtility;

import dialog.listeners.MultiClickListener;

import ui.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public final class CompanyCategoryAdapter extends RecyclerView.Adapter{

    public ArrayList categories;
    public CompanyFragment categoryFragment;

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the row it was
        // created for.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder's fields are set here and not in its constructor, so a
        // CompanyCategoryViewHolder built anywhere else has null views.
        View layoutView = ViewInflater.inflate(parent,R.layout.row_item_company,parent,false);
        CompanyCategoryViewHolder holder = new CompanyCategoryViewHolder(layoutView);

        holder.titleView = (TextView)layoutView.findViewById(R.id.textView);
        holder.imageView = (ImageView)layoutView.findViewById(R.id.imageView);
        holder.progressBar = (ProgressBar)layoutView.findViewById(R.id.category_progress);
        holder.container = (LinearLayout) layoutView.findViewById(R.id.container);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // binding is done in the payload overload below
        CompanyCategoryViewHolder viewHolder = (CompanyCategoryViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        CompanyCategoryViewHolder viewHolder = (CompanyCategoryViewHolder) holder;

        final CompanyCategory company = (CompanyCategory) categories.get(position);

        viewHolder.titleView.setText(company.getCategoryName());
        AppUtility.loadImageQuietly(company.getCompaniesCategoryImage(), viewHolder.imageView,
                viewHolder.progressBar);

        // A new MultiClickListener, carrying this adapter and the row's category, is attached on
        // every bind and replaces the previous one.
        viewHolder.container.setOnClickListener(new MultiClickListener(4, this, company));
    }

}
