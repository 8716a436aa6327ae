/*
 * Action-mode callback that refuses every contextual action mode and handles no menu items.
 */
package pin.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class NoOpActionModeCallback
    implements ActionMode.Callback {
  @Override
  public final boolean onActionItemClicked(ActionMode paramActionMode, MenuItem paramMenuItem) {
    return false;
  }

  @Override
  public final boolean onCreateActionMode(ActionMode paramActionMode, Menu paramMenu) {
    // Returning false aborts the action mode, so no contextual bar or menu is shown.
    return false;
  }

  @Override
  public final void onDestroyActionMode(ActionMode paramActionMode) {}

  @Override
  public final boolean onPrepareActionMode(ActionMode paramActionMode, Menu paramMenu) {
    return false;
  }
}
