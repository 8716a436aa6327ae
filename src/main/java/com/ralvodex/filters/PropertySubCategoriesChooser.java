/*
 * An activity that lists the property subcategories of one category, by default category 3, for
 * single or multiple choice. onCreate reads the filter extras, wires the shared chooser layout and
 * listeners, shows the loading indicator and asks SubCategoryLoader for the subcategories of
 * categoryId. A single pick goes through selectSingleValue to finishWithResult, which returns the
 * picked id and name with the filter's id, name and error. The close button returns
 * RESULT_CANCELED.
 */
package com.ralvodex.filters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.beldetro.pro.uikit.DimensionsUtils;
import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.SingleChoiceListener;
import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.AppUtility;

import app.filter.MultiTextWatcher;
import app.filter.SubCategoryLoader;
import app.ui.adapters.FilterListAdapter;

import java.util.ArrayList;

public class PropertySubCategoriesChooser extends BaseActivity implements SingleChoiceListener, View.OnClickListener {

    public ArrayList categories;
    public String filterName = "";
    /**
     * Default category whose subcategories are loaded when the intent has no "category_id".
     */
    public int categoryId = 3;
    public String filterId = "", filterIdValue = "";
    public String filterError = "";
    public String filterMultiple = "0";
    public boolean applyCornerRadius = false;
    public String filterHint = "";

    public ProgressBar progressBar;
    public LinearLayout cancelLayout;
    public ImageView closeButton;

    public ListView listView;
    public FilterListAdapter adapter;

    public CustomCardEditText searchEdit;
    public ImageView clearButton;
    public RelativeLayout contentLayout;
    public Button applyButton;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onClick(View view) {
        if (view == cancelLayout || view == closeButton) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidx.activity.EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(R.layout.chooser_list_layout);
        AppUtility.applyWindowInsets(this, R.color.chooser_background);



        getIntent().getBooleanExtra("isAddAdvertise", false);
        categoryId = getIntent().getIntExtra("category_id", categoryId);
        filterError = getIntent().getStringExtra("filter_error");
        filterId = getIntent().getStringExtra("filter_id");
        filterName = getIntent().getStringExtra("filter_name");
        filterIdValue = getIntent().getStringExtra("filter_id_value");

        // The hint keeps its empty default when absent. updateCategoryName writes it as a category
        // name.
        if (getIntent().hasExtra("filter_hint")) {
            filterHint = getIntent().getStringExtra("filter_hint");
        }

        if (getIntent().hasExtra("filter_multiple")) {
            filterMultiple = getIntent().getStringExtra("filter_multiple");
        }

        applyCornerRadius = getIntent().getBooleanExtra("applyCornerRadius", false);

        if (applyCornerRadius) {
            CardView borderCard = findViewById(R.id.spinner_boarder);
            borderCard.setRadius(DimensionsUtils.dp(applyCornerRadius ? 30.0F : 0.0F));
        }

        CustomTextView headerTV = findViewById(R.id.modal_header);
        headerTV.setText(filterName);

        listView = findViewById(R.id.listview);

        categories = new ArrayList();
        progressBar = findViewById(R.id.loading_indicator);
        cancelLayout = findViewById(R.id.cancel_layout);
        closeButton = findViewById(R.id.close_button);

        cancelLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        applyButton = findViewById(R.id.apply_button);

        // Only "1" shows the apply button. A missing extra keeps the default "0", which means
        // single choice.
        if (filterMultiple.equals("1")) {
            applyButton.setVisibility(View.VISIBLE);
        } else {
            applyButton.setVisibility(View.GONE);
        }

        contentLayout = findViewById(R.id.content_layout);

        clearButton = findViewById(R.id.clear_button);
        clearButton.setVisibility(View.GONE);

        searchEdit = findViewById(R.id.search_edit);
        searchEdit.setTextColor(ContextCompat.getColor(this, R.color.search_text_color));

        clearButton.setOnClickListener(
                new PropertySubCategoriesClickListener(this, 0)
        );

        searchEdit.addTextWatcher(
                new MultiTextWatcher(this, 15)
        );

        // This replaces the listener set on cancelLayout above. Its clicks go to this listener,
        // not to onClick, so onClick handles only the close button.
        cancelLayout.setOnClickListener(
                new PropertySubCategoriesClickListener(this, 1)
        );

        applyButton.setOnClickListener(
                new PropertySubCategoriesClickListener(this, 2)
        );

        // The list stays hidden behind the loading indicator until the subcategory load has been
        // handled.
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        SubCategoryLoader.loadSubCategories(this,
                String.valueOf(categoryId),
                new com.huawei.location.c(this, 3)
        );
    }

    @Override
    public final void selectSingleValue(Integer filterId, String filterName) {
        finishWithResult(filterId + "", filterName);
    }

    /**
     * Walks categories in order and gives the first entry whose id equals modelId the name
     * filterHint. The return value is the last index visited. For example, three entries with a
     * match at the second return 1. With no match, it returns the size minus one (2 for three
     * entries), and -1 for an empty list.
     */
    public final int updateCategoryName(int modelId) {
        int index = -1;
        for (Category category : (ArrayList<Category>) categories) {
            index++;
            if (category.getCatId() == modelId) {
                category.setCatName(filterHint);
                categories.set(index, category);
                break;
            }
        }
        // The index is incremented before the id check, so it is correct both on break and after a
        // full pass.
        return index;
    }

    /**
     * Returns only the keys below. Intent extras not listed here are not passed back.
     */
    public final void finishWithResult(String filterId, String filterName) {
        Intent resultIntent = new Intent();

        resultIntent.putExtra("choosed_property_subcategory_id", filterId);
        resultIntent.putExtra("choosed_property_subcategory_name", filterName);
        resultIntent.putExtra("filter_error", this.filterError);
        resultIntent.putExtra("filter_id", this.filterId);
        resultIntent.putExtra("filter_name", this.filterName);

        setResult(RESULT_OK, resultIntent);
        finish();
    }

}
