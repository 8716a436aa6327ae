/*
 * Shows companies in a RecyclerView and binds each row's name, description, ad count, view count
 * and logo into a CompanyViewHolder. The holder handles taps by reading companies and listener
 * back from this adapter, so the list must stay in step with the rows shown.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.NotificationListener;

import com.ralvodex.models.Companies;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class CompaniesAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final ArrayList<Companies> companies;
    public final NotificationListener listener;
    public final Activity activity;

    public CompaniesAdapter(Activity activity, ArrayList<Companies> companies, NotificationListener listener)
    {
        this.companies = companies;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_list_companies_item, null);
        return new CompanyViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompanyViewHolder viewHolder = (CompanyViewHolder) holder;
        Companies company = companies.get(position);
        viewHolder.nameView.setText(company.getName());
        viewHolder.descriptionView.setText(company.getDescription());
        viewHolder.adsCountView.setText(company.getNumberOfAds());
        viewHolder.viewsCountView.setText(company.getNumberOfViews());

        ProgressBar progressBar = viewHolder.progressBar;
        // The spinner is shown first. It is hidden here only on the placeholder path; otherwise it
        // is handed to loadImageQuietly along with the image view.
        progressBar.setVisibility(View.VISIBLE);

        int imageResource = AppUtility.getIconResource(activity, true);
        boolean noAvatar = AppUtility.isNoAvatar(company.getCompanyImage());
        AppCompatImageView imageView = viewHolder.logoImage;
        // When isNoAvatar accepts the image value, the icon from getIconResource is shown and
        // nothing is loaded.
        if (noAvatar) {
            imageView.setImageResource(imageResource);
            progressBar.setVisibility(View.GONE);
        } else {
            AppUtility.loadImageQuietly(company.getCompanyImage(),
                    imageView, progressBar);
        }
    }
}
