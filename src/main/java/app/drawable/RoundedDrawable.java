package app.drawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Window background of the app's rounded dialogs and sheets: fully transparent, so only the
 * rounded card of the dialog's own layout shows, without the window's square corners behind it.
 */
public class RoundedDrawable extends ColorDrawable {

    public RoundedDrawable() {
        super(Color.TRANSPARENT);
    }
}
