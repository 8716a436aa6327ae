// Stand-in for FishBun's picker grid adapter (com.sangcomz.fishbun), which no registry this project
// reaches serves. Only what the app calls: the click on the grid's camera tile. The stand-in picker
// is the system image picker, which has no camera tile, so the click does nothing.
package com.sangcomz.fishbun.adapter.ui.picker

import android.view.View

open class PickerAdapter {

    /** A grid cell showing one image (named by the tree's R8 copy c in this package). */
    open class ViewHolderImage

    companion object {
        @JvmStatic
        fun a(adapter: PickerAdapter, view: View) {
        }

        /** Clicks on an image cell (select / open detail); no grid is shown, so nothing to do. */
        @JvmStatic
        fun b(adapter: PickerAdapter, holder: ViewHolderImage, view: View) {
        }

        @JvmStatic
        fun c(adapter: PickerAdapter, holder: ViewHolderImage, view: View) {
        }
    }
}
