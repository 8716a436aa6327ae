/*
 * Feeds a RecyclerView from a ConfirmationDialog's line list. The row count and each row's text
 * are read from dialog.getMembersList() on every call, so the adapter keeps no copy of the lines,
 * and the dialog's gravity is applied at each bind.
 */
package dialog.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;

/**
 * The lines ("msg_dialog_1") shown under a ConfirmationDialog message when the message is not
 * centred, one text row each, aligned like the message.
 */
public final class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.LineHolder> {
    public final ConfirmationDialog dialog;

    public MessageListAdapter(ConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    public static final class LineHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public LineHolder(View view) {
            super(view);
            // The text view is looked up once per inflated row and kept, so binding only sets the
            // text and the gravity.
            textView = view.findViewById(R.id.message_line_text);
        }
    }

    @Override
    public final int getItemCount() {
        return dialog.getMembersList().size();
    }

    @Override
    public final LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent gives the row its layout params; attachToRoot is false
        // because RecyclerView adds the row itself.
        return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_message_line, parent, false));
    }

    @Override
    public final void onBindViewHolder(LineHolder holder, int position) {
        // Gravity is reapplied on each bind, so a recycled row follows the dialog's current
        // gravity.
        holder.textView.setGravity(dialog.getGravity());
        holder.textView.setText(dialog.getMembersList().get(position));
    }
}
