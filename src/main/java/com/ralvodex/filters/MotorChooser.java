/*
 * An activity that lists motor models or subcategories for one filter, lets the user pick one or
 * several, and returns the choice with the filter context it was given. onCreate reads the intent
 * extras, wires the shared chooser layout and starts one of two loads, depending on
 * secondLevelListType. applyCategoryResponse turns a JSON response into the displayed categories
 * list and calls populateAdapter, which builds the adapter, pre-selects earlier ids and swaps the
 * loading indicator for the list. A single pick goes through selectSingleValue to
 * finishWithResult. Cancel and close end with RESULT_CANCELED.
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

public class MotorChooser extends BaseActivity implements SingleChoiceListener, View.OnClickListener {

    /**
     * Activity State & Data Storage
     * ─────────────────────────────────
     * Stores category IDs, names, filter data, and references to UI components.
     *
     * categories     → Stores the subcategories fetched from the data loading callback.
     * addAdvertise   → If true, configures the activity for an "Add Advertise" flow.
     * categoryId     → ID of the selected category.
     * filterMultiple → Indicates whether filter selection allows multiple items ("1" or "0").
     */
    public ArrayList categories = new ArrayList();
    // If this value is true, then this activity works for add Advertise
    public boolean addAdvertise = false;
    /**
     * Default used when the intent has no "category_id". In the Subcategories flow it picks the
     * parent entry whose subcategory list is shown.
     */
    public int categoryId = 1;
    /**
     * filterMultiple "1" shows the apply button for multiple choice. Any other value hides it.
     */
    public String filterName, filterHint = "", filterId, filterMultiple = "0";
    // && second
    public String filterError, secondHint, secondId, secondName, secondError;
    /**
     * "Subcategories", compared case-insensitively, selects the subcategory loader and the tree
     * lookup in applyCategoryResponse. Any other value loads motor model data and parses a flat
     * "categories" array.
     */
    public String secondLevelListType = "", filterIdValue = "";
    //    && third
    public String thirdId = "", thirdName = "", thirdError = "", thirdHint;
    public boolean thirdLevelFilterAvailable = false, applyCornerRadius = false;
    public ListView listView;
    public Button applyButton;
    public ImageView closeButton;
    public FilterListAdapter adapter;
    public LinearLayout cancelLayout;
    public RelativeLayout contentLayout;
    public CustomCardEditText searchEdit;
    public ImageView clearButton;
    /**
     * Holds the whole parsed tree in the Subcategories flow, while categories holds only the part
     * that is displayed.
     */
    public ArrayList fetchedCategories;
    public ProgressBar progressBar;

    /**
     * Static, so the chooser is passed in explicitly. Both branches end in populateAdapter, which
     * reveals the list.
     */
    public static void applyCategoryResponse(MotorChooser motorChooser, JSONObject response) {
        // Clear previously loaded items.
        motorChooser.fetchedCategories.clear();
        motorChooser.categories.clear();
        if (motorChooser.secondLevelListType.equalsIgnoreCase("Subcategories")) {
            // parseCategories returns a new list, so the clear above only empties the previous
            // one.
            motorChooser.fetchedCategories = CategoryJsonParser.parseCategories(response);
            if (((ArrayList) motorChooser.fetchedCategories).size() > 0) {
                Category category = (Category) ((ArrayList) motorChooser.fetchedCategories).get(0);
                // The first entry gets filterHint as its name, so the top row of the list shows
                // the hint text.
                category.setCatName(motorChooser.filterHint);
                ((ArrayList) motorChooser.fetchedCategories).set(0, category);
            }
            // Linear search for categoryId; i2 stops on the match. If nothing matches, or the list
            // is empty, i2 is -1 and an empty list is shown.
            int i = motorChooser.categoryId;
            Iterator it = ((ArrayList) motorChooser.fetchedCategories).iterator();
            int i2 = -1;
            int index = 0;
            while (it.hasNext()) {
                if (((Category) it.next()).getCatId() == i) {
                    i2 = index;
                    break;
                }
                index++;
            }
            // The matched parent's subcategory list becomes the displayed list. For example, if
            // categoryId 1 matches the entry at index 2, that entry's subcategories are shown.
            motorChooser.categories = i2 < 0 ? new ArrayList() : (ArrayList) ((Category) ((ArrayList) motorChooser.fetchedCategories).get(i2)).getSubCategoryList();
            motorChooser.populateAdapter();
            return;
        }
        try {
            // A response without a "categories" array raises JSONException, which is rethrown
            // unchecked and ends the activity with a crash.
            motorChooser.categories = CategoryJsonParser.parseSubCategories(response.getJSONArray("categories"));
            motorChooser.populateAdapter();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Routes the base context through LocaleHelper before the activity uses it, so resources
        // resolve in the locale it supplies.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Initialization & Setup
     * ─────────────────────────
     * Reads intent extras (category ID, filter ID, motor IDs, etc.),
     * configures UI elements, applies the theme, and sets listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidx.activity.EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(R.layout.chooser_list_layout);
        AppUtility.applyWindowInsets(this, R.color.chooser_background);



        addAdvertise = getIntent().getBooleanExtra("isAddAdvertise", false);
        categoryId = getIntent().getIntExtra("category_id", categoryId);

        filterError = getIntent().getStringExtra("filter_error");

        secondHint = getIntent().getStringExtra("second_hint");
        secondId = getIntent().getStringExtra("second_id");
        secondName = getIntent().getStringExtra("second_name");
        secondError = getIntent().getStringExtra("second_error");

        secondLevelListType = getIntent().getStringExtra("filterSecondLevelListType");

        filterId = getIntent().getStringExtra("filter_id");
        filterIdValue = getIntent().getStringExtra("filter_id_value");
        applyCornerRadius = getIntent().getBooleanExtra("applyCornerRadius", false);

        // Without a "filter_name" extra, the header falls back to the MOTOR_MODEL string.
        if (getIntent().hasExtra("filter_name")) {
            filterName = getIntent().getStringExtra("filter_name");
        } else {
            filterName = getString(R.string.MOTOR_MODEL);
        }

        if (getIntent().hasExtra("filter_hint")) {
            filterHint = getIntent().getStringExtra("filter_hint");
        }

        if (getIntent().hasExtra("filter_multiple")) {
            filterMultiple = getIntent().getStringExtra("filter_multiple");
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

        if (getIntent().hasExtra("is_third_level_filter_available")) {
            thirdLevelFilterAvailable = getIntent().getBooleanExtra("is_third_level_filter_available", false);
        }

        // Inside this branch applyCornerRadius is true, so the ternary below always yields 30dp.
        // Without the flag, the card keeps the radius from the layout.
        if (applyCornerRadius) {
            CardView borderCard = findViewById(R.id.spinner_boarder);
            borderCard.setRadius(DimensionsUtils.dp(applyCornerRadius ? 30.0F : 0.0F));
        }

        CustomTextView headerTV = findViewById(R.id.modal_header);
        // In the add-advertise flow the header shows the hint; otherwise it shows the filter name.
        headerTV.setText(addAdvertise ? filterHint : filterName);

        listView = findViewById(R.id.listview);

        fetchedCategories = new ArrayList();
        categories = new ArrayList();
        progressBar = findViewById(R.id.loading_indicator);
        cancelLayout = findViewById(R.id.cancel_layout);
        closeButton = findViewById(R.id.close_button);

        cancelLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        applyButton = findViewById(R.id.apply_button);
        contentLayout = findViewById(R.id.content_layout);

        clearButton = findViewById(R.id.clear_button);

        clearButton.setVisibility(View.GONE);

        searchEdit = findViewById(R.id.search_edit);
        searchEdit.setTextColor(ContextCompat.getColor(this, R.color.search_text_color));

        clearButton.setOnClickListener(
                new MotorChooserClickListener(this, 0)
        );

        searchEdit.addTextWatcher(
                new MultiTextWatcher(this, 14)
        );

        if (filterMultiple.equals("1")) {
            applyButton.setVisibility(View.VISIBLE);
        } else {
            applyButton.setVisibility(View.GONE);
        }

        applyButton.setOnClickListener(
                new MotorChooserClickListener(this, 1)
        );

        // Progress is shown and content hidden until populateAdapter reverses both. This path
        // makes no network check.
        if (secondLevelListType.equalsIgnoreCase("Subcategories")) {
            progressBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);

            SubCategoryLoader.loadSubCategories(this,
                    String.valueOf(categoryId),
                    new MotorChooserPrefCallback(this, 0)
            );
        } else {
            // Offline, only a toast appears: nothing is loaded, and the list stays empty.
            if (AppUtility.isNetworkConnected()) {

                progressBar.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);

                loadMotorModelData(this, new MotorChooserPrefCallback(this, 1));
            } else {
                Toast.makeText(MotorChooser.this, R.string.internet_connection, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Click Handling
     * ─────────────────
     * Finishes the activity with RESULT_CANCELED when the cancel layout or close button is clicked.
     */
    @Override
    public void onClick(View view) {
        // Only the cancel layout and close button reach this handler; they return RESULT_CANCELED
        // with no data.
        if (view == cancelLayout || view == closeButton) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * City Selection Handling
     * ─────────────────────────
     * Handles single-choice selection of a motor model from the list.
     * On success, it prepares the result data and finishes the activity.
     */
    @Override
    public final void selectSingleValue(Integer filterId, String filterName) {
        // The Integer id becomes text by concatenation, so a null id becomes "null".
        finishWithResult("" + filterId, filterName);
    }

    /**
     * This method returns the selected motor model result to the calling activity
     * It is triggered when the user selects an item from the motor model list
     */
    public final void finishWithResult(String selectedId, String selectedName) {
        Intent resultIntent = new Intent();

        try {
            // The incoming extras are copied first, so the putExtra calls below override any key
            // of the same name. Any exception while copying is swallowed, and the result then
            // carries only the keys set below.
            resultIntent.putExtras(getIntent().getExtras());
        } catch (Exception e) {
            // Error Happen
        }

        // The caller receives the picked id and name under these keys. The filter fields that
        // follow return the second- and third-level context it sent in.
        resultIntent.putExtra("choosed_motor_id", selectedId);
        resultIntent.putExtra("choosed_motor_name", selectedName);

        resultIntent.putExtra("filter_error", filterError);

        resultIntent.putExtra("second_hint", secondHint);
        resultIntent.putExtra("second_id", secondId);
        resultIntent.putExtra("second_name", secondName);
        resultIntent.putExtra("second_error", secondError);

        resultIntent.putExtra("filter_id", filterId);

        resultIntent.putExtra("filterSecondLevelListType", secondLevelListType);

        resultIntent.putExtra("third_id", thirdId);
        resultIntent.putExtra("third_name", thirdName);
        resultIntent.putExtra("third_error", thirdError);

        resultIntent.putExtra("third_hint", thirdHint);

        resultIntent.putExtra("is_third_level_filter_available", thirdLevelFilterAvailable);

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * List & Adapter
     * ──────────────────
     * Creates and populates the FilterListAdapter with the loaded motor models.
     * If previously selected ids are provided, it pre-selects the matching items.
     */
    public final void populateAdapter() {
        // A new adapter is built on every load, so selections are carried over only through
        // filterIdValue below.
        adapter = new FilterListAdapter((android.app.Activity) this, categories, filterMultiple);
        listView.setAdapter(adapter);

        if (filterIdValue != null) {
            // For example, "4,7" marks ids 4 and 7 as selected. Empty parts, such as those from ""
            // or a trailing comma, are skipped. A non-numeric part makes parseInt throw.
            List<String> filterIdItems = Arrays.asList(filterIdValue.split(","));

            for (int index = 0; index < filterIdItems.size(); index++) {
                if (!filterIdItems.get(index).isEmpty()) {
                    adapter.selectedIds.put(Integer.parseInt(filterIdItems.get(index)), true);
                }
            }

            adapter.notifyDataSetChanged();
        }
        // This is where the loading state set in onCreate ends, for both load paths.
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

}
