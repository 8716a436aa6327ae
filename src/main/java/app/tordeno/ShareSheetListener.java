package app.tordeno;

/**
 * Implemented by the activity that hosts a ShareDialogFragment; the fragment checks for it when it
 * attaches.
 */
public interface ShareSheetListener {
}
