// Stand-in for adapter.ui.album.adapter.AlbumListAdapter (the album list of the FishBun image
// picker, com.sangcomz.fishbun), which no registry this project reaches serves. The AlbumActivity
// stand-in opens the system picker and shows no album list, so no row of this adapter is ever
// bound or tapped: the row-click entry point does nothing.
package com.sangcomz.fishbun.adapter.ui.album.adapter;

import android.view.View;

public class AlbumListAdapter {

    /** A row of the album list. */
    public static class ViewHolder {
    }

    /** Click on an album row (opens that album in the original); nothing to open here. */
    public static void a(AlbumListAdapter adapter, ViewHolder holder, View view) {
    }
}
