/*
 * Lists CategoryProject entries. Each row shows the description, name, cover image and icon, and
 * both images load with a light gray placeholder. Clicks are handled by ProjectViewHolder through
 * the adapter's listener. projects, listener and context must all be assigned before the list is
 * shown, since there is no constructor that sets them.
 */
package app.ui.adapters;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.CategoryProject;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ProjectsClickListener;
import com.ralvodex.utils.AppUtility;

import app.views.ViewInflater;

import java.util.ArrayList;

/**
 * Category projects adapter.
 */
public final class ProjectAdapter extends RecyclerView.Adapter {

    public ArrayList<CategoryProject> projects;
    public ProjectsClickListener listener;
    public Activity context;

    @Override
    public int getItemCount() {
        return projects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProjectViewHolder viewHolder = (ProjectViewHolder) holder;
        viewHolder.descriptionView.setText(projects.get(position).getDescription());
        String title = projects.get(position).getName();
        viewHolder.titleView.setText(title);
        // One ColorDrawable built from the activity's light gray serves as the placeholder for
        // both image loads of this row.
        ColorDrawable color = new ColorDrawable(
                ContextCompat.getColor(
                        context,
                        R.color.light_gray
                )
        );
        context.getApplicationContext();
        AppUtility.loadImageWithColorPlaceholder(
                projects.get(position).getImage(),
                viewHolder.image, color
        );
        context.getApplicationContext();
        AppUtility.loadImageWithColorPlaceholder(
                projects.get(position).getIcon(),
                viewHolder.icon, color
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder keeps this adapter so its click handler can reach projects and listener.
        View view = ViewInflater.inflate(parent, R.layout.project_item, parent, false);
        return new ProjectViewHolder(this, view);
    }

}
