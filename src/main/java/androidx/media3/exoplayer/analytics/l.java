package androidx.media3.exoplayer.analytics;

import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The app's window-insets listener for its home screens, which R8 merged into a class it named
 * "l" in this package (kind 3 is the only one used). It paints the view with the colour resource
 * (none when 0) and pads it clear of the system bars, and of the keyboard too when withIme is set.
 */
public final class l implements OnApplyWindowInsetsListener {
    public final int colorRes;
    public final boolean withIme;
    public final int kind;
    public final Context context;

    public l(int colorRes, boolean withIme, int kind, Context context) {
        this.colorRes = colorRes;
        this.withIme = withIme;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (colorRes != 0) {
            view.setBackgroundResource(colorRes);
        }
        int types = WindowInsetsCompat.Type.systemBars();
        if (withIme) {
            types |= WindowInsetsCompat.Type.ime();
        }
        Insets bars = insets.getInsets(types);
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
