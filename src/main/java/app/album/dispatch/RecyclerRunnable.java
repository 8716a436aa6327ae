/*
 * Defers a call that needs a RecyclerView and a string, so it can be posted as a Runnable. run
 * picks AlbumActivity.F for type 0, PickerActivity.J for type 1 and PickerActivity.C for every
 * other code.
 */
package app.album.dispatch;

import androidx.recyclerview.widget.RecyclerView;

import com.sangcomz.fishbun.adapter.ui.album.ui.AlbumActivity;
import com.sangcomz.fishbun.adapter.ui.picker.PickerActivity;

public final class RecyclerRunnable implements Runnable {

    public final int type;

    public final RecyclerView instance;
    public final String s;

    public RecyclerRunnable(RecyclerView view, String s, int type) {
        this.type = type;
        this.instance = view;
        // s is passed through unchanged, so a null string reaches the target as null.
        this.s = s;
    }

    @Override
    public final void run() {
        var type = this.type;
        var instance = this.instance;
        var s = this.s;

        switch(type){
            case 0:
                AlbumActivity.F((RecyclerView)instance,(String) s);
                return;
            case 1:
                PickerActivity.J(instance,(String) s);
                return;
            default:
                PickerActivity.C(instance,(String) s);
                return;
        }



    }
}
