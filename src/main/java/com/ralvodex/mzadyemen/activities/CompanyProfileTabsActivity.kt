package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.os.Bundle
import com.beldetro.pro.uikit.User

/**
 * The profile of the company with the "company_id" extra. A company is a user, so its profile is
 * the user's products screen, opened the way a company row of CompanyAdapter opens it; this
 * screen then closes.
 */
class CompanyProfileTabsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val companyId = intent.getLongExtra("company_id", 0L)
        val user = User()
        user.updateTime = 0
        user.userId = companyId
        val profile = Intent(this, UserProductsActivity::class.java)
        profile.putExtra("USER", user)
        profile.putExtra("USER_ID", companyId)
        startActivity(profile)
        finish()
    }
}
