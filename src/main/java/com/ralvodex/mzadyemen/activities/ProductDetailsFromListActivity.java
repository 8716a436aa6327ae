package com.ralvodex.mzadyemen.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvodex.models.Product;

import java.util.ArrayList;

/**
 * Entry from a product list ("LIST" with the list's products, "POSITION" of the tapped one): shows
 * that product in ProductDetailsActivity and returns its result (like, comment and view counts for
 * "index_position") to the list unchanged. The list's other extras (FROM, isIssue, paging) go
 * along with it. An empty list or a position outside it just closes.
 */
public class ProductDetailsFromListActivity extends AppCompatActivity {

    private final ActivityResultLauncher<Intent> detailsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                setResult(result.getResultCode(), result.getData());
                finish();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        ArrayList<Product> products = getIntent().getParcelableArrayListExtra("LIST");
        int position = getIntent().getIntExtra("POSITION", 0);
        if (products == null || position < 0 || position >= products.size()) {
            finish();
            return;
        }
        Product product = products.get(position);
        Intent details = new Intent(this, ProductDetailsActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.remove("LIST");
            details.putExtras(extras);
        }
        details.putExtra("PRODUCT_DETAILS", product);
        details.putExtra("PRODUCT_ID", product.getId());
        details.putExtra("index_position", position);
        detailsLauncher.launch(details);
    }
}
