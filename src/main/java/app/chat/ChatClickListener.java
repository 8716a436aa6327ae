package app.chat;

import android.view.View;

/**
 * Click listener of the chat screens; the kind says which control. Kind 0 is the back icon in the
 * conversations header: it goes back as the system back button would.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ChatClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((ConversationsFragment) target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
