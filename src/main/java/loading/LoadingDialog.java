package loading;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralvodex.mzadyemen.R;

import drawable.DialogBackgroundDrawable;

/**
 * The product screen's loading dialog: a spinner with a message, which the user cannot cancel.
 */
public final class LoadingDialog {

    private final Activity activity;
    private Dialog dialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the dialog with message, replacing the message if it is already showing.
     */
    public void show(String message) {
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.transparentBgTheme);
            View view = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) window.setBackgroundDrawable(new DialogBackgroundDrawable());
        }
        TextView messageView = dialog.findViewById(R.id.msg_loading_text);
        if (messageView != null) messageView.setText(message);
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /** The dialog, or null before the first show. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The activity the dialog belongs to. */
    public Activity getContext() {
        return activity;
    }

    /** Same as dismiss(): hides the dialog if it is showing. */
    public void hide() {
        dismiss();
    }

    /**
     * Hides the dialog if it is showing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
