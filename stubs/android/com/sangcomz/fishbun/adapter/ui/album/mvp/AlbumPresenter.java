// Stand-in for adapter.ui.album.mvp.AlbumPresenter (loads the device's albums for the album screen)
// of the FishBun image picker (com.sangcomz.fishbun), which no registry this project reaches
// serves. Only the type is named by the app's merged dispatchers: the AlbumActivity stand-in hands
// picking to the system image picker and loads no album list itself.
package com.sangcomz.fishbun.adapter.ui.album.mvp;

public class AlbumPresenter {
}
