/*
 * Callback contract for a list of Follows entries. The block and follow actions receive the entry
 * together with a progress bar and layout.
 */
package com.ralvodex.models;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

public interface FollowsInterface {

    void blockClick(int b, Follows follows, ProgressBar p, LinearLayout lll);

    void followClick(int b, Follows follows, ProgressBar progressBar, LinearLayout ll);

    void onItemClick(String str, int i);
}
