/*
 * Offers the furnished options stored as JSON under custom_values in shared preferences as a
 * searchable list and returns the chosen value. onCreate reads the same filter extras as
 * AdvTypeChooser and decodes the options with Gson into the static customValues list. It gives
 * them to FilterListAdapter and marks ids from filter_id_value as selected. selectSingleValue and
 * finishWithSelection return the pick with RESULT_OK under furnished keys, and the close controls
 * return RESULT_CANCELED.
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

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.filter.MultiTextWatcher;
import app.ui.adapters.FilterListAdapter;

import com.beldetro.pro.uikit.DimensionsUtils;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.SingleChoiceListener;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FurnishedChooser extends BaseActivity implements SingleChoiceListener, View.OnClickListener {
    public String filterError = "", filterName, filterId;
    public ListView listView;
    public FilterListAdapter adapter;
    public Button doneButton;
    public CustomCardEditText searchEditText;
    public ImageView clearButton;
    public LinearLayout cancelLayout;
    public ImageView closeButton;
    public String filterIdValue = "";
    /**
     * Static, so every instance shares one list, and each onCreate replaces it with its own loaded
     * list.
     */
    public static List customValues;
    public String multiple = "0";
    public String filterHint = "";
    public boolean applyCornerRadius = false;
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onClick(View v) {
        // Both close controls finish with RESULT_CANCELED and no result intent.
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
        intent.getBooleanExtra("isAddAdvertise", false);
        filterError = getIntent().getStringExtra("filter_error");
        filterId = getIntent().getStringExtra("filter_id");
        filterName = getIntent().getStringExtra("filter_name");
        filterIdValue = getIntent().getStringExtra("filter_id_value");
        if (getIntent().hasExtra("filter_hint"))
            filterHint = getIntent().getStringExtra("filter_hint");
        if (getIntent().hasExtra("filter_multiple"))
            multiple = getIntent().getStringExtra("filter_multiple");
        applyCornerRadius=getIntent().getBooleanExtra("applyCornerRadius",false);
        // The ternary inside is always true here, so the corners become 30 dp; without the extra
        // the layout radius stays.
        if (applyCornerRadius) {
            CardView chooserSheetLayout = findViewById(R.id.chooser_sheet_layout);
            chooserSheetLayout.setRadius( DimensionsUtils.dp(applyCornerRadius?30.0F:0.0F));
        }

        CustomTextView headTitleText = findViewById(R.id.header_title);
        headTitleText.setText(filterName);
        // This empty list is replaced a few lines below by the Gson result.
        customValues = new ArrayList<>();
        listView = findViewById(R.id.list_view);

        cancelLayout = findViewById(R.id.close_layout);
        closeButton = findViewById(R.id.close_button);
        cancelLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        clearButton = findViewById(R.id.clearButton);
        clearButton.setVisibility(View.GONE);
        searchEditText = findViewById(R.id.searchEditText);
        clearButton.setOnClickListener(new FurnishedChooserClickListener(this, 0));
        searchEditText.addTextWatcher(new MultiTextWatcher(this, 12));

        Gson gson = new Gson();
        // With no saved value the default is the text "null", which Gson decodes to null rather
        // than an empty list; the element type comes from FilterItemListTypeToken.
        customValues = gson.fromJson(SharedPreferencesHelper.getInstance().getString("custom_values", "null"), new FilterItemListTypeToken().getType());

        doneButton = findViewById(R.id.doneButton);
        // Done appears only for exactly "1", unlike AdvTypeChooser, where "2" shows it while here
        // it is hidden.
        if (multiple.equals("1")) {
            doneButton.setVisibility(View.VISIBLE);
        } else doneButton.setVisibility(View.GONE);
        adapter = new FilterListAdapter(customValues, multiple,this);
        listView.setAdapter(adapter);
        // Same comma-separated format as in AdvTypeChooser: "4,9" marks 4 and 9 in selectedIds,
        // and a non-empty part that is not an integer throws.
        List<String> idList = Arrays.asList(filterIdValue.split(","));
        for (int i = 0; i < idList.size(); i++) {
            if (!idList.get(i).isEmpty())
                adapter.selectedIds.put(Integer.parseInt(idList.get(i)), true);
        }
        // Redraws after marking so the preselected rows show.
        adapter.notifyDataSetChanged();

        // Done uses code 1 and clear uses code 0 of the same listener class.
        doneButton.setOnClickListener(new FurnishedChooserClickListener(this, 1));
    }

    @Override
    public final void selectSingleValue(Integer selectedId, String selectedTxt) {
        finishWithSelection(selectedId + "", selectedTxt);
    }

    public final void finishWithSelection(String selectedId, String selectedTxt) {
        Intent returnIntent = new Intent();
        // The id arrives as a string, under keys that differ from the advertise-type chooser.
        returnIntent.putExtra("choosed_furnished_id", selectedId);
        returnIntent.putExtra("choosed_furnished_name", selectedTxt);
        returnIntent.putExtra("filter_error", filterError);
        returnIntent.putExtra("filter_id", filterId);
        returnIntent.putExtra("filter_name", filterName);
        setResult(AppCompatActivity.RESULT_OK, returnIntent);
        finish();
    }
}
