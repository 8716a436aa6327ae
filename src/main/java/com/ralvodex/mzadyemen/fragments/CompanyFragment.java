/*
 * Screen listing company categories in a three-column grid, with a featured pager, a page
 * indicator and a search field. onCreateView binds the views, hands search actions to a
 * SearchEditorActionListener and at once posts to /get-company-categories with an empty JSON body,
 * giving the response to an ApiResponseHandler. The CompanyInterface callbacks open a category in
 * CompanyListActivity or open a company's profile. The register label opens
 * CompanyRegisterActivity.
 */
package com.ralvodex.mzadyemen.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beldetro.pro.uikit.AppConstants;
import com.beldetro.pro.uikit.User;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.models.CompanyInterface;
import com.ralvodex.models.FeatureAd;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ApiResponseHandler;
import com.ralvodex.mzadyemen.activities.CompanyListActivity;
import com.ralvodex.mzadyemen.activities.CompanyRegisterActivity;
import com.ralvodex.mzadyemen.activities.UserProductsActivity;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.widgets.RtlGridLayoutManager;
import com.viewpagerindicator.CirclePageIndicator;

import org.json.JSONObject;

public class CompanyFragment extends Fragment implements CompanyInterface, View.OnClickListener {

    public ViewPager featuredPager;
    public RecyclerView companiesRecyclerView;
    public CirclePageIndicator circlePageIndicator;
    public ProgressBar loading;
    public TextView companyRegisterTV;
    public CustomCardEditText searchButton;
    public RelativeLayout parentLayout;

    @Override
    public final void openCompanyCategories(String productId, String productName) {
        Intent intent = new Intent(getActivity(), CompanyListActivity.class);
        intent.putExtra("PRODUCT_ID",productId);
        intent.putExtra("PRODUCT_NAME",productName);
        intent.putExtra("SEARCH_STR", "");
        startActivity(intent);
    }

    @Override
    public final void openCompanyProfile(FeatureAd company) {
            if(!company.getUrl().isEmpty()){
                Uri uri = Uri.parse(company.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }else {
                Intent intent = new Intent(getActivity(), UserProductsActivity.class);
                // The User sent as USER carries only the country code and the company's profile
                // number, with update time 0 and user id 0. The company's own user id travels
                // separately as USER_ID.
                User user = new User();
                user.setUpdateTime(0);
                user.setUserId(0L);
                user.setUserCountryCode(AppConstants.CountryCode);
                user.setUserNumber(company.getCompanyProfileNumber());

                user.setUserCountryCode(AppConstants.CountryCode);
                user.setUserNumber(company.getCompanyProfileNumber());
                intent.putExtra("USER", user);
                intent.putExtra("USER_ID", company.getUserId());
                startActivity(intent);
            }
    }

    @Override
    public final void onClick(View v) {
        // Only the register label is handled here; any other view routed to this listener is
        // ignored.
        if(v == companyRegisterTV){
            Intent intentUserRegister = new Intent(getActivity(), CompanyRegisterActivity.class);
            startActivity(intentUserRegister);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_company, container, false);
        featuredPager = rootView.findViewById(R.id.pager);
        circlePageIndicator = rootView.findViewById(R.id.indicator);
        parentLayout = rootView.findViewById(R.id.parent_layout);
        companiesRecyclerView = rootView.findViewById(R.id.companiesRecyclerView);
        // Three spans, vertical, not reversed. Nested scrolling is turned off so the grid does not
        // take part in nested scrolling with its parent.
        RtlGridLayoutManager mLayoutManager = new RtlGridLayoutManager(getActivity(),3,RecyclerView.VERTICAL,false);
        companiesRecyclerView.setLayoutManager(mLayoutManager);
        companiesRecyclerView.setNestedScrollingEnabled(false);
        companyRegisterTV = rootView.findViewById(R.id.company_register_tv);
        companyRegisterTV.setOnClickListener(CompanyFragment.this);
        loading = rootView.findViewById(R.id.loading);
        searchButton = rootView.findViewById(R.id.search_card);
        searchButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.Global_black));
        searchButton.getEditText().setOnEditorActionListener(new SearchEditorActionListener(CompanyFragment.this,0));
        // This request runs on every view creation, so coming back to this fragment with a rebuilt
        // view fetches the categories again.
        ApiClient.postJsonWithRefresh(getActivity(), "/get-company-categories", new JSONObject(), new ApiResponseHandler(CompanyFragment.this,5));
        return rootView;
    }
}
