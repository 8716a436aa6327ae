// Stand-in for adapter.ui.picker.model.PickerMenuViewData (what the picker screen's menu shows) of
// the FishBun image picker (com.sangcomz.fishbun), which no registry this project reaches serves.
// Only the type is named by the app's merged dispatchers; no picker screen of FishBun is shown.
package com.sangcomz.fishbun.adapter.ui.picker.model;

public class PickerMenuViewData {
}
