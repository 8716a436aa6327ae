package watchers;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A text watcher attached to editText, which it keeps so it can be removed from it again.
 * Subclasses react to the changes.
 */
public abstract class TextWatcherHelper implements TextWatcher {
    public final EditText editText;

    protected TextWatcherHelper(EditText editText) {
        this.editText = editText;
    }
}
