/*
 * Callbacks keyed by item position for opening a comment menu, dialing a mobile number or opening
 * a user profile.
 */
package com.ralvodex.models;

import android.view.View;
import android.widget.ProgressBar;

public interface CommentInterface {
    void openCommentMenu(int position, View view, ProgressBar progressBar);

    void dialMobile(int position);

    void openUserProfile(int position);
}
