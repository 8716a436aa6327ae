package app.adapters

import android.view.View

/**
 * Click listener of a plan-type row (PlanTypeAdapter). It carries no row, adapter or screen, only
 * kind, so it has nothing to open: a tap on the row is taken and ends here.
 */
class PlanTypeClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
