/*
 * Looks up the icon, image, title and description views once when the holder is created and
 * registers itself as the row's click listener. A tap reads the project id and name at the row's
 * layout position. It then starts ProjectAdsActivity with those values as the "project_id" and
 * "project_name" extras, using the activity held by the listener's callback.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralvodex.models.CategoryProject;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.CategoryProjectsCallback;
import com.ralvodex.mzadyemen.activities.ProjectsClickListener;
import com.ralvodex.mzadyemen.activities.ProjectAdsActivity;

public final class ProjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ShapeableImageView icon;
    public final ImageView image;
    public final TextView titleView;
    public final TextView descriptionView;
    public final ProjectAdapter adapter;

    public ProjectViewHolder(
            ProjectAdapter adapter, View itemView
    ) {
        super(itemView);
        this.adapter = adapter;
        this.icon = itemView.findViewById(R.id.icon);
        this.image = itemView.findViewById(R.id.image);
        this.titleView = itemView.findViewById(R.id.title);
        this.descriptionView = itemView.findViewById(R.id.description);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ProjectAdapter adapter1 = adapter;
        ProjectsClickListener listener = adapter1.listener;
        // getLayoutPosition gives the row as currently drawn, which is what the user tapped.
        String projectId = ((CategoryProject) adapter1.projects.get(getLayoutPosition())).getProjectId();
        String name = ((CategoryProject) adapter1.projects.get(getLayoutPosition())).getName();
        // The listener's callback must be a CategoryProjectsCallback. Its context is used to start
        // the activity.
        CategoryProjectsCallback callback = (CategoryProjectsCallback) listener.callback;
        Context context = callback.activity;
        Intent intent = new Intent(context, ProjectAdsActivity.class);
        intent.putExtra("project_id", projectId);
        intent.putExtra("project_name", name);
        context.startActivity(intent);
    }

}
