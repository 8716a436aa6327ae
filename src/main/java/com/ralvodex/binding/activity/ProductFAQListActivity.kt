/*
 * Shows a vertical list of FAQ entries taken from the "faq_list" intent extra, rendered by a
 * FaqAdapter in a RecyclerView. The list background follows LocaleHelper's night mode, while the
 * window insets colour follows UIKitConstants' night theme. Without the extra, the adapter gets an
 * empty list.
 */
package com.ralvodex.binding.activity

import android.os.Bundle
import android.widget.ImageView
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.FaqAdapter
import app.ui.adapters.ClickHandler
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.eltavik.ecomm.model.FAQModel
import com.eltavik.ecomm.other.ShopCustomTextView
import com.eltavik.ecomm.ui.activity.BaseActivity
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtilityFacade

class ProductFAQListActivity : BaseActivity() {
    var faqRecyclerView: RecyclerView? = null
    /**
     * The empty default means the adapter always gets a list, even when the intent has no
     * "faq_list" extra.
     */
    var faqList: ArrayList<FAQModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtilityFacade.applyTheme(this)
        setContentView(R.layout.activity_product_faq_list)
        AppUtilityFacade.applyWindowInsets(
            this,
            if (UIKitConstants.isNightTheme(this)) R.color.status_bar_night else R.color.status_bar_day
        )

        // The extra must be an ArrayList of FAQModel; the cast does not check the element type, so
        // a wrong element type shows up later, when an element is used as an FAQModel.
        if (intent != null && intent.hasExtra("faq_list")) {
            faqList =
                intent.getSerializableExtra("faq_list") as ArrayList<FAQModel>
        }

        val background =
            if (LocaleHelper.isNightMode(this)) R.drawable.bg_faq_list_night else R.drawable.bg_faq_list
        findViewById<View>(R.id.chat_layout_hidden).visibility = View.GONE
        val imgBack: ImageView = findViewById(R.id.back_button)
        // The handler gets this activity and the fixed code 13.
        imgBack.setOnClickListener(ClickHandler(this, 13))

        val txtHeading = findViewById<ShopCustomTextView>(R.id.txt_faq_heading)
        // The null check lets layouts without a heading view skip setting the title.
        if (txtHeading != null) {
            txtHeading.text = getString(R.string.questions_answers_title)
        }
        faqRecyclerView = findViewById(R.id.rv_faq_list)
        if (faqRecyclerView != null) {
            faqRecyclerView!!.background = ContextCompat.getDrawable(this, background)
        }
        // The safe calls make this and the adapter step do nothing when the layout has no
        // rv_faq_list view.
        faqRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        faqRecyclerView?.adapter = FaqAdapter(this, faqList, true)
    }

    companion object {
        const val defaultPosition = 0
    }
}
