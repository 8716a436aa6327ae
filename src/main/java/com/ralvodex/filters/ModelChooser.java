/*
 * Shows a list of subcategories or models to choose from and returns the chosen id and name along
 * with the caller's extras. onCreate reads the filter extras and, by the filterSecondLevelListType
 * value, calls SubCategoryLoader for "subsubCategories" or loadMotorModelData for "modelList".
 * onCategoriesLoaded then fills subCategoryList, and populateAdapter builds the visible list from
 * the selected parent ids, pre-checking ids already chosen. A pick reaches returnSelection through
 * selectSingleValue, which also reports whether the chosen entry has a further level below it,
 * while the close controls end with DEFAULT_CODE.
 */
package com.ralvodex.filters;

import app.chat.ClickHandler;
import app.dispatch.ClickDispatcher;
import app.filter.MultiTextWatcher;
import app.filter.SubCategoryLoader;
import app.ui.adapters.FilterListAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.beldetro.pro.uikit.DimensionsUtils;
import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.SingleChoiceListener;
import com.ralvodex.models.SubCategory;
import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.CategoryJsonParser;
import com.ralvodex.utils.AppUtilityFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelChooser extends BaseActivity implements SingleChoiceListener, View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    public CustomCardEditText searchField;
    public ImageView clearButton;
    public ListView listView;
    public FilterListAdapter adapter;
    public ArrayList<Category> categories;
    public ProgressBar loadingIndicator;
    public ImageView closeIcon;
    public LinearLayout closeLayout;
    /**
     * Comma-separated ids matched against SubCategory getCatId in populateAdapter; a "0" entry
     * selects every subcategory.
     */
    public String selectedSubcategoryIndex = "";
    public RelativeLayout contentLayout;
    public String listType;
    public String filterId;
    public Button doneButton;
    public String filterName;
    public boolean isCornerRadiusApplied = false;
    public boolean isAddAdvertise = false;
    public String filterHint = "";
    /**
     * Comma-separated ids that populateAdapter marks as selected in the adapter.
     */
    public String selectedValues = "";
    /**
     * "1" shows the done button; the value is also handed to FilterListAdapter.
     */
    public String multipleSelection = "0";
    public String thirdHint = "";
    /**
     * Entries currently listed; returnSelection looks up the chosen ids here.
     */
    public ArrayList<Category> filteredCategories = new ArrayList<>();
    /**
     * Parent category id from the intent, default 1; in the "subsubCategories" branch it picks
     * whose subcategories are used.
     */
    public int categoryId = 1;
    public boolean isThirdLevelAvailable = false;
    public String thirdId = "";
    public String thirdName = "";
    public String thirdError = "";

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public void onClick(View v) {
        if (v == closeLayout) {
            setResult(DEFAULT_CODE);
            finish();
        } else if (v == closeIcon) {
            setResult(DEFAULT_CODE);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtilityFacade.applyTheme(this);

        setContentView(R.layout.activity_manufacturer_chooser);
        AppUtilityFacade.applyWindowInsets(this, R.color.chooser_background);

        if (getIntent().hasExtra("third_hint")) {
            thirdHint = getIntent().getStringExtra("third_hint");
        }

        // These extras must be present: populateAdapter splits selectedSubcategoryIndex and
        // selectedValues, and listType is compared below, so a missing one throws a
        // NullPointerException.
        selectedSubcategoryIndex = getIntent().getStringExtra("index_of_choosed_subcategory_in_array");
        isAddAdvertise = getIntent().getBooleanExtra("isAddAdvertise", false);
        errorMessage = getIntent().getStringExtra("filter_error");
        listType = getIntent().getStringExtra("filterSecondLevelListType");
        filterId = getIntent().getStringExtra("filter_id");
        filterName = getIntent().getStringExtra("filter_name");
        selectedValues = getIntent().getStringExtra("filter_id_value");
        if (getIntent().hasExtra("filter_multiple")) {
            multipleSelection = getIntent().getStringExtra("filter_multiple");
        }
        categoryId = getIntent().getIntExtra("category_id", categoryId);
        isCornerRadiusApplied = getIntent().getBooleanExtra("applyCornerRadius", false);

        if (getIntent().hasExtra("filter_hint")) {
            filterHint = getIntent().getStringExtra("filter_hint");
        }

        if (getIntent().hasExtra("is_third_level_filter_available")) {
            isThirdLevelAvailable = getIntent().getBooleanExtra("is_third_level_filter_available", false);
        }
        if (getIntent().hasExtra("third_id")) {
            thirdId = getIntent().getStringExtra("third_id");
        }
        if (getIntent().hasExtra("third_name")) {
            thirdName = getIntent().getStringExtra("third_name");
        }
        if (getIntent().hasExtra("third_error")) {
            thirdError = getIntent().getStringExtra("third_error");
        }
        if (getIntent().hasExtra("third_hint")) {
            thirdHint = getIntent().getStringExtra("third_hint");
        }

        if (isCornerRadiusApplied) {
            CardView card_view = findViewById(R.id.card_view);
            card_view.setRadius(DimensionsUtils.dp(isCornerRadiusApplied ? 30f : 0f));
        }

        CustomTextView tvTitle = findViewById(R.id.tvTitle);
        // The add-advert flow titles the screen with the hint, other flows with the filter name.
        tvTitle.setText(isAddAdvertise ? filterHint : filterName);

        listView = findViewById(R.id.listView);
        categories = new ArrayList<>();
        loadingIndicator = findViewById(R.id.loadingIndicator);
        contentLayout = findViewById(R.id.contentLayout);
        closeLayout = findViewById(R.id.close_layout);
        closeIcon = findViewById(R.id.img_close);
        closeLayout.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        doneButton = findViewById(R.id.doneButton);
        if (multipleSelection.equals("1"))
            doneButton.setVisibility(View.VISIBLE);
         else  doneButton.setVisibility(View.GONE);

        clearButton = findViewById(R.id.clearButton);
        clearButton.setVisibility(View.GONE);
        searchField = findViewById(R.id.searchField);
        searchField.setTextColor(ContextCompat.getColor(this, R.color.base_content));

        clearButton.setOnClickListener(new ClickHandler(this, 10));

        searchField.addTextWatcher( new MultiTextWatcher(this, 13));


        // Any other list type starts no load.
        if (listType.equalsIgnoreCase("subsubCategories")) {
            SubCategoryLoader.loadSubCategories(this, String.valueOf(categoryId), new ModelChooserPrefCallback(this, 0));
        } else if (listType.equalsIgnoreCase("modelList")) {
            if (AppUtilityFacade.isNetworkConnected())
                loadMotorModelData(this, new ModelChooserPrefCallback(this, 1));
            else
                Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_LONG).show();
        }

        doneButton.setOnClickListener(new ClickDispatcher(this, 16));

    }

    @Override
    public final void selectSingleValue(Integer basisId, String itBasisName) {
        returnSelection("" + basisId, itBasisName);
    }

    /**
     * Raw list holding SubCategory objects, cast back in populateAdapter and
     * collectSubSubCategories.
     */
    public ArrayList subCategoryList = new ArrayList();

    /**
     * Static, so the chooser is passed in. The "subsubCategories" branch appends to
     * subCategoryList, while the other branch replaces it with the parsed "categories" array; a
     * missing array becomes a RuntimeException.
     */
    public static void onCategoriesLoaded(ModelChooser chooser, JSONObject jsonData) {
        chooser.categories.clear();

        if (chooser.listType.equalsIgnoreCase("subsubCategories")) {
            ArrayList<Category> categories = CategoryJsonParser.parseCategories(jsonData);

            chooser.categories.addAll(categories);

            // The tree branch takes the subcategories of the category whose id equals categoryId;
            // with no such category nothing is added.
            int parentCategoryId = chooser.categoryId;
            for (Category c : chooser.categories) {
                if (c.getCatId() == parentCategoryId) {
                    chooser.subCategoryList.addAll(c.getSubCategoryList());
                    break;
                }
            }
            chooser.populateAdapter();
        } else {
            try {
                chooser.subCategoryList = CategoryJsonParser.parseSubCategories(jsonData.getJSONArray("categories"));
                chooser.populateAdapter();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }

        // The list is shown only after the adapter has been set.
        chooser.loadingIndicator.setVisibility(View.GONE);
        chooser.contentLayout.setVisibility(View.VISIBLE);
        chooser.listView.setVisibility(View.VISIBLE);
    }

    /**
     * For each id in selectedSubcategoryIndex, the matching subcategory's children are added in
     * order. Example: "4,,7" adds the children of 4 then 7 and skips the empty entry; "4,0"
     * discards 4's children and lists those of every subcategory, because "0" restarts items and
     * ends the loop.
     */
    public final void populateAdapter() {
        ArrayList<Category> items = new ArrayList<>();

        String selectedIndexes = this.selectedSubcategoryIndex;

        List<String> selectedValuesList = Arrays.asList(selectedIndexes.split(","));
        for (int i = 0; i < selectedValuesList.size(); i++) {
            String selectedIndex = selectedValuesList.get(i);

            if (selectedIndex.equalsIgnoreCase("0")) {
                items = new ArrayList<>();
                for (int j = 0; j < subCategoryList.size(); j++) {
                    items.addAll(collectSubSubCategories(j));
                }
                break;
            } else if (TextUtils.isEmpty(selectedIndex))
                continue;
            int ind = -1;

            // Ids must be plain integers; " 7" with a space throws NumberFormatException.
            int categoryId = Integer.parseInt(selectedIndex);

            // An id that matches no subcategory adds nothing.
            for (int j = 0; j < subCategoryList.size(); j++) {
                if (((SubCategory) subCategoryList.get(j)).getCatId() == categoryId) {
                    ind = j;
                    break;
                }
            }
            if (ind >= 0) {
                items.addAll(collectSubSubCategories(ind));
            }
        }
        filteredCategories = items;

        adapter = new FilterListAdapter(this, filteredCategories, multipleSelection);
        listView.setAdapter(adapter);

        // Set the initial selection state based on the selection array

        List<String> selectedList = Arrays.asList(this.selectedValues.split(","));
        for (int i = 0; i < selectedList.size(); i++) {
            if (!selectedList.get(i).isEmpty()) {
                // Each non-empty id is marked true in the adapter's selectedIds map before the
                // redraw below.
                adapter.selectedIds.put(Integer.parseInt(selectedList.get(i)), true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new list of the subcategory's children, leaving out ids -1 and 0; a null child list
     * gives an empty result.
     */
    public final ArrayList<Category> collectSubSubCategories(int ind) {
        ArrayList<Category> categories = new ArrayList<>();
        ArrayList<Category> subCategories = ((SubCategory) this.subCategoryList.get(ind)).getSubSubCategoryList();
        if (subCategories != null) {
            for (int i = 0; i < subCategories.size(); i++) {
                if (subCategories.get(i).getCatId() != -1 && subCategories.get(i).getCatId() != 0) {
                    categories.add(subCategories.get(i));
                }
            }
        }
        return categories;
    }

    public String errorMessage;

    /**
     * Starts from a copy of every incoming extra, so the caller gets its own extras back with the
     * choice added on top; with no extras the copy is skipped.
     */
    public final void returnSelection(String bodyModelId, String itBasisNameAr) {
        Intent output = new Intent();

        try {
            Objects.requireNonNull(getIntent().getExtras());
            output.putExtras(getIntent().getExtras());
        } catch (Exception e) {
            // no action
        }
        output.putExtra("choosed_furnished_id", bodyModelId);
        output.putExtra("choosed_model_name", itBasisNameAr);
        // errorMessage holds the filter_error extra read in onCreate.
        output.putExtra("filter_error", errorMessage);
        output.putExtra("filter_id", filterId);
        output.putExtra("filter_name", filterName);
        output.putExtra("third_hint", thirdHint);
        output.putExtra("third_id", thirdId);
        output.putExtra("third_name", thirdName);
        output.putExtra("third_error", thirdError);
        int categoryId;
        /*
         * This variable is used to check if there is another sub-category
         * inside the selected category.
         *
         * Initially, we consider that there is nothing below.
         */
        boolean has_other_sub_categories = false;

        // bodyModelId may hold several comma-separated ids; the search stops at the first id whose
        // entry still has children after trimming.
        for (String s : bodyModelId.split(",")) {
            categoryId = Integer.parseInt(s);
            for (Category category : this.filteredCategories) {
                if (category.getCatId() != categoryId) continue;
                if (category.getSubSubSubCategoryList() != null && category.getSubSubSubCategoryList().size() > 0) {
                    List<Category> subCategories = category.getSubSubSubCategoryList();
                    // A first child with id -1 or 0 is removed from the category's own list, so
                    // later calls see it already trimmed. Example: children [0, 41] become [41]
                    // and count as children; [0] becomes empty and does not.
                    if (subCategories.get(0).getCatId() == -1 || subCategories.get(0).getCatId() == 0) {
                        subCategories.remove(0);
                    }
                    if (subCategories.size() > 0) {
                        has_other_sub_categories = true;
                        break;
                    }
                }
                // Only the first matching category is checked
                break;
            }
            if (has_other_sub_categories) break;
        }
        // Tells the caller whether a further level exists below the choice.
        output.putExtra("attr_has_children", has_other_sub_categories);
        output.putExtra("is_third_level_filter_available", isThirdLevelAvailable);
        setResult(RESULT_OK, output);
        finish();
    }
}
