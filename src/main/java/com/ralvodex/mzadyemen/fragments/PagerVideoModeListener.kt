package com.ralvodex.mzadyemen.fragments

/**
 * Implemented by a pager host that changes its chrome while an attachment page plays its video;
 * AttachmentFragment calls it when the first page's video page has loaded.
 */
fun interface PagerVideoModeListener {
    fun switchToVideoMode(enabled: Boolean)
}
