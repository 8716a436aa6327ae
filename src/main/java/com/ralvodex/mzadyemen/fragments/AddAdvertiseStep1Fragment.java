/*
 * Runs the first step of posting an ad: the user picks a category and enters a title, and the Next
 * button hands the choice to the hosting AddEditAdvertiseActivityNew and then moves its ViewPager
 * to page index 1. The choice is kept in selectedIndex, which starts at -1, and onClick refuses to
 * advance while it is still -1 or no category adapter exists. When the chosen category differs
 * from the one the host already holds, the host's filter JSON, property list and
 * category-dependent product fields are cleared so later steps do not reuse values from the old
 * category.
 */
package com.ralvodex.mzadyemen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.dispatch.ClickDispatcher;
import app.filter.MultiTextWatcher;
import app.ui.adapters.PostAdCategoryAdapter;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public class AddAdvertiseStep1Fragment extends BaseFragment implements View.OnClickListener {

    public RecyclerView categoryList;
    /**
     * -1 means no category chosen yet; onClick tests for this exact value before advancing.
     */
    public int selectedIndex = -1;
    public CustomCardButton nextButton;
    public CustomCardEditText titleEdit;
    public PostAdCategoryAdapter categoryAdapter;
    public ImageView helpImage;
    public ProgressBar loadingBar;
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new com.google.gson.internal.c(10));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtility.applyTheme(activity);
        View view = inflater.inflate(R.layout.fragment_add_category, container, false);
        helpImage = view.findViewById(R.id.tvHelpImg);
        helpImage.setVisibility(View.GONE);
        titleEdit = view.findViewById(R.id.title_edit);
        titleEdit.setTextColor(ContextCompat.getColor(activity, R.color.black));
        categoryList = view.findViewById(R.id.rv_categories);
        categoryList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        loadingBar = view.findViewById(R.id.category_progressBar);
        nextButton = view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        helpImage.setOnClickListener(new ClickDispatcher(this, 17));
        titleEdit.addTextWatcher(new MultiTextWatcher(this, 25));
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view == nextButton) {
            // Both guards are needed: without an adapter there is nothing to mark, and -1 would
            // otherwise be written into the host as the selected category.
            if (categoryAdapter == null || selectedIndex == -1) {
                Toast.makeText(activity, R.string.choose_category, Toast.LENGTH_SHORT).show();
                return;
            }

            // The index is copied into the adapter's selectedId and the whole list is refreshed.
            categoryAdapter.selectedId = selectedIndex;
            categoryAdapter.notifyDataSetChanged();

            // The cast requires the host to be AddEditAdvertiseActivityNew; any other host throws
            // ClassCastException here.
            AddEditAdvertiseActivityNew activity = (AddEditAdvertiseActivityNew) this.activity;
            if (activity.selectedCategory != selectedIndex) {
                // A different category invalidates the properties and product details chosen so far
                activity.filterJson = "";
                activity.propertyList = new ArrayList<>();
                if (activity.product == null) {
                    activity.product = new Product();
                }
                Product product = activity.product;
                if (product != null) {
                    // Each product field tied to the old category (city, ad type, subcategory,
                    // sub-subcategory, year, km, region, furnishing, rooms) is blanked; the
                    // subcategory id is set to 0 instead of an empty string.
                    product.setCityId("");
                    product.setCityName("");
                    product.setCategoryAdvertiseTypeId("");
                    product.setCategoryAdvertiseTypeName("");
                    product.setSubcategoryId(0);
                    product.setProductSubCategoryName("");
                    product.setSubsubCategoryId("");
                    product.setSubsubCategoryName("");
                    product.setManfactureYear("");
                    product.setKm("");
                    product.setRegionId("");
                    product.setRegionName("");
                    product.setFurnishedType("");
                    product.setFurnishedTypeName("");
                    product.setNumberOfRooms("");
                }
            }
            // Written even when the category is unchanged, and filterApplied is cleared each time,
            // so the next page never starts with a filter marked as applied.
            activity.selectedCategory = selectedIndex;
            activity.filterApplied = false;
            activity.viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Runs on every view creation, so coming back to this page after its view was destroyed
        // logs the screen again.
        EventTracker.logScreenView(requireActivity(), "MzadAddAdvStep1");
    }
}
