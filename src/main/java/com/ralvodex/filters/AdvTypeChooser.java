/*
 * Shows the advertise types of one category as a searchable list and returns the pick to the
 * caller. onCreate reads the filter extras and builds the views. It then finds the category whose
 * id matches category_id in the categories JSON cached in shared preferences, hands its types to
 * AdvTypeAdapter and pre-checks ids from filter_id_value. A single pick arrives through
 * selectSingleValue, and finishWithSelection returns it with RESULT_OK, while the close controls
 * return RESULT_CANCELED.
 */
package com.ralvodex.filters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.filter.MultiTextWatcher;
import app.ui.adapters.AdvTypeAdapter;

import com.beldetro.pro.uikit.DimensionsUtils;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.SingleChoiceListener;
import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.CategoryJsonParser;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvTypeChooser extends BaseActivity implements SingleChoiceListener, View.OnClickListener {
    public ImageView closeButton;
    public ImageView clearButton;
    public AdvTypeAdapter adapter;
    public ListView listView;
    public Button doneButton;
    public CustomCardEditText searchEditText;
    public List advertiseTypes;
    /**
     * Stays 0 when the category_id extra is absent, and then only a category with id 0 matches.
     */
    public int categoryId = 0;
    public String filterError, filterName, filterId;
    public String filterIdValue = "";
    /**
     * Stays "0" unless filter_multiple is passed; only "0" hides the done button.
     */
    public String multiple = "0";
    public String filterHint = "";
    public LinearLayout cancelLayout;
    public boolean applyCornerRadius = false;
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onClick(View v) {
        // Both the cancel area and the close icon finish with RESULT_CANCELED and no result
        // intent.
        if (v == cancelLayout || v == closeButton) {
            setResult(AppCompatActivity.RESULT_CANCELED);
            finish();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        // The findViewById calls below need this layout set first.
        setContentView(R.layout.activity_chooser);
        AppUtility.applyWindowInsets(this, R.color.chooser_background);
        Intent intent = getIntent();
        categoryId = intent.getIntExtra("category_id", 0);
        filterError = getIntent().getStringExtra("filter_error");
        filterId = getIntent().getStringExtra("filter_id");
        filterName = getIntent().getStringExtra("filter_name");
        filterIdValue = getIntent().getStringExtra("filter_id_value");
        if (getIntent().hasExtra("filter_hint"))
            filterHint = getIntent().getStringExtra("filter_hint");
        if (getIntent().hasExtra("filter_multiple"))
            multiple = getIntent().getStringExtra("filter_multiple");
        applyCornerRadius=getIntent().getBooleanExtra("applyCornerRadius",false);
        // The ternary inside is always true here, so the sheet corners become 30 dp; without the
        // extra the layout's own radius stays.
        if (applyCornerRadius) {
            CardView chooserSheetLayout = findViewById(R.id.chooser_sheet_layout);
            chooserSheetLayout.setRadius( DimensionsUtils.dp(applyCornerRadius?30.0F:0.0F));
        }


        CustomTextView headTitleText = findViewById(R.id.header_title);
        headTitleText.setText(filterName);
        listView = findViewById(R.id.list_view);


        cancelLayout = findViewById(R.id.close_layout);
        closeButton = findViewById(R.id.close_button);
        cancelLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);


        doneButton = findViewById(R.id.doneButton);
        // Done is hidden only for "0"; any other value, such as "1" or "2", shows it.
        if (multiple.equals("0")) doneButton.setVisibility(View.GONE);
        else doneButton.setVisibility(View.VISIBLE);

        clearButton = findViewById(R.id.clearButton);
        clearButton.setVisibility(View.GONE);
        searchEditText = findViewById(R.id.searchEditText);
        // Clear starts hidden; the same listener class is built with 0 here and with 1 for the
        // done button below.
        clearButton.setOnClickListener(new AdvTypeChooserClickListener(this, 0));
        searchEditText.addTextWatcher(new MultiTextWatcher(this, 10));


        String jsonResponse = SharedPreferencesHelper.getInstance().getString("Categories", null);
        try {
            if (!TextUtils.isEmpty(jsonResponse)) {
                JSONObject jsonObj = new JSONObject(jsonResponse);
                ArrayList<Category> catList = CategoryJsonParser.parseProductsFromGroups(jsonObj);
                // without a match no types are shown
                int position = -1;
                // position counts up before each check, so after the loop it is the matching index
                // or, with no match, the last index; for ids [5, 7, 9], categoryId 7 gives 1 and
                // categoryId 4 gives 2.
                for (Category pPojo : catList) {
                    position++;
                    if (pPojo.getCatId() == categoryId) {
                        break;
                    }
                }
                // The id is checked again because a loop that found nothing leaves position on the
                // last item; an empty list leaves -1.
                if (position >= 0 && catList.get(position).getCatId() == categoryId) {
                    Category category = catList.get(position);
                    advertiseTypes = category.getCategoryAdvertiseTypes();
                } else {
                    advertiseTypes = new ArrayList<>();
                }
            } else {
                advertiseTypes = new ArrayList<>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter = new AdvTypeAdapter(advertiseTypes, multiple,this);
        listView.setAdapter(adapter);
        doneButton.setOnClickListener(new AdvTypeChooserClickListener(this, 1));
        // filter_id_value is a comma-separated id list; empty parts are skipped and the rest must
        // parse as integers, so "3,,8" checks 3 and 8.
        List<String> idList = Arrays.asList(filterIdValue.split(","));
        for (int i = 0; i < idList.size(); i++) {
            if (!idList.get(i).isEmpty())
                adapter.checkedStates.put(Integer.parseInt(idList.get(i)), true);
        }
        // Redraws rows so the states checked after setAdapter show.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void selectSingleValue(Integer selectedId, String selectedTxt) {
        // The id is turned into its decimal string for the result extra.
        finishWithSelection(selectedId + "", selectedTxt);
    }

    public final void finishWithSelection(String selectedId, String selectedTxt) {
        Intent returnIntent = new Intent();
        // filter_error, filter_id and filter_name are echoed back so the caller can tell which
        // filter the result belongs to.
        returnIntent.putExtra("choosed_category_advertise_type_id", selectedId);
        returnIntent.putExtra("choosed_category_advertise_type_name", selectedTxt);
        returnIntent.putExtra("filter_error", filterError);
        returnIntent.putExtra("filter_id", filterId);
        returnIntent.putExtra("filter_name", filterName);
        setResult(AppCompatActivity.RESULT_OK, returnIntent);
        finish();
    }

}
