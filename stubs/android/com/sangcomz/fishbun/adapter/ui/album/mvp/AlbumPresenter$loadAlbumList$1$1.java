// Stand-in for the R8-named lambda of AlbumPresenter.loadAlbumList of the FishBun image picker
// (com.sangcomz.fishbun), which no registry this project reaches serves: in the original it hands
// the loaded album list to the album screen. The AlbumActivity stand-in loads no album list (the
// system image picker lists the images), so there is nothing to hand over.
package com.sangcomz.fishbun.adapter.ui.album.mvp;

import com.sangcomz.fishbun.adapter.util.future.CallableFutureTask;

import java.util.List;

public final class AlbumPresenter$loadAlbumList$1$1 {

    private AlbumPresenter$loadAlbumList$1$1() {
    }

    public static Object a(List albums, AlbumPresenter presenter, CallableFutureTask task) {
        return kotlin.Unit.INSTANCE;
    }
}
