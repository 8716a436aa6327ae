package com.ralvodex.mzadyemen.activities;

/**
 * Set as a ProjectAdapter's listener: holds the callback that filled the list, whose activity
 * ProjectViewHolder starts ProjectAdsActivity from when a project is tapped.
 */
public final class ProjectsClickListener {
    public final int kind;
    public final Object callback;

    public ProjectsClickListener(Object callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
