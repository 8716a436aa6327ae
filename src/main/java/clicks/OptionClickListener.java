package clicks;

import android.content.DialogInterface;

import com.desmond.sandriosCamera.ui.BaseSandriosActivity;

/**
 * The camera's quality dialog. Kind 1 is a tap on a photo quality row, kind 2 on a video quality
 * row: either only notes the picked quality (the activity's u). Kind 0 is the OK button: a picked
 * quality other than the current one (i) becomes current and the dialog closes.
 *
 * Rows follow the lists the dialog shows: photo qualities 10 (auto, offered only while the
 * default j is 10), 13, 12, 11; video qualities 14, 13, 12, 15.
 */
public final class OptionClickListener implements DialogInterface.OnClickListener {

    private static final int[] PHOTO_QUALITIES_WITH_AUTO = {10, 13, 12, 11};
    private static final int[] PHOTO_QUALITIES = {13, 12, 11};
    private static final int[] VIDEO_QUALITIES = {14, 13, 12, 15};

    public final BaseSandriosActivity activity;
    public final int kind;

    public OptionClickListener(BaseSandriosActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                int[] qualities = activity.j == 10 ? PHOTO_QUALITIES_WITH_AUTO : PHOTO_QUALITIES;
                if (which >= 0 && which < qualities.length) {
                    activity.u = qualities[which];
                }
                return;
            }
            case 2:
                if (which >= 0 && which < VIDEO_QUALITIES.length) {
                    activity.u = VIDEO_QUALITIES[which];
                }
                return;
            default:
                if (activity.u > 0 && activity.u != activity.i) {
                    activity.i = activity.u;
                    dialog.dismiss();
                }
        }
    }
}
