/*
 * Holds one company row and opens UserProductsActivity for the tapped company. The constructor
 * finds every view and registers the row itself as the holder's only click target. onClick reads
 * the company at the layout position from the adapter's list and starts the activity from the
 * adapter's listener.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.User;
import com.google.android.material.imageview.ShapeableImageView;
import com.ralvodex.models.Companies;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.CompanyListActivity;
import com.ralvodex.mzadyemen.activities.UserProductsActivity;

public final class CompanyViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener
{
    public final CompaniesAdapter adapter;
    public final ShapeableImageView logoImage;
    public final TextView nameView;
    public final TextView adsCountView;
    public final TextView viewsCountView;
    public final TextView descriptionView;
    public final ProgressBar progressBar;

    public CompanyViewHolder(CompaniesAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        this.progressBar = itemView.findViewById(R.id.progress_bar);
        this.logoImage = itemView.findViewById(R.id.backView);
        this.nameView = itemView.findViewById(R.id.name);
        this.descriptionView = itemView.findViewById(R.id.desc);
        this.adsCountView = itemView.findViewById(R.id.products_count);
        this.viewsCountView = itemView.findViewById(R.id.views_count);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        CompaniesAdapter adapter = this.adapter;
        Companies company = adapter.companies.get(getLayoutPosition());
        // The adapter's listener must be a CompanyListActivity; any other NotificationListener
        // makes this cast throw ClassCastException.
        CompanyListActivity listener = (CompanyListActivity) adapter.listener;

        Intent i = new Intent(listener, UserProductsActivity.class);
        User user = new User();
        user.setUpdateTime(0);
        user.setUserId(0L);
        user.setUserCountryCode(company.getUserCountry());
        user.setUserNumber(company.getUserNumber());
        // Company ids must be numeric strings: "42" becomes 42L, and a non-numeric id throws
        // NumberFormatException.
        user.setUserId(Long.parseLong(company.getId()));
        user.setUserCountryCode(company.getUserCountry());
        user.setUserNumber(company.getUserNumber());
        user.setUserId(Long.parseLong(company.getId()));
        i.putExtra("USER", user);
        // The id is passed twice, once inside the User extra and once as a separate long under
        // "USER_ID".
        i.putExtra("USER_ID", Long.parseLong(company.getId()));
        listener.startActivity(i);
    }
}
