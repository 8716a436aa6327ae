/*
 * An activity that shows the third level of a category tree: from level-2 ids picked earlier, it
 * collects their child entries into one list for single or multiple choice. onCreate reads the
 * extras and, depending on thirdLevelListType, starts the subcategory loader or motor model
 * loading. applyCategoryResponse parses the JSON response into subCategories and calls
 * populateAdapter. populateAdapter flattens subCategories into subSubCategories, keeps the
 * children of the selected level-2 ids, builds the adapter and pre-selects ids from filterIdValue.
 * A pick returns through finishWithResult, and cancel and close return RESULT_CANCELED.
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
import android.widget.Toast;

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
import com.ralvodex.utils.AppUtility;

import app.filter.MultiTextWatcher;
import app.filter.SubCategoryLoader;
import app.ui.adapters.FilterListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubSubSubCategoriesChooser extends BaseActivity implements SingleChoiceListener, View.OnClickListener {

    public boolean applyCornerRadius = false,
            addAdvertise = false;
    /**
     * selectedLevel2Index holds comma-separated level-2 ids. The value "0" anywhere in it means
     * every level-2 entry. filterIdValue holds the ids to pre-select.
     */
    public String filterName = "",
            filterId = "",
            filterError = "",
            filterHint = "",
            thirdLevelListType = "",
            filterIdValue = "",
            filterMultiple = "0",
            selectedLevel2Index = "0";

    /**
     * The list actually given to the adapter, rebuilt on each populateAdapter call.
     */
    public ArrayList filteredList = new ArrayList();
    public int categoryId = 1;
    public ArrayList subCategories = new ArrayList();
    /**
     * Filled by populateAdapter and not cleared anywhere here, so each call appends the level-2
     * entries again.
     */
    public final ArrayList subSubCategories = new ArrayList();

    public ProgressBar progressBar;
    public ListView listView;

    public FilterListAdapter adapter;

    public LinearLayout cancelLayout;
    public ImageView closeButton;

    public CustomCardEditText searchEdit;
    public ImageView clearButton;
    public Button applyButton;
    public ArrayList categories;
    public RelativeLayout contentLayout;
    /**
     * Compared case-insensitively with thirdLevelListType to choose the motor model path.
     */
    public final String subModelListType = "subModelList";

    /**
     * Static, so the chooser is passed in explicitly. The loading indicator is hidden at the end
     * whichever branch runs, including when the type matches neither.
     */
    public static void applyCategoryResponse(SubSubSubCategoriesChooser subSubSubCategoriesChooser, JSONObject response) {
        if (subSubSubCategoriesChooser.thirdLevelListType.equalsIgnoreCase("subsubsubCategories")) {
            subSubSubCategoriesChooser.categories.clear();
            // Clearing first makes categories hold only this response's parsed tree.
            subSubSubCategoriesChooser.categories.addAll(CategoryJsonParser.parseCategories(response));
            if (subSubSubCategoriesChooser.categories.size() > 0) {
                Category category = (Category) subSubSubCategoriesChooser.categories.get(0);
                // The first entry is renamed to filterHint, so the top row shows the hint text.
                category.setCatName(subSubSubCategoriesChooser.filterHint);
                subSubSubCategoriesChooser.categories.set(0, category);
            }
            int i = subSubSubCategoriesChooser.categoryId;
            Iterator it = subSubSubCategoriesChooser.categories.iterator();
            int i2 = -1;
            boolean found = false;
            while (it.hasNext()) {
                i2++;
                if (((Category) it.next()).getCatId() == i) {
                    found = true;
                    break;
                }
            }
            // Same search as MotorChooser: when nothing matches, no subcategories are added.
            // addAll appends, so a repeated response adds to subCategories
            // rather than replacing it.
            if (found) {
                subSubSubCategoriesChooser.subCategories.addAll(((Category) subSubSubCategoriesChooser.categories.get(i2)).getSubCategoryList());
            }
            subSubSubCategoriesChooser.populateAdapter();
        } else if (subSubSubCategoriesChooser.thirdLevelListType.equalsIgnoreCase(subSubSubCategoriesChooser.subModelListType)) {
            // The flat "categories" array replaces subCategories. A missing key is rethrown
            // unchecked as a RuntimeException.
            try {
                subSubSubCategoriesChooser.subCategories = CategoryJsonParser.parseSubCategories(response.getJSONArray("categories"));
                subSubSubCategoriesChooser.populateAdapter();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        subSubSubCategoriesChooser.progressBar.setVisibility(View.GONE);
        subSubSubCategoriesChooser.contentLayout.setVisibility(View.VISIBLE);
        subSubSubCategoriesChooser.listView.setVisibility(View.VISIBLE);
    }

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



        getIntent().getStringExtra("selected_index_filter_level1");
        selectedLevel2Index = getIntent().getStringExtra("selected_index_filter_level2");

        addAdvertise = getIntent().getBooleanExtra("isAddAdvertise", false);

        filterError = getIntent().getStringExtra("filter_error");
        filterId = getIntent().getStringExtra("filter_id");
        filterName = getIntent().getStringExtra("filter_name");
        filterIdValue = getIntent().getStringExtra("filter_id_value");

        if (getIntent().hasExtra("filter_multiple")) {
            filterMultiple = getIntent().getStringExtra("filter_multiple");
        }

        categoryId = getIntent().getIntExtra("category_id", categoryId);
        applyCornerRadius = getIntent().getBooleanExtra("applyCornerRadius", false);

        if (getIntent().hasExtra("filter_hint")) {
            filterHint = getIntent().getStringExtra("filter_hint");
        }

        // This extra decides the load path below and the parsing branch in applyCategoryResponse.
        thirdLevelListType = getIntent().getStringExtra("filterThirdLevelListType");

        if (applyCornerRadius) {
            CardView borderCard = findViewById(R.id.spinner_boarder);
            borderCard.setRadius(DimensionsUtils.dp(applyCornerRadius ? 30.0F : 0.0F));
        }

        CustomTextView headerTV = findViewById(R.id.modal_header);
        headerTV.setText(addAdvertise ? filterHint : filterName);

        listView = findViewById(R.id.listview);

        categories = new ArrayList();
        progressBar = findViewById(R.id.loading_indicator);
        contentLayout = findViewById(R.id.content_layout);

        cancelLayout = findViewById(R.id.cancel_layout);
        closeButton = findViewById(R.id.close_button);

        cancelLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        applyButton = findViewById(R.id.apply_button);

        if (filterMultiple.equals("1")) {
            applyButton.setVisibility(View.VISIBLE);
        } else {
            applyButton.setVisibility(View.GONE);
        }

        clearButton = findViewById(R.id.clear_button);
        clearButton.setVisibility(View.GONE);

        searchEdit = findViewById(R.id.search_edit);
        searchEdit.setTextColor(ContextCompat.getColor(this, R.color.search_text_color));

        clearButton.setOnClickListener(
                new SubSubSubCategoriesClickListener(this, 0)
        );

        searchEdit.addTextWatcher(
                new MultiTextWatcher(this, 17)
        );

        // If thirdLevelListType matches neither value, no load starts and the list stays empty.
        // Offline on the motor model path, only a toast appears.
        if (thirdLevelListType.equalsIgnoreCase("subsubsubCategories")) {
            SubCategoryLoader.loadSubCategories(this,
                    String.valueOf(categoryId),
                    new SubSubSubCategoriesPrefCallback(this, 0)
            );
        } else if (thirdLevelListType.equalsIgnoreCase(subModelListType)) {
            if (AppUtility.isNetworkConnected()) {
                loadMotorModelData(this, new SubSubSubCategoriesPrefCallback(this, 1));
            } else {
                Toast.makeText(SubSubSubCategoriesChooser.this, R.string.internet_connection, Toast.LENGTH_LONG).show();
            }
        }

        applyButton.setOnClickListener(
                new SubSubSubCategoriesClickListener(this, 1)
        );
    }

    @Override
    public final void selectSingleValue(Integer filterId, String filterName) {
        finishWithResult(filterId + "", filterName);
    }

    /**
     * Returns the level-3 children of the level-2 entry at indexLevel3, leaving out ids -1 and 0.
     * For example, children with ids 0, 12, -1 and 15 give 12 and 15. The index must be valid for
     * subSubCategories.
     */
    public final ArrayList collectSubSubSubCategories(int indexLevel3) {
        ArrayList collectedSubSubSubCategories = new ArrayList();

        ArrayList tSubSubCategories = (ArrayList) ((Category) subSubCategories.get(indexLevel3)).getSubSubSubCategoryList();
        for (int index = 0; index < tSubSubCategories.size(); index++) {

            if (((Category) tSubSubCategories.get(index)).getCatId() == -1) {
                continue;
            }

            if (((Category) tSubSubCategories.get(index)).getCatId() == 0) {
                continue;
            }

            collectedSubSubSubCategories.add((Category) tSubSubCategories.get(index));
        }
        return collectedSubSubSubCategories;
    }

    public final void populateAdapter() {
        int indexLevel3 = 0;

        // Step one flattens the level-2 lists of all subCategories into subSubCategories. It skips
        // null lists and ids -1 and 0.
        for (int indexLevel1 = 0; indexLevel1 < subCategories.size(); indexLevel1++) {

            ArrayList tSubSubCategories;

            tSubSubCategories = ((SubCategory) subCategories.get(indexLevel1)).getSubSubCategoryList();

            if (tSubSubCategories == null) {
                continue;
            }

            for (int indexLevel2 = 0; indexLevel2 < tSubSubCategories.size(); indexLevel2++) {
                if (((Category) tSubSubCategories.get(indexLevel2)).getCatId() == -1) {
                    continue;
                }

                if (((Category) tSubSubCategories.get(indexLevel2)).getCatId() == 0) {
                    continue;
                }

                subSubCategories.add((Category) tSubSubCategories.get(indexLevel2));

            }
        }

        ArrayList collectedSubSubSubCategories = new ArrayList();

        // Step two keeps level-3 children only for the level-2 ids in selectedLevel2Index, in the
        // order the ids are listed.
        List<String> selectedLevel2Ids = Arrays.asList(selectedLevel2Index.split(","));

        for (int index = 0; index < selectedLevel2Ids.size(); index++) {

            // A "0" drops anything collected so far, takes the children of every level-2 entry and
            // stops the loop. So "5,0" shows the same list as "0".
            if (selectedLevel2Ids.get(index).equalsIgnoreCase("0")) {
                collectedSubSubSubCategories = new ArrayList();

                for (indexLevel3 = 0; indexLevel3 < subSubCategories.size(); indexLevel3++) {
                    collectedSubSubSubCategories.addAll(collectSubSubSubCategories(indexLevel3));
                }

                break;
            }

            // Empty parts, such as those from a trailing comma, are skipped before parseInt.
            if (selectedLevel2Ids.get(index).isEmpty()) {
                continue;
            }

            int level2Filter = Integer.parseInt(selectedLevel2Ids.get(index));

            // If no id matches, nothing is added for that id.
            indexLevel3 = -1;
            boolean level2Found = false;

            // A linear search that stops at the first level-2 entry with the wanted id. If entries
            // are duplicated, only the first one counts.
            for (Category category3 : (ArrayList<Category>) subSubCategories) {
                indexLevel3++;

                if (category3.getCatId() == level2Filter) {
                    level2Found = true;
                    break;
                }

            }

            // For example, "5,9" where only 5 exists adds just the children of 5.
            if (level2Found) {
                collectedSubSubSubCategories.addAll(collectSubSubSubCategories(indexLevel3));
            }

        }

        // The collected list becomes the adapter's data. An empty result gives an empty list.
        filteredList = collectedSubSubSubCategories;

        adapter = new FilterListAdapter((android.app.Activity) this, filteredList, filterMultiple);
        listView.setAdapter(adapter);

        //---------   initialize filter item if user fill the values ------

        String[] items = filterIdValue.split(",");
        // Ids from filterIdValue, such as "12,15", are marked selected. Empty parts are skipped,
        // and a non-numeric part makes parseInt throw.
        List<String> filterIdItems = Arrays.asList(items);

        for (int index = 0; index < filterIdItems.size(); index++) {
            if (!filterIdItems.get(index).isEmpty()) {
                adapter.selectedIds.put(Integer.parseInt(filterIdItems.get(index)), true);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The picked id and name go back under these two keys, together with the filter's error, id
     * and name.
     */
    public final void finishWithResult(String filterId, String filterName) {
        Intent resultIntent = new Intent();

        resultIntent.putExtra("choosed_furnished_id", filterId);
        resultIntent.putExtra("choosed_model_name", filterName);
        resultIntent.putExtra("filter_error", this.filterError);
        resultIntent.putExtra("filter_id", this.filterId);
        resultIntent.putExtra("filter_name", this.filterName);

        setResult(RESULT_OK, resultIntent);
        finish();
    }

}
