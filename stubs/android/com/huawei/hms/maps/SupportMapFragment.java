// Stand-in for Huawei Map Kit (not served by the registry): a Fragment whose view is a plain,
// empty view that, as a map's surface does, fills the space its parent gives it (an empty
// FrameLayout measured 0x0 where the parent let it wrap its content). getMapAsync hands out its
// HuaweiMap (plain state, see HuaweiMap) on the main thread, once the view is laid out.
package com.huawei.hms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private HuaweiMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new HuaweiMap(this);
        }
        final HuaweiMap ready = map;
        Runnable handOut = () -> callback.onMapReady(ready);
        // Like a map's surface, the map is ready once its view is laid out: a view not attached yet
        // runs what it is posted after its first layout.
        if (getView() != null) {
            getView().post(handOut);
        } else {
            new Handler(Looper.getMainLooper()).post(handOut);
        }
    }
}
