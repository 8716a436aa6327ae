package drawable;

import app.drawable.RoundedDrawable;

/**
 * Window background of the loading dialog: transparent like the other rounded dialogs, so only the
 * dialog's own content shows.
 */
public class DialogBackgroundDrawable extends RoundedDrawable {
}
