package com.beldetro.pro.uikit.ui_components.messages.forward_message;

/**
 * Runnable that, when run, calls one of ForwardMessageHandler's static actions with the stored
 * handler, chosen by the index given at construction.
 */
public final class ForwardActionRunnable implements Runnable {
    public final int index;
    public final ForwardMessageHandler activity;

    public ForwardActionRunnable(ForwardMessageHandler forwardMessageHandler,int id) {
        this.index = id;
        this.activity = forwardMessageHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {

        // Index 0, 1 and 2 pick the first, second and third action; any other value, negatives
        // included, falls through to the default action.
        switch (index) {
            case 0: ForwardMessageHandler.runFirstAction(activity);
                return;
            case 1: ForwardMessageHandler.runSecondAction(activity);
                return;
            case 2: ForwardMessageHandler.runThirdAction(activity);
                return;
            default: ForwardMessageHandler.runDefaultAction(activity);
        }
    }
}
