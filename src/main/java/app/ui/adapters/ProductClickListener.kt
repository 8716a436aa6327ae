package app.ui.adapters

import android.view.View
import com.ralvodex.models.Product

/**
 * Tap on a product row of ProductListAdapter: hands the product and its position to the
 * adapter's click helper, which opens it.
 */
class ProductClickListener(val adapter: ProductListAdapter, val product: Product, val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val listener = adapter.itemClickListener
        if (listener != null) {
            listener.onItemClick(v, position, product.id, product.isAdvertise, "product")
            return
        }
        adapter.helper.onAdvertiseClick(position, product)
    }
}
