/*
 * Binds the ads of one plan into PromotedAdsViewHolder rows. There is no constructor, so ads,
 * hostActivity and planData must be assigned before the list is shown, because binding reads all
 * three. Each row shows the ad's name, price and description, the plan's id, and the dates the ad
 * joined and leaves the plan. It then picks an image size by connection type and a star or silver
 * frame.
 */
package app.ui.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.PlanAdsModel;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

import ui.ViewInflater;

import java.util.ArrayList;

public final class PlanAdsAdapter extends RecyclerView.Adapter{

    public ArrayList ads;
    public Activity hostActivity;
    public AdsSelectionCallback adsListener;
    public PlanAdsModel.Data planData;

    @Override
    public int getItemCount() {
        return ads.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = ViewInflater.inflate(parent, R.layout.row_list_features_ad_item, parent, false);
        return new PromotedAdsViewHolder(this, layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PromotedAdsViewHolder viewHolder = (PromotedAdsViewHolder) holder;
        PlanAdsModel.Data.AdsData pModel = (PlanAdsModel.Data.AdsData) ads.get(position);

        viewHolder.titleText.setText(pModel.getProductName());
        // The price is inserted into the label_header_advsfeatures format string taken from
        // hostActivity's resources.
        viewHolder.typeText.setText(String.format(hostActivity.getResources().getString(R.string.label_header_advsfeatures), pModel.getProductPrice()));
        viewHolder.positionText.setText(pModel.getProductDescription());
        // Every row shows the same plan id, turned into text by string concatenation.
        viewHolder.statusText.setText(planData.getId()+"");
        viewHolder.dateFromText.setText(pModel.getDateAddedToPlan());
        viewHolder.countText.setText(pModel.getDeleteFromPlanDate());
        String host;
        int defaultPic = AppUtility.getNightIconResource();

        //check Connection
        if (AppUtility.is3gConnection()) {
            host = pModel.getProductMainImageNewSizeLow();
            if (!host.isEmpty()) {
                AppUtility.loadImageWithPlaceholder(host, viewHolder.image, defaultPic, viewHolder.progressBar);
            }
        }
        else {
            host = pModel.getProductMainImageNewSize();
            if (!host.isEmpty()) {
                AppUtility.loadImageWithPlaceholder(host, viewHolder.image, defaultPic, viewHolder.progressBar);
            }
        }
        viewHolder.leftFrame.setVisibility(View.GONE);
        viewHolder.rightFrame.setVisibility(View.GONE);

        // The star flag wins over silver: with both set to "1", only rightFrame shows. Values
        // other than "1", or empty ones, show neither frame.
        if (!TextUtils.isEmpty(pModel.isStarAd()) && pModel.isStarAd().equalsIgnoreCase("1")){
            viewHolder.rightFrame.setVisibility(View.VISIBLE);
            viewHolder.leftFrame.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(pModel.isSilverAd()) && pModel.isSilverAd().equalsIgnoreCase("1")){
            viewHolder.leftFrame.setVisibility(View.VISIBLE);
            viewHolder.rightFrame.setVisibility(View.GONE);
        }else {
            viewHolder.leftFrame.setVisibility(View.GONE);
            viewHolder.rightFrame.setVisibility(View.GONE);
        }

    }

}
