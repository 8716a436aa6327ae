// Stand-in for FishBun's picker grid adapter (com.sangcomz.fishbun), which no registry this project
// reaches serves. Only what the app calls: the click on the grid's camera tile. The stand-in picker
// is the system image picker, which has no camera tile, so the click does nothing.
package com.sangcomz.fishbun.adapter.ui.picker

import android.view.View

open class PickerAdapter {

    companion object {
        @JvmStatic
        fun a(adapter: PickerAdapter, view: View) {
        }
    }
}
