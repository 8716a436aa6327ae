/*
 * Shares one lazily created instance that passes a string to a single registered listener,
 * choosing between the listener's two callbacks by a boolean state. changeState does nothing until
 * setListener has run. Once a listener exists, it stores the state and calls PostCommentAction for
 * true or PostCommentActionChat for false. Setting a new listener replaces the previous one.
 */
package com.ralvodex.models;

public class CustomModelPostComment {
    // Singleton
    public static CustomModelPostComment getInstance() {
        // The instance is created on the first call and returned again on every later call.
        if (mInstance == null) {
            mInstance = new CustomModelPostComment();
        }
        return mInstance;
    }

    public interface OnCustomStateListener {
        void PostCommentAction(String s);

        void PostCommentActionChat(String s);
    }

    private static CustomModelPostComment mInstance;

    private OnCustomStateListener mListener;

    private boolean mState;

    private CustomModelPostComment() {
    }

    private void notifyStateChange(String c) {
        // mListener is non-null here because the only caller checks it first.
        if (mState) {
            mListener.PostCommentAction(c);
        } else {
            mListener.PostCommentActionChat(c);
        }
    }

    public boolean getState() {
        return mState;
    }

    public void changeState(boolean state, String C) {
        // Without a listener the call is dropped and the stored state stays as it was.
        if (mListener != null) {
            mState = state;
            notifyStateChange(C);
        }
    }

    public void setListener(OnCustomStateListener listener) {
        mListener = listener;
    }
}
