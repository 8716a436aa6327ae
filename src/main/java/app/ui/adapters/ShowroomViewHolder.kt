/*
 * Binds one showroom row's views and opens a screen when the row is tapped. The adapter supplies
 * both the item list and, through b_2, the ShowroomsActivity whose category data fills the intent.
 * A company whose id is "-1" opens the category's product list with a flag marking it as coming
 * from the showroom. Any other company opens that company's products, keyed by its numeric id.
 */
package app.ui.adapters

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.pro.uikit.User
import com.ralvodex.models.Companies
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ProductListTabActivity
import com.ralvodex.mzadyemen.activities.ShowroomsActivity
import com.ralvodex.mzadyemen.activities.UserProductsActivity

class ShowroomViewHolder(val adapter: ShowroomsAdapter, vi: View) : RecyclerView.ViewHolder(vi), View.OnClickListener {

    val progressBar: ProgressBar = vi.findViewById(R.id.progressBar)
    val logoView: ImageView = vi.findViewById(R.id.logo_view)
    val nameText: TextView = vi.findViewById(R.id.name)
    val countText: TextView = vi.findViewById(R.id.number)
    val ratingText: TextView = vi.findViewById(R.id.rating)
    val container: RelativeLayout = vi.findViewById(R.id.container)

    init {
        // The whole row view receives clicks, so a tap anywhere on the row is handled by onClick.
        vi.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The item at the holder's current layout position is cast to Companies, so every item the
        // adapter holds must be of that type.
        val company = adapter.itemList[layoutPosition] as Companies
        val activity = adapter.onViewCompanyProfileListener.b_2 as ShowroomsActivity

        // The id "-1" marks the entry that lists the category's products instead of a company's
        // products.
        if (company.id == "-1") {
            val intent = Intent(activity, ProductListTabActivity::class.java)
            intent.putExtra("category_id", activity.categoryId.toInt())
            intent.putExtra("category_name", activity.categoryName)
            intent.putExtra("product_filter_type", activity.productFilterType)
            val arrayList = ArrayList<Parcelable>()
            // advertiseTypes must be non-null and hold Parcelable elements, because they are
            // copied into an ArrayList for putParcelableArrayListExtra.
            arrayList.addAll(activity.advertiseTypes!! as List<Parcelable>)
            intent.putParcelableArrayListExtra("category_type", arrayList)
            intent.putExtra("searchStr", "")
            // An empty search string and sub-category "0" open the list unfiltered, labelled with
            // the sub_category string resource.
            intent.putExtra("sub_category_id", "0")
            intent.putExtra("sub_category_name", activity.getString(R.string.sub_category))
            intent.putExtra("FROM_SHOWROOM", true)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, UserProductsActivity::class.java)
            val user = User()
            user.updateTime = 0
            // toLong throws NumberFormatException if the company id is not numeric.
            user.userId = company.id.toLong()
            user.userCountryCode = company.userCountry
            user.userNumber = company.userNumber
            user.userCountryCode = company.userCountry
            user.userNumber = company.userNumber
            user.userId = company.id.toLong()
            intent.putExtra("USER", user)
            intent.putExtra("category_id", activity.categoryId)
            intent.putExtra("USER_ID", company.id.toLong())
            activity.startActivity(intent)
        }
    }
}
