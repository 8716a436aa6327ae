package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts

/**
 * "Buy a plan" step PromotedPackageSelectActivity opens with CAT_ID (the category id as text) and
 * IS_ADD_PROMOTE. The plans of that category are chosen and paid for in
 * PromotedPackagePurchaseActivity, so this screen opens it for the category and hands its result
 * back unchanged: RESULT_OK makes PromotedPackageSelectActivity close.
 */
class AddPackageSelectActivity : BaseActivity() {

    private val purchaseLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            setResult(result.resultCode, result.data)
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val intent = Intent(this, PromotedPackagePurchaseActivity::class.java)
            // A missing or non-numeric id is passed as 0, which the purchase screen treats as no
            // category.
            intent.putExtra("CATEGORY_ID", getIntent().getStringExtra("CAT_ID")?.toIntOrNull() ?: 0)
            purchaseLauncher.launch(intent)
        }
    }
}
