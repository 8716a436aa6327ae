// Stand-in for adapter.ui.album.model.AlbumMenuViewData (what the album screen's menu shows) of the
// FishBun image picker (com.sangcomz.fishbun), which no registry this project reaches serves. Only
// the type is named by the app's merged dispatchers; the AlbumActivity stand-in has no menu.
package com.sangcomz.fishbun.adapter.ui.album.model;

public class AlbumMenuViewData {
}
